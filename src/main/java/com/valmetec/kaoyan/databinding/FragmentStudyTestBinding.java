/*
 * Binds the fragment_study_test layout, a LinearLayout root holding a top bar, a title text and a
 * RecyclerView, to final typed fields. Both inflate overloads go through bind, which checks each
 * id in turn and throws naming the first one missing rather than returning an incomplete binding.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class FragmentStudyTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvParent;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views without checks; bind ensures none is null.
   */
  private FragmentStudyTestBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvParent, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.rvParent = rvParent;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentStudyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied for layout params only; addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_study_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentStudyTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_parent;
      RecyclerView rvParent = (RecyclerView) rootView.findViewById(id);
      if (rvParent == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when rl_top, rv_parent and title_tv were all found.
      return new FragmentStudyTestBinding((LinearLayout) rootView, rlTop, rvParent, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the id whose lookup returned null, with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
