/*
 * Binds each course package to a row showing its name, its start and end times formatted by
 * handleDateData, and a study-progress percentage worked out as studyDuration over mealDuration.
 */
package com.valmetec.kaoyan.module.ui.study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.handleDateData
import com.valmetec.kaoyan.module.ui.study.bean.StudyMyCoursePackageBean.StudyMyCoursePackageBeanItem

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class MyCourseAdapter(data : ArrayList<StudyMyCoursePackageBeanItem>?) : BaseQuickAdapter<StudyMyCoursePackageBeanItem, BaseViewHolder>(R.layout.item_my_course_recond,data){
    override fun convert(helper: BaseViewHolder, item: StudyMyCoursePackageBeanItem) {
        helper.setText(R.id.name_tv,item.mealName)
                .setText(R.id.content_tv,"课程时间：${item.startTime!!.handleDateData()} - ${item.endTime!!.handleDateData()}")
        // Null durations or a zero mealDuration show a fixed 0.00% instead of dividing.
        if (item.studyDuration == null || item.mealDuration == null ||item.mealDuration == 0){
            helper.setText(R.id.progress_tv,"已学：0.00%")
        }else{

            val df = DecimalFormat("0.0000")//格式化小数，不足的补0
            // Scaling by 100 before dividing gives a percentage. For example, a studyDuration of 1
            // and a mealDuration of 3 give 100 / 3 = 33.33 at two decimals with HALF_UP.
            val dividend = BigDecimal.valueOf((item.studyDuration!!*100).toLong())  //被除数
            val divisor = BigDecimal.valueOf(item.mealDuration!!.toLong())   //除数
            val percent = dividend.divide(divisor,2, RoundingMode.HALF_UP) //HALF_UP自动四舍五入法。2表示精度
            helper.setText(R.id.progress_tv,"已学：${percent.toString()}%")
        }
    }
}
