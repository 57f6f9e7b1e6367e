/*
 * Shows famous-teacher course rows on the home page, one per FamousTeacherCourseBean.Row in the
 * list given at construction. Each row gets the teacher's name, the teacher's identity line and a
 * cover picture loaded from the row's homeImg through GlideUtils.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.module.ui.home.bean.FamousTeacherCourseBean

/**
 * 首页名师课程数据
 */
class HomeFamousTeacherAdapter(data: ArrayList<FamousTeacherCourseBean.Row>) :
    BaseQuickAdapter<FamousTeacherCourseBean.Row, BaseViewHolder>(R.layout.item_home_famous_teacher_adpter, data) {
    override fun convert(helper: BaseViewHolder, item: FamousTeacherCourseBean.Row) {
        val cover = helper.getView<ImageView>(R.id.cover_img)
        // Both values come through the nullable teacher, so a row without a teacher hands null to
        // both text views.
        helper.setText(R.id.name_tv, item.teacher?.teacherName).setText(R.id.live_info_tv, item.teacher?.teacherIdentity)
        // The cover is loaded from the row's homeImg into the cover_img view.
        GlideUtils.showImageViewNoErrowImg(context, item.homeImg, cover)
    }
}
