/*
 * Wraps the item_study_current_day_info layout: a LinearLayout root holding month and week
 * CalendarViews, each inside a MyCalendarlayout, plus a status image and text, a title row,
 * several TextViews, a RelativeLayout and a RecyclerView. Both inflate overloads end in bind, and
 * bind can also take a view inflated elsewhere. bind resolves every child by ID once and stores it
 * in a public final field, so callers reach the views directly instead of calling findViewById
 * repeatedly.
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

import com.haibin.calendarview.CalendarView;
import com.valmetec.kaoyan.R;
import com.valmetec.kaoyan.common.view.calendarview.MyCalendarlayout;

public final class ItemStudyCurrentDayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarMonth;

  @NonNull
  public final MyCalendarlayout calendarMonthLay;

  @NonNull
  public final ImageView calendarStatusImg;

  @NonNull
  public final TextView calendarStatusTv;

  @NonNull
  public final LinearLayout calendarTitleLl;

  @NonNull
  public final CalendarView calendarWeek;

  @NonNull
  public final MyCalendarlayout calendarWeekLay;

  @NonNull
  public final TextView courseNumTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout llCurrentDay;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so parentLl and getRoot() are the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final RelativeLayout rlCurrent;

  @NonNull
  public final RecyclerView rvCurrentDayInfo;

  @NonNull
  public final TextView viewLine;

  /**
   * Private so that instances come only from bind, which has already rejected any null child
   * before calling this.
   */
  private ItemStudyCurrentDayInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarMonth, @NonNull MyCalendarlayout calendarMonthLay,
      @NonNull ImageView calendarStatusImg, @NonNull TextView calendarStatusTv,
      @NonNull LinearLayout calendarTitleLl, @NonNull CalendarView calendarWeek,
      @NonNull MyCalendarlayout calendarWeekLay, @NonNull TextView courseNumTv,
      @NonNull TextView dateTv, @NonNull LinearLayout llCurrentDay, @NonNull LinearLayout parentLl,
      @NonNull RelativeLayout rlCurrent, @NonNull RecyclerView rvCurrentDayInfo,
      @NonNull TextView viewLine) {
    this.rootView = rootView;
    this.calendarMonth = calendarMonth;
    this.calendarMonthLay = calendarMonthLay;
    this.calendarStatusImg = calendarStatusImg;
    this.calendarStatusTv = calendarStatusTv;
    this.calendarTitleLl = calendarTitleLl;
    this.calendarWeek = calendarWeek;
    this.calendarWeekLay = calendarWeekLay;
    this.courseNumTv = courseNumTv;
    this.dateTv = dateTv;
    this.llCurrentDay = llCurrentDay;
    this.parentLl = parentLl;
    this.rlCurrent = rlCurrent;
    this.rvCurrentDayInfo = rvCurrentDayInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemStudyCurrentDayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemStudyCurrentDayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; the inflater
    // never attaches, and attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.item_study_current_day_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, since both the root and parentLl
   * are cast to it.
   */
  @NonNull
  public static ItemStudyCurrentDayInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null ends the labeled block with id still
    // holding the missing ID; for example, if calendar_month is found but calendar_month_lay is
    // not, the block exits with id equal to R.id.calendar_month_lay and the later IDs are never
    // checked.
    missingId: {
      id = R.id.calendar_month;
      CalendarView calendarMonth = rootView.findViewById(id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.calendar_month_lay;
      MyCalendarlayout calendarMonthLay = rootView.findViewById(id);
      if (calendarMonthLay == null) {
        break missingId;
      }

      id = R.id.calendar_status_img;
      ImageView calendarStatusImg = rootView.findViewById(id);
      if (calendarStatusImg == null) {
        break missingId;
      }

      id = R.id.calendar_status_tv;
      TextView calendarStatusTv = rootView.findViewById(id);
      if (calendarStatusTv == null) {
        break missingId;
      }

      id = R.id.calendar_title_ll;
      LinearLayout calendarTitleLl = rootView.findViewById(id);
      if (calendarTitleLl == null) {
        break missingId;
      }

      id = R.id.calendar_week;
      CalendarView calendarWeek = rootView.findViewById(id);
      if (calendarWeek == null) {
        break missingId;
      }

      id = R.id.calendar_week_lay;
      MyCalendarlayout calendarWeekLay = rootView.findViewById(id);
      if (calendarWeekLay == null) {
        break missingId;
      }

      id = R.id.course_num_tv;
      TextView courseNumTv = rootView.findViewById(id);
      if (courseNumTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.ll_current_day;
      LinearLayout llCurrentDay = rootView.findViewById(id);
      if (llCurrentDay == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so parentLl needs no missing-ID check.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.rl_current;
      RelativeLayout rlCurrent = rootView.findViewById(id);
      if (rlCurrent == null) {
        break missingId;
      }

      id = R.id.rv_current_day_info;
      RecyclerView rvCurrentDayInfo = rootView.findViewById(id);
      if (rvCurrentDayInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      TextView viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemStudyCurrentDayInfoBinding((LinearLayout) rootView, calendarMonth,
          calendarMonthLay, calendarStatusImg, calendarStatusTv, calendarTitleLl, calendarWeek,
          calendarWeekLay, courseNumTv, dateTv, llCurrentDay, parentLl, rlCurrent, rvCurrentDayInfo,
          viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a package:id/entry
    // string, so the message names the absent view, such as one ending in id/calendar_month_lay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
