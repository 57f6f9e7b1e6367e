/*
 * Lists a course's lecturers as round photos with names. An entry whose id is -1 is drawn as a
 * fixed "more" tile instead of a teacher.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.common.view.CircleImageView
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean

/**
 *课程讲师列表
 */
class TeacherAdapter(data: ArrayList<CourseListBean.Teacher>) :
    BaseQuickAdapter<CourseListBean.Teacher, BaseViewHolder>(R.layout.item_teacher_adapter, data) {
    override fun convert(helper: BaseViewHolder, item: CourseListBean.Teacher) {
        val iv=helper.getView<CircleImageView>(R.id.teacher_photo_civ)
        // id == -1 marks the trailing "more" entry
        if (item.id == null || item.id != -1) {
            // A teacher with a null id also takes this branch, so only an id equal to -1 leads to
            // the "more" tile. The headUrl photo is loaded with R.mipmap.ic_photo passed alongside
            // it.
            helper.setText(R.id.teacher_name_tv, item.teacherName)
            GlideUtils.showImageView(
                context, R.mipmap.ic_photo, item.headUrl,
                iv
            )
        } else {
            // The "more" tile uses a local drawable set directly on the view, with no URL load.
            helper.setText(R.id.teacher_name_tv, "更多")
            iv.setImageResource(R.mipmap.icon_more_teacher)
        }
    }

}
