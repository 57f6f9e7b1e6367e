/*
 * Binds each course row into item_boutique_course_adapter with the same steps as AllCourseAdapter,
 * with a few differences. The label text comes from the labelName passed at construction, and its
 * view is hidden when that string is empty. The 惠/热 content of littleLabel sets both the label
 * images and a type code handed to the title view. Teacher avatars are capped at four entries
 * instead of three.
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
description :课程列表
 */
class BoutiqueCourseAdapter(var labelName: String, data: ArrayList<CourseListBean.Row>?) :
    BaseQuickAdapter<CourseListBean.Row, BaseViewHolder>(
        R.layout.item_boutique_course_adapter,
        data
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CourseListBean.Row) {

        val courseLogoTv = helper.getView<TextView>(R.id.course_logo_tv)//课程标签
        val originalPriceTv = helper.getView<TextView>(R.id.original_price_tv)
        val avaTv = helper.getView<AppendViewAfterTextView>(R.id.ava_tv)

        val timeView = helper.getView<CountdownView>(R.id.countdownView)
        val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.tag_course_label)
        val rvTeachers = helper.getView<RecyclerView>(R.id.rv_teachers)
        val huiLabelImg = helper.getView<ImageView>(R.id.hui_label_img)
        val reLabelImg = helper.getView<ImageView>(R.id.re_label_img)

        // Nothing in the row is bound when meal is null, so the reused views keep what an earlier
        // row set.
        item.let {
            // A null startTime or endTime leaves its date blank in the time line.
            it.meal?.let { meal ->

                //  课程标签处理---
                var type = 0
                // type goes to avaTv.setText: 1 for 惠 only, 2 for 热 only, 3 for both, and it stays
                // 0, with both images hidden, when littleLabel is null or has neither character.
                huiLabelImg.visibility = View.GONE
                // Both images are hidden before the checks because the inner if/else-if has no
                // final branch for a label containing neither character.
                reLabelImg.visibility = View.GONE
                if (meal.littleLabel != null) {
                    if (meal.littleLabel!!.contains("惠") && meal.littleLabel!!.contains("热")) {
                        type = 3
                        huiLabelImg.visibility = View.VISIBLE
                        reLabelImg.visibility = View.VISIBLE
                    } else {
                        if (meal.littleLabel!!.contains("惠")) {
                            type = 1
                            huiLabelImg.visibility = View.VISIBLE
                            reLabelImg.visibility = View.GONE
                        } else if (meal.littleLabel!!.contains("热")) {
                            type = 2
                            huiLabelImg.visibility = View.GONE
                            reLabelImg.visibility = View.VISIBLE
                        }
                    }
                }

                // labelName is shared by every row, so all rows show or hide the label together;
                // the text is written in both branches and only the visibility differs.
                if (labelName.isEmpty()) {
                    helper.setText(R.id.course_logo_tv, labelName)
                    courseLogoTv.visibility = View.GONE
                } else {
                    helper.setText(R.id.course_logo_tv, labelName)
                    courseLogoTv.visibility = View.VISIBLE
                }

                avaTv.visibility = View.VISIBLE
                // type comes from the checks above; for example, littleLabel "热" gives 2, and a
                // null littleLabel leaves 0.
                avaTv.setText(meal.mealName, type)

                //  加上删除线
                originalPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

                //  课程时间
                helper.setText(
                    R.id.content_tv,
                    "课程时间：" + handleDateData(meal.startTime ?: "") + " - " + handleDateData(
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
                } else helper.setVisible(R.id.original_price_tv, true)

                //  TODO 报课人数
                helper.setText(R.id.sign_up_num_tv, "999")

                //  课程标签处理---
                if (meal.mealLabel != null) {

                    helper.setVisible(R.id.tag_course_label, true)

                    // Splitting "A,B" gives ["A","B"], while an empty mealLabel gives a single
                    // empty entry, so setStaticLabel runs for every non-null value.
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

//                超过四个则只显示前三个
                    rvTeachers.visibility = View.VISIBLE
                    val headList = arrayListOf<CourseListBean.Teacher>()

                    // More than four teachers are cut to the first three plus a Teacher with id
                    // -1, so six teachers give four entries, while exactly four are shown in full.
                    if (item.teacherList!!.size > 4) {
                        headList.addAll(item.teacherList!!.subList(0, 3))

                        val teacher = CourseListBean.Teacher()
                        teacher.id = -1
                        headList.add(teacher)
                    } else {
                        headList.addAll(item.teacherList!!)
                    }
//                设置数据
                    val mTeacherAdapter = TeacherAdapter(headList)
                    // A new adapter and horizontal LinearLayoutManager replace whatever the reused
                    // RecyclerView held from an earlier row.
                    val manager = LinearLayoutManager(context)
                    manager.orientation = RecyclerView.HORIZONTAL

                    // setHasFixedSize tells the RecyclerView that its size does not depend on
                    // adapter contents, and nested scrolling is turned off for this inner list.
                    rvTeachers.setHasFixedSize(true)
                    rvTeachers.isNestedScrollingEnabled = false
                    rvTeachers.layoutManager = manager
                    rvTeachers.adapter = mTeacherAdapter
                } else rvTeachers.visibility = View.INVISIBLE
            }
        }
    }
}
