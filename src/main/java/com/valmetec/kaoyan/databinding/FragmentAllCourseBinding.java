/*
 * Holds typed references to the all-course fragment's eight views, found once by id in bind and
 * kept in public final fields. Its inflate overloads build the layout and forward its root to
 * bind, and bind can also wrap a root that was inflated elsewhere. Lookups go in a fixed order,
 * and the first absent id ends them with an exception naming it, so an instance exists only when
 * every view was found. The banner, the refresh layout and the two lists are held as plain
 * references; their content and listeners are left to holders of this binding.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.kaoyan.R;
import com.youth.banner.Banner;

/**
 * Views of fragment_all_course: the year's banner, the filter bar (class type, walk-in mode) and the
 * category and package lists inside a refresh layout.
 */
public final class FragmentAllCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llZouduType;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlScreen;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final TextView tvCourseClassType;

  @NonNull
  public final TextView tvZouduType;

  private FragmentAllCourseBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llZouduType, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlScreen, @NonNull RecyclerView rvRight, @NonNull RecyclerView rvSort,
      @NonNull TextView tvCourseClassType, @NonNull TextView tvZouduType) {
    this.rootView = rootView;
    this.banner = banner;
    this.llZouduType = llZouduType;
    this.refreshLayout = refreshLayout;
    this.rlScreen = rlScreen;
    this.rvRight = rvRight;
    this.rvSort = rvSort;
    this.tvCourseClassType = tvCourseClassType;
    this.tvZouduType = tvZouduType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentAllCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does so only when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCourseBinding bind(@NonNull View rootView) {
    // The first view that is missing stops the lookups and is named in the exception.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the failed one. If banner through
      // rl_screen exist but rv_right is absent, the message names rv_right and the last three
      // lookups never run.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_zoudu_type;
      LinearLayout llZouduType = rootView.findViewById(id);
      if (llZouduType == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The lookup's type comes from the variable, so a view of another class under refresh_layout
      // throws ClassCastException rather than reaching the break.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_screen;
      RelativeLayout rlScreen = rootView.findViewById(id);
      if (rlScreen == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = rootView.findViewById(id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      RecyclerView rvSort = rootView.findViewById(id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.tv_course_class_type;
      TextView tvCourseClassType = rootView.findViewById(id);
      if (tvCourseClassType == null) {
        break missingId;
      }

      id = R.id.tv_zoudu_type;
      TextView tvZouduType = rootView.findViewById(id);
      if (tvZouduType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentAllCourseBinding((LinearLayout) rootView, banner, llZouduType,
          refreshLayout, rlScreen, rvRight, rvSort, tvCourseClassType, tvZouduType);
    }
    // getResourceName renders the failing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
