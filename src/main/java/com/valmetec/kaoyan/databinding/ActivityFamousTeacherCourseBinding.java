/*
 * Holds the two frames of activity_famous_teacher_course, one for video and one for details, found
 * by bind under a LinearLayout root; inflate reads the layout and passes its root to bind.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

/**
 * Views of activity_famous_teacher_course: the video frame over the details frame.
 */
public final class ActivityFamousTeacherCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDetails;

  @NonNull
  public final FrameLayout flVideo;

  private ActivityFamousTeacherCourseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDetails, @NonNull FrameLayout flVideo) {
    this.rootView = rootView;
    this.flDetails = flDetails;
    this.flVideo = flVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamousTeacherCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamousTeacherCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so a true attachToParent with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_famous_teacher_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamousTeacherCourseBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    // fl_details is sought before fl_video, so when both are absent the exception names
    // fl_details.
    missingId: {
      id = R.id.fl_details;
      FrameLayout flDetails = rootView.findViewById(id);
      if (flDetails == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      // Both frames are non-null here, and the root must be a LinearLayout or the cast throws.
      return new ActivityFamousTeacherCourseBinding((LinearLayout) rootView, flDetails, flVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
