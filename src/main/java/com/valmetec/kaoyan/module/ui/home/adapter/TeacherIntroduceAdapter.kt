/*
 * Binds teacher introductions for a course package. Each TeacherDO row shows a name, identity
 * line, introduction text and head photo.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.module.ui.home.bean.CoursePackageInfoBean

/**
 * 老师介绍
 */
class TeacherIntroduceAdapter(data: ArrayList<CoursePackageInfoBean.TeacherDO>
) : BaseQuickAdapter<CoursePackageInfoBean.TeacherDO, BaseViewHolder>(R.layout.item_teacher_introduce_adapter, data) {

    override fun convert(helper: BaseViewHolder, item: CoursePackageInfoBean.TeacherDO) {
        // The setText calls are chained on the same holder, so all three text views are filled in
        // one expression.
        helper.setText(R.id.name_tv, item.teacherName)
            .setText(R.id.des_tv, item.teacherIdentity)
            .setText(R.id.introduce_tv, item.content)
        // The photo loads from headUrl, with R.mipmap.ic_photo passed alongside it.
        GlideUtils.showImageView(context, R.mipmap.ic_photo, item.headUrl, helper.getView<ImageView>(R.id.civ_photo))
    }
}
