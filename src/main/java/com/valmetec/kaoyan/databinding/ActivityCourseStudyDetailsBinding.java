/*
 * Holds the seven views of activity_course_study_details: bind searches the root for each id in
 * turn, wraps the included title bar in a TitleBarBinding, and only then builds the holder;
 * inflate reads the layout, optionally adds it to the parent, and passes its root to bind. getRoot
 * hands back that root as a LinearLayout.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.kaoyan.R;

/**
 * Views of activity_course_study_details: the package header with its study progress and the
 * continue button, over the tabs and their pager. title is the included title bar.
 */
public final class ActivityCourseStudyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView continueStudyPlayTv;

  @NonNull
  public final TextView mealNameTv;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final TextView studyDurationTv;

  /**
   * title is a binding of the included bar, not a view; the bar's views are reached through it.
   */
  @NonNull
  public final TitleBarBinding title;

  @NonNull
  public final ViewPager viewpager;

  private ActivityCourseStudyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView continueStudyPlayTv,
      @NonNull TextView mealNameTv, @NonNull SlidingTabLayout slidingTabs,
      @NonNull TextView studyDurationTv, @NonNull TitleBarBinding title,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.continueStudyPlayTv = continueStudyPlayTv;
    this.mealNameTv = mealNameTv;
    this.slidingTabs = slidingTabs;
    this.studyDurationTv = studyDurationTv;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseStudyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseStudyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root gets the parent's
    // layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_course_study_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseStudyDetailsBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    // Lookups go content_tv, continue_study_play_tv, meal_name_tv, sliding_tabs,
    // study_duration_tv, title, viewpager; a break leaves id on the first one missing, so the
    // message names that view and none after it.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.continue_study_play_tv;
      TextView continueStudyPlayTv = rootView.findViewById(id);
      if (continueStudyPlayTv == null) {
        break missingId;
      }

      id = R.id.meal_name_tv;
      TextView mealNameTv = rootView.findViewById(id);
      if (mealNameTv == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.study_duration_tv;
      TextView studyDurationTv = rootView.findViewById(id);
      if (studyDurationTv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title bar is bound before viewpager is checked: if viewpager is missing, this binding
      // is made and then discarded as the exception is thrown.
      TitleBarBinding binding_title = TitleBarBinding.bind(title);

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ActivityCourseStudyDetailsBinding((LinearLayout) rootView, contentTv,
          continueStudyPlayTv, mealNameTv, slidingTabs, studyDurationTv, binding_title, viewpager);
    }
    // getResourceName gives the id as package:id/entry, for example ending in id/viewpager, and
    // the NullPointerException carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
