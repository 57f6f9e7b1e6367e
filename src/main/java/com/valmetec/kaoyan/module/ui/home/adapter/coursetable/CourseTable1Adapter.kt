/*
 * Binds the top level of a nested course table. Each row shows one stage name and hosts an inner
 * list of chapters drawn by CourseTable2Adapter. The package id passed in here goes unchanged down
 * the levels until CourseTable3Adapter uses it to open the player.
 */
package com.valmetec.kaoyan.module.ui.home.adapter.coursetable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean

class CourseTable1Adapter(
    var coursePackageId: Int,
    data: ArrayList<CourseTableBean.CourseTable>?
) : BaseQuickAdapter<CourseTableBean.CourseTable, BaseViewHolder>(R.layout.item_course_table_1, data){

    override fun convert(helper: BaseViewHolder, item: CourseTableBean.CourseTable) {
        val mCourseTable2Rv: RecyclerView = helper.getView(R.id.rv_1)
        helper.setText(R.id.title_1_tv,item.stageName)

        val list02 = item.courseChapterList
        // A new inner adapter is built on every bind. With no chapters the adapter is cleared, so
        // a recycled row keeps none of the previous stage's chapters.
        if (!list02.isNullOrEmpty()) {
            val adapter2 = CourseTable2Adapter(coursePackageId,item.courseChapterList as ArrayList<CourseTableBean.CourseChapter>)
            mCourseTable2Rv.setHasFixedSize(true)
            mCourseTable2Rv.isNestedScrollingEnabled=false
            mCourseTable2Rv.layoutManager = LinearLayoutManager(mCourseTable2Rv.context)
            mCourseTable2Rv.adapter = adapter2
        } else mCourseTable2Rv.adapter = null
    }
}
