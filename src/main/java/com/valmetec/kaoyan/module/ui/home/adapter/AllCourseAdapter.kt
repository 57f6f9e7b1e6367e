/*
 * Binds each course row into item_all_course_adapter from its meal and teacherList: 惠/热 label
 * images from littleLabel, the title, the date range, prices, comma-separated tags and a
 * horizontal strip of teacher avatars. Holders are reused across rows, so most visibilities are
 * set in both branches of each check. The blue label text is the shared blueLabelValue rather than
 * per-row data. The title is always set with type 0, whichever label images are shown.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.handleDateData
import com.valmetec.kaoyan.common.utils.setStaticLabel
import com.valmetec.kaoyan.common.view.AppendViewAfterTextView
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.zhy.view.flowlayout.TagFlowLayout

/**
description :首页课程列表
 */
class AllCourseAdapter(data: ArrayList<CourseListBean.Row>?) :
    BaseQuickAdapter<CourseListBean.Row, BaseViewHolder>(R.layout.item_all_course_adapter, data) {

    /**
     * Text shown in course_logo_tv on every row; it starts empty, and a new value only appears on
     * rows bound after it is set.
     */
    var blueLabelValue: String = ""

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CourseListBean.Row) {

        val originalPriceTv = helper.getView<TextView>(R.id.original_price_tv)
        val avaTv = helper.getView<AppendViewAfterTextView>(R.id.ava_tv)

        val timeView = helper.getView<CountdownView>(R.id.countdownView)
        val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.tag_course_label)
        val rvTeachers = helper.getView<RecyclerView>(R.id.rv_teachers)
        val huiLabelImg = helper.getView<ImageView>(R.id.hui_label_img)
        val reLabelImg = helper.getView<ImageView>(R.id.re_label_img)

        // Everything is bound inside the meal check, so a row whose meal is null leaves the reused
        // views as a previous row left them.
        item.let {
            it.meal?.let { meal ->

                if (meal.littleLabel?.contains("惠") == true && meal.littleLabel?.contains("热") == true) {

                    // A littleLabel containing both 惠 and 热, for example "惠热", shows both images.
                    huiLabelImg.visibility = View.VISIBLE
                    reLabelImg.visibility = View.VISIBLE
                } else {
                    // If littleLabel is null or contains neither character, both images are hidden.
                    if (meal.littleLabel?.contains("惠") == true) {
                        huiLabelImg.visibility = View.VISIBLE
                        reLabelImg.visibility = View.GONE
                    } else if (meal.littleLabel?.contains("热") == true) {
                        huiLabelImg.visibility = View.GONE
                        reLabelImg.visibility = View.VISIBLE
                    } else {
                        huiLabelImg.visibility = View.GONE
                        reLabelImg.visibility = View.GONE
                    }
                }
                //  课程标题
                avaTv.setText(meal.mealName, 0)

                //  加上删除线
                originalPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                //标签名称
                helper.setText(R.id.course_logo_tv, blueLabelValue)
                //  课程时间
                helper.setText(
                    R.id.content_tv,
                    "时间：" + handleDateData(meal.startTime ?: "") + " - " + handleDateData(
                        meal.endTime ?: ""
                    )
                )

                //  原价
                helper.setText(R.id.original_price_tv, "￥" + meal.originalPrice)
                //  现价
                helper.setText(R.id.price_tv, "￥" + meal.presentPrice)

                //  判断原价是否等于现价
                if (meal.originalPrice == meal.presentPrice) {

                    //  相等则隐藏原价
                    helper.setVisible(R.id.original_price_tv, false)
                } else {
                    // Set back to visible explicitly because a reused holder may have hidden it
                    // for an earlier row with equal prices.
                    helper.setVisible(R.id.original_price_tv, true)
                }

                //  TODO 报课人数
                helper.setText(R.id.sign_up_num_tv, "999")

                //  课程标签处理---
                if (meal.mealLabel != null) {

                    helper.setVisible(R.id.tag_course_label, true)

                    // Splitting "A,B" gives ["A","B"], but a non-null empty string still yields
                    // one empty entry, so the isNotEmpty check below is true for every non-null
                    // mealLabel.
                    val mealLabelArray = meal.mealLabel?.split(",")

                    val labels = arrayListOf<String>()
                    labels.clear()

                    labels.addAll(mealLabelArray!!)

                    if (mealLabelArray.isNotEmpty()) {
                        setStaticLabel(tagFlowLayout, labels)
                    }
                } else helper.setVisible(R.id.tag_course_label, false)

                //  老师头像列表---------
                if (item.teacherList != null && item.teacherList!!.isNotEmpty()) {

//                超过三个则只显示前两个
                    rvTeachers.visibility = View.VISIBLE
                    val headList = arrayListOf<CourseListBean.Teacher>()

                    // With more than three teachers only the first two are kept and a Teacher with
                    // id -1 is appended, so five teachers become three entries; three or fewer are
                    // passed through unchanged.
                    if (item.teacherList!!.size > 3) {
                        headList.addAll(item.teacherList!!.subList(0, 2))

                        val teacher = CourseListBean.Teacher()
                        teacher.id = -1
                        headList.add(teacher)
                    } else {
                        headList.addAll(item.teacherList!!)
                    }
//                设置数据
                    val mTeacherAdapter = TeacherAdapter(headList)
                    // A new TeacherAdapter and LinearLayoutManager are created on each bind,
                    // replacing whatever the reused RecyclerView held from an earlier row.
                    val manager = LinearLayoutManager(context)
                    manager.orientation = RecyclerView.HORIZONTAL

                    rvTeachers.setHasFixedSize(true)
                    rvTeachers.isNestedScrollingEnabled = false
                    rvTeachers.layoutManager = manager
                    rvTeachers.adapter = mTeacherAdapter
                } else rvTeachers.visibility = View.INVISIBLE
            }
        }
    }
}
