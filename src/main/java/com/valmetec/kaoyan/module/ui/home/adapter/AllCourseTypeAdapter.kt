/*
 * Renders each course-type menu item with its title and uses the item's choose flag to switch
 * between a selected style and a plain white one. The selected style has a highlighted background,
 * a visible tip marker and a bold title in the title color. Which item is chosen is decided by
 * whoever updates the data and refreshes the adapter.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.HomeMenuBean

/**
description :课程类型适配器
 */
class AllCourseTypeAdapter(data: ArrayList<HomeMenuBean.HomeMenuBeanItem>?) :
    BaseQuickAdapter<HomeMenuBean.HomeMenuBeanItem, BaseViewHolder>(
        R.layout.item_course_type,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: HomeMenuBean.HomeMenuBeanItem) {

        val leftLay = holder.getView<RelativeLayout>(R.id.left_lay)
        val tip = holder.getView<View>(R.id.tip)
        val name = holder.getView<TextView>(R.id.name)

        name.text = item.title
        // Both branches set background, tip visibility, text color and typeface, so a reused
        // holder never keeps styling from the item bound before it.
        if (item.choose) {
            leftLay.setBackgroundResource(R.drawable.bg_course_type_selected)
            tip.visibility = View.VISIBLE
            name.setTextColor(ContextCompat.getColor(context, R.color.text_title))
            name.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            leftLay.setBackgroundResource(R.drawable.bg_white)
            tip.visibility = View.GONE
            name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            name.setTextColor(ContextCompat.getColor(context, R.color.text_content))
        }
    }
}
