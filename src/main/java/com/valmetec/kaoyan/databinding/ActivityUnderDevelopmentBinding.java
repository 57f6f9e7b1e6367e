/*
 * Wraps the activity_under_development layout, rooted at a ConstraintLayout, and exposes an image,
 * two text views and the nested binding of an included title bar. inflate creates the tree and
 * defers to bind. bind finds count_down_img, finish_tv, hint_tv and title_top in that order, hands
 * the title_top view to TitleBarBinding.bind, and only then constructs the instance. A missing id
 * ends in an exception that names it.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ActivityUnderDevelopmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countDownImg;

  @NonNull
  public final TextView finishTv;

  @NonNull
  public final TextView hintTv;

  /**
   * A nested binding rather than a view; the title bar's inner views are reached through it.
   */
  @NonNull
  public final TitleBarBinding titleTop;

  private ActivityUnderDevelopmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countDownImg, @NonNull TextView finishTv, @NonNull TextView hintTv,
      @NonNull TitleBarBinding titleTop) {
    this.rootView = rootView;
    this.countDownImg = countDownImg;
    this.finishTv = finishTv;
    this.hintTv = hintTv;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnderDevelopmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnderDevelopmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; a true attachToParent requires it to be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_under_development, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnderDevelopmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.count_down_img;
      ImageView countDownImg = rootView.findViewById(id);
      if (countDownImg == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = rootView.findViewById(id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.title_top;
      View titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }
      // Built only after title_top is confirmed non-null. Since title_top is the last lookup, this
      // is the final step before construction.
      TitleBarBinding binding_titleTop = TitleBarBinding.bind(titleTop);

      // The cast requires the layout's root to be a ConstraintLayout; another root class throws
      // ClassCastException.
      return new ActivityUnderDevelopmentBinding((ConstraintLayout) rootView, countDownImg,
          finishTv, hintTv, binding_titleTop);
    }
    // For example, a missing hint_tv leaves id at R.id.hint_tv, so the message ends with hint_tv's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
