/*
 * Binds the activity_course layout, whose root is a RelativeLayout, to six child views: two image
 * views, two frame layouts, a relative layout and a text view. bind resolves them by ID, casts the
 * root and builds the immutable binding. inflate is the entry point when the layout has not yet
 * been created, and bind is the entry point when it already exists. getRoot returns the
 * RelativeLayout for the caller to display or add to a container.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout flDetails;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor is private, so bind is the only way to obtain an instance and the non-null
   * checks cannot be skipped.
   */
  private ActivityCourseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull FrameLayout flDetails, @NonNull FrameLayout flVideo, @NonNull ImageView shareImg,
      @NonNull RelativeLayout titleRl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.flDetails = flDetails;
    this.flVideo = flVideo;
    this.shareImg = shareImg;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from backImg to titleTv and stop at the first miss, so at most one missing ID is
    // reported per call even if several views are gone.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.flDetails;
      FrameLayout flDetails = rootView.findViewById(id);
      if (flDetails == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.share_img;
      ImageView shareImg = rootView.findViewById(id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.titleRl;
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a RelativeLayout, matching the layout's top
      // element; any other type throws ClassCastException.
      return new ActivityCourseBinding((RelativeLayout) rootView, backImg, flDetails, flVideo,
          shareImg, titleRl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
