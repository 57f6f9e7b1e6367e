/*
 * Backs the exam timeline list with the item_kaoyan_time_adapter layout, taking items of any type.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R

/**
 * 考研时间轴
 */
class TextIdAdapter(data: ArrayList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_kaoyan_time_adapter, data) {
    override fun convert(helper: BaseViewHolder, item: Any) {

    }

}
