/*
 * Binds one chapter row: its title, a header that folds and unfolds the row's section list, and
 * that list drawn by CourseTable3Adapter. On bind the list is shown when a last-watched section
 * sits anywhere beneath it. After that, each tap on the header flips the list's visibility and the
 * arrow icon together.
 */
package com.valmetec.kaoyan.module.ui.home.adapter.coursetable

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean

class CourseTable2Adapter(
    var coursePackageId: Int,
    data: ArrayList<CourseTableBean.CourseChapter>?
) : BaseQuickAdapter<CourseTableBean.CourseChapter, BaseViewHolder>(R.layout.item_course_table_2, data) {

    override fun convert(helper: BaseViewHolder, item: CourseTableBean.CourseChapter) {
        val rlSwitch: RelativeLayout = helper.getView(R.id.rl_switch)
        val detailsOpenImg: ImageView = helper.getView(R.id.details_switch_img)
        val mCourseTable3Rv: RecyclerView = helper.getView(R.id.course_list_rv)
        helper.setText(R.id.title_2_tv, item.courseName)

        // Expand on bind only if some section under this chapter has isLastWatch == 1, so the last
        // watched item shows. A null nested list counts as empty.
        var isFocus = false
        for (section in item.chapterSectionList.orEmpty()) {
            for (sectionDO in section.sectionDOList.orEmpty()) {
                if (sectionDO.isLastWatch == 1) {
                    isFocus = true
                }
            }
        }
        if (isFocus) {
            mCourseTable3Rv.visibility = View.VISIBLE
        }
        // The listener reads the list's current visibility rather than a stored flag, so a row
        // opened on bind by the last-watched check closes on the first tap.
        rlSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mCourseTable3Rv.visibility == View.VISIBLE) {
                    mCourseTable3Rv.visibility = View.GONE
                    detailsOpenImg.setImageResource(R.mipmap.icon_arrow_down_gray)
                } else {
                    mCourseTable3Rv.visibility = View.VISIBLE
                    detailsOpenImg.setImageResource(R.mipmap.icon_arrow_up_gray)
                }
            }
        })

        val list03 = item.chapterSectionList
        // A null or empty list leaves no sections: the adapter of the row this holder showed
        // before is dropped.
        if (!list03.isNullOrEmpty()) {
            // The cast expects the chapter's section list to be an ArrayList. coursePackageId is
            // handed on unchanged to the next level.
            val adapter3 = CourseTable3Adapter(coursePackageId,item.chapterSectionList as ArrayList<CourseTableBean.ChapterSection>)
            // Nested scrolling is turned off so the inner list moves with the outer one instead of
            // scrolling on its own.
            mCourseTable3Rv.setHasFixedSize(true)
            mCourseTable3Rv.isNestedScrollingEnabled=false
            mCourseTable3Rv.layoutManager = LinearLayoutManager(mCourseTable3Rv.context)
            mCourseTable3Rv.adapter = adapter3
        } else mCourseTable3Rv.adapter = null
    }
}
