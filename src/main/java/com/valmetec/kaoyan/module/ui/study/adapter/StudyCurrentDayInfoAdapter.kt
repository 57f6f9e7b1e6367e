/*
 * Renders a single vlayout section that holds a collapsible calendar header, a week calendar, a
 * month calendar and a nested list of the day's study items. getItemCount is fixed at one, so
 * convert builds everything for that one position. It looks up the views and wires the header
 * click that swaps between the week and month calendars. It also keeps the title date in step with
 * whichever calendar reports a selection. Finally it attaches a CurrentDayInfoAdapter over this
 * adapter's data list.
 */
package com.valmetec.kaoyan.module.ui.study.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.CommonUtil
import com.valmetec.kaoyan.common.view.calendarview.MyCalendarlayout
import com.valmetec.kaoyan.module.adapter.BaseVlayoutAdapter

import java.util.ArrayList

class StudyCurrentDayInfoAdapter(layoutHelper: LayoutHelper,layoutResId: Int, data : ArrayList<Any>?) : BaseVlayoutAdapter<Any>(layoutHelper,layoutResId, data, VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)){

    /**
     * One row regardless of how much data there is; the whole data list goes to the nested list
     * instead.
     */
    override fun getItemCount(): Int = 1

    override fun convert(
        helper: BaseViewHolder,
        item: Any?,
        position: Int,
        offsetTotal: Int
    ) {
        val parentLl = helper.getView<LinearLayout>(R.id.parent_ll)
        val calendarTitleLl = helper.getView<LinearLayout>(R.id.calendar_title_ll)//日历标题
        val calendarStatusTv = helper.getView<TextView>(R.id.calendar_status_tv)//日历折叠状态
        val dateTv = helper.getView<TextView>(R.id.date_tv)//日历标题时间
        val calendarWeekLay = helper.getView<MyCalendarlayout>(R.id.calendar_week_lay)//周日历控件
        val calendarMonthLay = helper.getView<MyCalendarlayout>(R.id.calendar_month_lay)//月日历控件
        val calendarWeek = helper.getView<CalendarView>(R.id.calendar_week)//周日历视图
        val calendarMonth = helper.getView<CalendarView>(R.id.calendar_month)//月日历视图
        val calendarStatusImg = helper.getView<ImageView>(R.id.calendar_status_img)//日历标题下拉状态按钮
        val rvCurrentDayInfo = helper.getView<RecyclerView>(R.id.rv_current_day_info)//当日学习列表

        // The outer data list is cast, not copied, so the nested adapter is handed the same list
        // object.
        val mCurrentDayInfoList = data as ArrayList<Any>
        val mAdapter = CurrentDayInfoAdapter(mCurrentDayInfoList)
        calendarTitleLl.setOnClickListener {
            // The status text doubles as the state. "展开" means the week view is showing, so a
            // click switches to the month view, sets "折叠" and rotates the arrow from 0 to 180. Any
            // other text switches back and rotates it from 180 to 360.
            if (calendarStatusTv.text == "展开"){
                calendarWeekLay.visibility = View.GONE
                calendarMonthLay.visibility = View.VISIBLE

                calendarStatusTv.text = "折叠"
                CommonUtil.setRotate(calendarStatusImg,0f,180f)
                // Rebinding runs convert again, which rebuilds the nested adapter and listeners.
                // The visibility and status text set here stay as they are because convert never
                // resets them.
                notifyDataSetChanged()
            }else{
                calendarWeekLay.visibility = View.VISIBLE
                calendarMonthLay.visibility = View.GONE

                calendarStatusTv.text = "展开"
                CommonUtil.setRotate(calendarStatusImg,180f,360f)
                notifyDataSetChanged()
            }
        }
        // Each calendar's select listener writes the selected day's year and month into the title.
        calendarWeek.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener{
            @SuppressLint("SetTextI18n")
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
            @SuppressLint("SetTextI18n")
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                //日历标题时间切换
                dateTv.text = "${calendar!!.year}年${calendar.month}月"
            }
        })
        // This value is overwritten by the month calendar's current date a few lines below, so
        // after binding the title shows the month view's date.
        dateTv.text = "${calendarWeek.curYear}年${calendarWeek.curMonth}月"

        calendarMonth.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener{
            @SuppressLint("SetTextI18n")
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
            @SuppressLint("SetTextI18n")
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                //日历标题时间切换
                dateTv.text = "${calendar!!.year}年${calendar.month}月"
            }
        })
        dateTv.text = "${calendarMonth.curYear}年${calendarMonth.curMonth}月"

        rvCurrentDayInfo.setHasFixedSize(true)
        // Turning off nested scrolling leaves all scrolling to the outer vlayout list that
        // contains this section.
        rvCurrentDayInfo.isNestedScrollingEnabled = false
        rvCurrentDayInfo.layoutManager = LinearLayoutManager(rvCurrentDayInfo.context)
        rvCurrentDayInfo.adapter = mAdapter
    }


}
