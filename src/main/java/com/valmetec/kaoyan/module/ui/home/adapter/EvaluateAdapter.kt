/*
 * Backs a list with the item_evaluate row layout, taking items of any type from the list given at
 * construction.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R

/**
 * 评价适配器
 */
class EvaluateAdapter(data:ArrayList<Any>):BaseQuickAdapter<Any,BaseViewHolder>(R.layout.item_evaluate,data){
    override fun convert(helper: BaseViewHolder, item: Any) {
    }
}
