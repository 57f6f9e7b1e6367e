/*
 * Binds the item_study_mu_course layout: bind looks up a hint TextView and a RecyclerView under a
 * LinearLayout root and keeps them in public final fields, and both inflate overloads inflate the
 * layout and then delegate to bind.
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

import com.valmetec.kaoyan.R;

public final class ItemStudyMuCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noCourseHintTv;

  @NonNull
  public final RecyclerView rvMyCourse;

  private ItemStudyMuCourseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noCourseHintTv, @NonNull RecyclerView rvMyCourse) {
    this.rootView = rootView;
    this.noCourseHintTv = noCourseHintTv;
    this.rvMyCourse = rvMyCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyMuCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyMuCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout params, and the view
    // is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_mu_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyMuCourseBinding bind(@NonNull View rootView) {
    int id;
    // no_course_hint_tv is checked before rv_my_course, so if both are absent the exception names
    // no_course_hint_tv.
    missingId: {
      id = R.id.no_course_hint_tv;
      TextView noCourseHintTv = rootView.findViewById(id);
      if (noCourseHintTv == null) {
        break missingId;
      }

      id = R.id.rv_my_course;
      RecyclerView rvMyCourse = rootView.findViewById(id);
      if (rvMyCourse == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a LinearLayout.
      return new ItemStudyMuCourseBinding((LinearLayout) rootView, noCourseHintTv, rvMyCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
