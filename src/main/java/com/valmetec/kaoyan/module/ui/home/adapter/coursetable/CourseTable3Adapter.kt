/*
 * Binds one section group: a title, a foldable header, and an inner list of lessons drawn by
 * CourseTableInfoAdapter. The group opens on bind when one of its lessons has isLastWatch equal to
 * 1. A tap on a lesson with a video URL starts the player on the whole lesson list at that index;
 * a tap on a lesson without one shows a toast.
 */
package com.valmetec.kaoyan.module.ui.home.adapter.coursetable

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.event.RefreshEvent
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.view.course.CoursePlayActivity

class CourseTable3Adapter(
    var coursePackageId: Int,
    data: ArrayList<CourseTableBean.ChapterSection>?
) : BaseQuickAdapter<CourseTableBean.ChapterSection, BaseViewHolder>(R.layout.item_course_table_3, data) {


    override fun convert(helper: BaseViewHolder, item: CourseTableBean.ChapterSection) {
        val rlSwitch: RelativeLayout = helper.getView(R.id.rl_switch)
        val detailsOpenImg: ImageView = helper.getView(R.id.details_switch_img)
        val mCourseTable4Rv: RecyclerView = helper.getView(R.id.rv_3)

        helper.setText(R.id.title_2_tv, item.chapterName)

        // Only direct lessons are scanned here, one level deep, unlike the two-level scan in
        // CourseTable2Adapter.
        var isFocus = false
        for (sectionDO in item.sectionDOList.orEmpty()) {
            if (sectionDO.isLastWatch == 1) {
                isFocus = true
            }
        }
        if (isFocus) {
            mCourseTable4Rv.visibility = View.VISIBLE
        }
        rlSwitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 关闭
                if (mCourseTable4Rv.visibility == View.VISIBLE) {
                    mCourseTable4Rv.visibility = View.GONE
                    detailsOpenImg.setImageResource(R.mipmap.icon_arrow_down_gray)
                } else {
                    mCourseTable4Rv.visibility = View.VISIBLE
                    detailsOpenImg.setImageResource(R.mipmap.icon_arrow_up_gray)

                }
            }
        })

        val list04 = item.sectionDOList
        if (!list04.isNullOrEmpty()) {
            // The lessons are copied into a local list that both the inner adapter and the click
            // listener hold, so a tap's position indexes the same items the row shows.
            val allData = ArrayList<CourseTableBean.SectionDO>()
            allData.clear()
            allData.addAll(item.sectionDOList!!)
            val adapter4 = CourseTableInfoAdapter(allData)
            mCourseTable4Rv.setHasFixedSize(true)
            mCourseTable4Rv.isNestedScrollingEnabled = false
            mCourseTable4Rv.layoutManager = LinearLayoutManager(mCourseTable4Rv.context)
            mCourseTable4Rv.adapter = adapter4

            adapter4.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The refresh event is posted before the URL check, so it goes out on every
                    // tap, including taps that end in the toast.
                    RxBus.get().post(RefreshEvent(1))
                    if (!allData[position].videoUrl.isNullOrEmpty()){
                        // The player gets the full lesson list plus the tapped position; for
                        // example, a tap on the third lesson passes 2.
                        CoursePlayActivity.newInstance(context,coursePackageId,position,allData)

                    }else {
                        ToastUtil.showToast(context,"请先购买课程")
                    }
                }

            })
        } else mCourseTable4Rv.adapter = null
    }
}
