/*
 * Binds the fragment_study layout, whose root is a LinearLayout, to typed fields covering a
 * calendar area, header texts and two RecyclerView lists. Both inflate overloads build the tree
 * and pass it to bind. Bind finds each required id beneath the root, stops at the first id that is
 * absent, and otherwise calls the private constructor, so a returned binding has every field set
 * once and never reassigned.
 */
package com.valmetec.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.valmetec.kaoyan.R;

/**
 * Created only through bind because the constructor is private; callers hold the instance for as
 * long as they use these views.
 */
public final class FragmentStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLay;

  @NonNull
  public final ImageView calendarStatusImg;

  @NonNull
  public final TextView calendarStatusTv;

  @NonNull
  public final LinearLayout calendarTitleLl;

  /**
   * The field name follows the id R.id.calendarView as it stands, which is camelCase unlike the
   * other ids here.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout clCalendar;

  @NonNull
  public final TextView courseNumTv;

  @NonNull
  public final TextView dateTv;

  /**
   * Held as a plain View, so bind applies no cast and any view class under flag_view is accepted.
   */
  @NonNull
  public final View flagView;

  @NonNull
  public final RelativeLayout llRecycler;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvCurrentDayInfo;

  @NonNull
  public final RecyclerView rvMyCourse;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores references without checks. Parameters repeat the TextView, LinearLayout, RelativeLayout
   * and RecyclerView types, so the order here must match the call at the end of bind or views land
   * in the wrong fields without a compile error.
   */
  private FragmentStudyBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLay, @NonNull ImageView calendarStatusImg,
      @NonNull TextView calendarStatusTv, @NonNull LinearLayout calendarTitleLl,
      @NonNull CalendarView calendarView, @NonNull LinearLayout clCalendar,
      @NonNull TextView courseNumTv, @NonNull TextView dateTv, @NonNull View flagView,
      @NonNull RelativeLayout llRecycler, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvCurrentDayInfo, @NonNull RecyclerView rvMyCourse,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.calendarLay = calendarLay;
    this.calendarStatusImg = calendarStatusImg;
    this.calendarStatusTv = calendarStatusTv;
    this.calendarTitleLl = calendarTitleLl;
    this.calendarView = calendarView;
    this.clCalendar = clCalendar;
    this.courseNumTv = courseNumTv;
    this.dateTv = dateTv;
    this.flagView = flagView;
    this.llRecycler = llRecycler;
    this.rlTop = rlTop;
    this.rvCurrentDayInfo = rvCurrentDayInfo;
    this.rvMyCourse = rvMyCourse;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; otherwise parent.addView throws.
   */
  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach gives the root layout params from that parent;
    // addView below does the attaching before bind runs.
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException once all
   * lookups succeed.
   */
  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the lookup that failed, skipping the return.
    missingId: {
      id = R.id.calendar_lay;
      CalendarLayout calendarLay = (CalendarLayout) rootView.findViewById(id);
      if (calendarLay == null) {
        break missingId;
      }

      id = R.id.calendar_status_img;
      ImageView calendarStatusImg = (ImageView) rootView.findViewById(id);
      if (calendarStatusImg == null) {
        break missingId;
      }

      id = R.id.calendar_status_tv;
      TextView calendarStatusTv = (TextView) rootView.findViewById(id);
      if (calendarStatusTv == null) {
        break missingId;
      }

      id = R.id.calendar_title_ll;
      LinearLayout calendarTitleLl = (LinearLayout) rootView.findViewById(id);
      if (calendarTitleLl == null) {
        break missingId;
      }

      // For example, if calendar_lay through calendar_title_ll are found but calendarView is not,
      // id still holds R.id.calendarView at the break and the message names that entry.
      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cl_calendar;
      LinearLayout clCalendar = (LinearLayout) rootView.findViewById(id);
      if (clCalendar == null) {
        break missingId;
      }

      id = R.id.course_num_tv;
      TextView courseNumTv = (TextView) rootView.findViewById(id);
      if (courseNumTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.flag_view;
      // No cast here, matching the plain View field.
      View flagView = rootView.findViewById(id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.ll_recycler;
      RelativeLayout llRecycler = (RelativeLayout) rootView.findViewById(id);
      if (llRecycler == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // rv_current_day_info and rv_my_course are looked up separately; both are required, so a
      // layout with only one of them fails at the other.
      id = R.id.rv_current_day_info;
      RecyclerView rvCurrentDayInfo = (RecyclerView) rootView.findViewById(id);
      if (rvCurrentDayInfo == null) {
        break missingId;
      }

      id = R.id.rv_my_course;
      RecyclerView rvMyCourse = (RecyclerView) rootView.findViewById(id);
      if (rvMyCourse == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentStudyBinding((LinearLayout) rootView, calendarLay, calendarStatusImg,
          calendarStatusTv, calendarTitleLl, calendarView, clCalendar, courseNumTv, dateTv,
          flagView, llRecycler, rlTop, rvCurrentDayInfo, rvMyCourse, titleTv);
    }
    // getResourceName returns the full package:type/entry name of the id that failed, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
