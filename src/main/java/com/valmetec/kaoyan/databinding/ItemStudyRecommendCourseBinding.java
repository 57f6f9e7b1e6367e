/*
 * Binds the item_study_recommend_course layout, a LinearLayout root with one RecyclerView,
 * rvCourseRecommend. Both inflate overloads lead into bind, which also serves as the entry point
 * for a view inflated elsewhere.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmetec.kaoyan.R;

public final class ItemStudyRecommendCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCourseRecommend;

  private ItemStudyRecommendCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCourseRecommend) {
    this.rootView = rootView;
    this.rvCourseRecommend = rvCourseRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyRecommendCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyRecommendCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_study_recommend_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyRecommendCourseBinding bind(@NonNull View rootView) {
    int id;
    // With a single child to check, a missing rv_course_recommend is the only way to reach the
    // throw below, and the message carries that ID's resource name.
    missingId: {
      id = R.id.rv_course_recommend;
      RecyclerView rvCourseRecommend = rootView.findViewById(id);
      if (rvCourseRecommend == null) {
        break missingId;
      }

      return new ItemStudyRecommendCourseBinding((LinearLayout) rootView, rvCourseRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
