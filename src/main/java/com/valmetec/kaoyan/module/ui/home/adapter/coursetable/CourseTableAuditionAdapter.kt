/*
 * Binds one trial lesson row with its section name and a lecturer line built from teacherName.
 */
package com.valmetec.kaoyan.module.ui.home.adapter.coursetable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean

class CourseTableAuditionAdapter(
    data: ArrayList<CourseTableBean.SectionDO>?
) : BaseQuickAdapter<CourseTableBean.SectionDO, BaseViewHolder>(R.layout.item_course_table_audition, data) {
    override fun convert(helper: BaseViewHolder, item: CourseTableBean.SectionDO) {
        helper.setText(R.id.name_tv,item.sectionName)
            .setText(R.id.content_tv,"主讲:"+item.teacherName)

        // The lecturer line is hidden only when teacherName is null. Visibility is set in both
        // branches so a recycled row never keeps the state of an earlier item.
        if (item.teacherName==null){
            helper.setVisible(R.id.content_tv,false)
        }else{
            helper.setVisible(R.id.content_tv,true)
        }
    }
}
