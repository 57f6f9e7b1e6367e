/*
 * Gives typed access to fourteen child views of the fragment_home layout. These mix platform
 * widgets with library views such as Banner, SmartRefreshLayout, QMUIRadiusImageView2, TabLayout
 * and ViewPager, plus the app's own CustomCoordinatorLayout. Either inflate overload creates the
 * tree and passes it to bind, which looks up every child by id in one fixed order and throws on
 * the first that is absent. Only a tree holding all fourteen yields an instance; its final fields
 * keep those references, and getRoot returns the LinearLayout root.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.CustomCoordinatorLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CustomCoordinatorLayout coordinator;

  @NonNull
  public final ImageView customerServiceImg;

  @NonNull
  public final QMUIRadiusImageView2 imgLuckAward;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvTeacherCourse;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView titleTeacher;

  @NonNull
  public final ViewPager viewpager;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull CustomCoordinatorLayout coordinator, @NonNull ImageView customerServiceImg,
      @NonNull QMUIRadiusImageView2 imgLuckAward, @NonNull ImageView imgOne,
      @NonNull ImageView imgTwo, @NonNull LinearLayout llSearch, @NonNull NestedScrollView nsv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMenu,
      @NonNull RecyclerView rvTeacherCourse, @NonNull TabLayout tablayout,
      @NonNull TextView titleTeacher, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.coordinator = coordinator;
    this.customerServiceImg = customerServiceImg;
    this.imgLuckAward = imgLuckAward;
    this.imgOne = imgOne;
    this.imgTwo = imgTwo;
    this.llSearch = llSearch;
    this.nsv = nsv;
    this.refreshLayout = refreshLayout;
    this.rvMenu = rvMenu;
    this.rvTeacherCourse = rvTeacherCourse;
    this.tablayout = tablayout;
    this.titleTeacher = titleTeacher;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so the
    // caller places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent, not the
    // layout root that bind needs; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Reached only when attaching was requested, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // banner is checked first and viewpager last, so if both are missing the error names banner
      // and the later lookups never run.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CustomCoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.customer_service_img;
      ImageView customerServiceImg = rootView.findViewById(id);
      if (customerServiceImg == null) {
        break missingId;
      }

      id = R.id.img_luck_award;
      QMUIRadiusImageView2 imgLuckAward = rootView.findViewById(id);
      if (imgLuckAward == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = rootView.findViewById(id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = rootView.findViewById(id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is written refreshLayout, and the lookup uses it
      // exactly as it is declared in the layout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rv_teacher_course;
      RecyclerView rvTeacherCourse = rootView.findViewById(id);
      if (rvTeacherCourse == null) {
        break missingId;
      }

      // This layout's tab strip id is tablayout, not the tab_layout that FragmentMainBinding looks
      // up, so neither class can bind the other's layout.
      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title_teacher;
      TextView titleTeacher = rootView.findViewById(id);
      if (titleTeacher == null) {
        break missingId;
      }

      // viewpager is the same id name that FragmentMainBinding uses; the search is limited to this
      // root's tree, so only this layout's pager is found.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentHomeBinding((LinearLayout) rootView, banner, coordinator, customerServiceImg,
          imgLuckAward, imgOne, imgTwo, llSearch, nsv, refreshLayout, rvMenu, rvTeacherCourse,
          tablayout, titleTeacher, viewpager);
    }
    // id holds the lookup that broke out, which is converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
