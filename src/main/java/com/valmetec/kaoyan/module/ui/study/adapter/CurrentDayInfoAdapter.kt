/*
 * A BaseQuickAdapter inflates item_taday_course for each element of an untyped list and binds
 * nothing to the row views.
 */
package com.valmetec.kaoyan.module.ui.study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R

class CurrentDayInfoAdapter(data : ArrayList<Any>?) : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.item_taday_course,data){
    override fun convert(helper: BaseViewHolder, item: Any) {}
}
