/*
 * Holds the views of activity_all_course after bind finds the back button, the sliding tab strip
 * and the view pager under the given root; inflate reads the layout and passes its root to bind,
 * so both ways of building it share the same checks.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valmetec.kaoyan.R;

/**
 * Views of activity_all_course: a back button beside the exam-year tabs, over their pager.
 */
public final class ActivityAllCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each field is set
   * once and is not null.
   */
  private ActivityAllCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull SlidingTabLayout slidingTabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.slidingTabs = slidingTabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are dropped, as with any LayoutInflater call
    // that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCourseBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    // Lookups run back, sliding_tabs, viewpager; the first one missing breaks out of the block
    // with id set to it, and the rest are not searched.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      SlidingTabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findViewById searches the root and all its descendants; a view with this id of another
      // class fails the assignment with ClassCastException.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityAllCourseBinding((LinearLayout) rootView, back, slidingTabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
