/*
 * Binds one lesson row and marks the last watched lesson. That lesson's name takes the primary
 * colour and a continue button appears. Other rows hide the button and show their progress in the
 * lecturer line instead.
 */
package com.valmetec.kaoyan.module.ui.home.adapter.coursetable

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.event.MealStudyProgressEvent
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean

class CourseTableInfoAdapter(
    data: ArrayList<CourseTableBean.SectionDO>?
) : BaseQuickAdapter<CourseTableBean.SectionDO, BaseViewHolder>(R.layout.item_course_table_info_adapter, data) {

    override fun convert(helper: BaseViewHolder, item: CourseTableBean.SectionDO) {
        val mName:TextView = helper.getView(R.id.name_tv)
        val mButton:TextView = helper.getView(R.id.go_audition_course)
        helper.setText(R.id.name_tv,item.sectionName)
            .setText(R.id.content_tv,"主讲:"+item.teacherName)

        if (item.isLastWatch != null && item.isLastWatch == 1) {
            /** 上次观看的小节，文字使用主题色 */
            mName.setTextColor(context.resources.getColor(R.color.colorPrimary))
            mButton.visibility = View.VISIBLE
            mButton.text = "继续学习"

            // Progress is a whole percent from integer division; for example, currentDuration 45
            // and duration 180 give 45*100/180 = 25. A null or zero on either side skips this
            // step, which also keeps the division away from zero.
            if (item.currentDuration != null && item.currentDuration != 0 && item.duration != null && item.duration != 0) {
                mButton.text = "继续学习(已学:" + item.currentDuration!! * 100 / item.duration!! + "%"+")"
                val allData = ArrayList<CourseTableBean.SectionDO>()
                // Each bind of the last watched row that has progress posts, over RxBus, a
                // MealStudyProgressEvent carrying a copy of the adapter's whole list.
                allData.addAll(data)
                RxBus.get().post(MealStudyProgressEvent(true, allData))
            }
        } else {
            mName.setTextColor(context.resources.getColor(R.color.text_title_second))
            mButton.visibility = View.GONE
            // When progress is unknown, rows that are not last watched keep the plain lecturer
            // text set above.
            if (item.currentDuration != null && item.currentDuration != 0 && item.duration != null && item.duration != 0) {
                helper.setText(R.id.content_tv ,"主讲:"+item.teacherName+ "  已学:" + item.currentDuration!! * 100 / item.duration!! + "%")
            }
        }

        if (item.teacherName==null){
            helper.setVisible(R.id.content_tv,false)
        }else{
            helper.setVisible(R.id.content_tv,true)
        }
    }
}
