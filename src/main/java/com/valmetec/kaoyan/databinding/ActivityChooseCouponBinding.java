/*
 * Gives typed, non-null access to the views of the activity_choose_coupon layout: a text view, a
 * SmartRefreshLayout, a RecyclerView and an included title bar. Both inflate overloads create the
 * layout and pass its root to bind, which finds each child by ID, wraps the title include in a
 * TitleBarBinding and then calls the private constructor. An instance is built only after every
 * lookup succeeds, so callers can use the public fields without null checks.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.kaoyan.R;

public final class ActivityChooseCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noUserCouponTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarBinding title;

  private ActivityChooseCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noUserCouponTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull TitleBarBinding title) {
    this.rootView = rootView;
    this.noUserCouponTv = noUserCouponTv;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching. The parent still supplies layout params,
    // and inflate returns the layout root rather than parent, which is the view bind must search.
    // When attachToParent is true, parent has to be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.no_user_coupon_tv;
      TextView noUserCouponTv = rootView.findViewById(id);
      if (noUserCouponTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      return new ActivityChooseCouponBinding((LinearLayout) rootView, noUserCouponTv, refreshLayout,
          rvList, binding_title);
    }
    // This is reached only by a break, so id holds the first ID in lookup order whose view was
    // absent; getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
