/*
 * A BaseQuickAdapter inflates item_boutique_course_adapter for each element of an untyped list and
 * leaves the row views unbound.
 */
package com.valmetec.kaoyan.module.ui.study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R

class RecommendCourseAdapter(data : ArrayList<Any>?) : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.item_boutique_course_adapter,data){

    override fun convert(helper: BaseViewHolder, item: Any) {
    }


}
