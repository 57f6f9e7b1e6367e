/*
 * Binds the dialog_login_out layout to a root LinearLayout and four TextViews: desTv, dismissBtn,
 * goRealNameBtn and titleTv. Its members match DialogLoginOffBinding one for one, so code using
 * either class reads the same fields. bind walks the ids in field order. The first id that
 * findViewById cannot find is turned into its resource name and thrown in a NullPointerException.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class DialogLoginOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final TextView goRealNameBtn;

  @NonNull
  public final TextView titleTv;

  private DialogLoginOutBinding(@NonNull LinearLayout rootView, @NonNull TextView desTv,
      @NonNull TextView dismissBtn, @NonNull TextView goRealNameBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.dismissBtn = dismissBtn;
    this.goRealNameBtn = goRealNameBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from DialogLoginOffBinding, so the views found below come
    // from dialog_login_out.
    View root = inflater.inflate(R.layout.dialog_login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      TextView desTv = rootView.findViewById(R.id.des_tv);
      if (desTv == null) {
        id = R.id.des_tv;
        break missingId;
      }
      TextView dismissBtn = rootView.findViewById(R.id.dismiss_btn);
      if (dismissBtn == null) {
        id = R.id.dismiss_btn;
        break missingId;
      }
      TextView goRealNameBtn = rootView.findViewById(R.id.go_real_name_btn);
      if (goRealNameBtn == null) {
        id = R.id.go_real_name_btn;
        break missingId;
      }
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }
      return new DialogLoginOutBinding((LinearLayout) rootView, desTv, dismissBtn, goRealNameBtn,
          titleTv);
    }
    // id still holds the first missing view's id, for example des_tv when that view is absent, and
    // its resource name lets the error identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
