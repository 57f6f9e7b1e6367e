/*
 * Binds each teacher row as a single button showing nickName: filled when isSelected is true,
 * outlined otherwise.
 */
package com.valmetec.kaoyan.module.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.mine.bean.TeacherListBean

/**
 * Recruiting teachers by name; the selected one is highlighted.
 */
class ChooseTeacherAdapter(data: ArrayList<TeacherListBean.TeacherListBeanItem>) :
    BaseQuickAdapter<TeacherListBean.TeacherListBeanItem, BaseViewHolder>(R.layout.item_choose_teacher, data) {

    override fun convert(helper: BaseViewHolder, item: TeacherListBean.TeacherListBeanItem) {
        // isSelected is read only at bind time. After setSelected flips it, the row keeps its old
        // look until the adapter is notified and rebinds it.
        helper.setText(R.id.teacher_name_tv, item.nickName)
            .setBackgroundResource(R.id.teacher_name_tv,
                if (item.isSelected) R.drawable.ky_btn else R.drawable.ky_btn_gray_line)
            .setTextColorRes(R.id.teacher_name_tv, if (item.isSelected) R.color.white else R.color.text_title)
    }
}
