/*
 * Renders one vlayout section that shows the user's course packages as a nested list, or a hint
 * text when there are none. convert copies this adapter's data into a new list for MyCourseAdapter
 * and shows either the list or the hint depending on whether the data is empty. Tapping a row
 * opens CourseDetailsActivity with that package's mealId.
 */
package com.valmetec.kaoyan.module.ui.study.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.adapter.BaseVlayoutAdapter
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.study.bean.StudyMyCoursePackageBean.StudyMyCoursePackageBeanItem

import java.util.ArrayList

class StudyMyCourseAdapter(layoutHelper: LayoutHelper,layoutResId: Int,data : ArrayList<StudyMyCoursePackageBeanItem>?) : BaseVlayoutAdapter<StudyMyCoursePackageBeanItem>(layoutHelper,layoutResId, data, VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)){

    /**
     * Fixed at one row; the item passed to convert only decides whether binding happens, and the
     * nested list shows all the data.
     */
    override fun getItemCount(): Int = 1

    override fun convert(helper: BaseViewHolder, item: StudyMyCoursePackageBeanItem?, position: Int, offsetTotal: Int) {
        // When item is null nothing is bound, so the list and hint keep the visibility the layout
        // gives them.
        if (item != null) {
            val rvMyCourse = helper.getView<RecyclerView>(R.id.rv_my_course)
            val noCourseHintTv = helper.getView<TextView>(R.id.no_course_hint_tv)

            // The copy is taken at bind time, so later changes to this.data appear in the nested
            // list only after another bind.
            val data = ArrayList<StudyMyCoursePackageBeanItem>()
            data.clear()
            data.addAll(this.data)
            val mAdapter = MyCourseAdapter(data)
            if (this.data.isNullOrEmpty()){
                rvMyCourse.visibility = View.GONE
                noCourseHintTv.visibility = View.VISIBLE
            }else{
                rvMyCourse.visibility = View.VISIBLE
                noCourseHintTv.visibility = View.GONE
            }
            rvMyCourse.setHasFixedSize(true)
            rvMyCourse.isNestedScrollingEnabled = false
            rvMyCourse.layoutManager = LinearLayoutManager(rvMyCourse.context)
            rvMyCourse.adapter = mAdapter

            mAdapter.setOnItemClickListener { _, _, i ->
                val bundle = Bundle()
                // i indexes the copy, which has the same order as this.data at bind time; the
                // package's mealId is passed under the key "id".
                bundle.putInt("id", this.data[i].mealId!!)
                mContext.startActivity(Intent(mContext,CourseDetailsActivity::class.java).putExtras(bundle))
            }

        }

    }


}
