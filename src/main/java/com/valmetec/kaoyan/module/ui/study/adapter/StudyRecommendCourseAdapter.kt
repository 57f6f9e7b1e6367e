/*
 * Renders one vlayout section that holds a vertical nested list of recommended courses built from
 * this adapter's whole data list. Binding happens only when convert gets a non-null item.
 */
package com.valmetec.kaoyan.module.ui.study.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.adapter.BaseVlayoutAdapter

import java.util.ArrayList

class StudyRecommendCourseAdapter(layoutHelper: LayoutHelper, layoutResId: Int, data: ArrayList<Any>?) : BaseVlayoutAdapter<Any>(layoutHelper,layoutResId, data, VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT)){

    /**
     * Fixed at one row; the data list feeds the nested RecommendCourseAdapter instead of producing
     * separate rows.
     */
    override fun getItemCount(): Int = 1

    override fun convert(
        helper: BaseViewHolder,
        item: Any?,
        position: Int,
        offsetTotal: Int
    ) {
        item?.let {
            val rvRecommend = helper.getView<RecyclerView>(R.id.rv_course_recommend)
            // The outer data list is cast, not copied, so both adapters hold the same list object.
            val mAdapter = RecommendCourseAdapter(data as ArrayList<Any>)
            rvRecommend.setHasFixedSize(true)
            // Turning off nested scrolling leaves scrolling to the outer vlayout list.
            rvRecommend.isNestedScrollingEnabled = false
            rvRecommend.layoutManager = LinearLayoutManager(rvRecommend.context)
            rvRecommend.adapter = mAdapter

        }


    }


}
