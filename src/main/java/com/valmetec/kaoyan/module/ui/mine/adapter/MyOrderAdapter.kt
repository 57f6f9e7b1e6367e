/*
 * Binds order rows. A label code parsed from the item's small-label text goes to a custom text
 * view together with the meal name. The payment status code picks the status text, its color and
 * which action buttons appear. The amount and the formatted course dates fill the remaining
 * fields.
 */
package com.valmetec.kaoyan.module.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.handleDateData
import com.valmetec.kaoyan.common.view.AppendViewAfterTextView
import com.valmetec.kaoyan.module.ui.mine.bean.OrderBean

class MyOrderAdapter(data: ArrayList<OrderBean.OrderBeanItem>) :
    BaseQuickAdapter<OrderBean.OrderBeanItem, BaseViewHolder>(R.layout.item_my_order, data) {
    override fun convert(helper: BaseViewHolder, item: OrderBean.OrderBeanItem) {

        val ava_tv = helper.getView<AppendViewAfterTextView>(R.id.ava_tv)
        // label type: 1 = "惠", 2 = "热", 3 = both, 0 = none
        val label = when {
            item.littleLabel == null -> 0
            // The both-characters case is checked first; if it came after the single checks, a
            // label containing both characters would give 1 instead of 3.
            item.littleLabel!!.contains("惠") && item.littleLabel!!.contains("热") -> 3
            item.littleLabel!!.contains("惠") -> 1
            item.littleLabel!!.contains("热") -> 2
            else -> 0
        }

        // Status codes other than 100 to 103 change no view here, so the status text and buttons
        // keep whatever they already show.
        when (item.payStatus) {
            // Only the pending state 100 shows both buttons, pay on the right and cancel on the
            // left.
            100 -> {
                helper.setText(R.id.status_tv, "待支付")
                helper.setVisible(R.id.btn_right_tv, true)
                helper.setVisible(R.id.btn_left_tv, true)
                helper.setText(R.id.btn_right_tv, "去支付")
                helper.setText(R.id.btn_left_tv, "取消订单")
                helper.setTextColorRes(R.id.status_tv, R.color.colorPrimary)
            }
            101 -> {
                helper.setVisible(R.id.btn_left_tv, false)
                helper.setText(R.id.status_tv, "已取消")
                helper.setVisible(R.id.btn_right_tv, true)
                helper.setText(R.id.btn_right_tv, "删除订单")
                helper.setTextColorRes(R.id.status_tv, R.color.text_mark)
            }
            102 -> {
                helper.setVisible(R.id.btn_left_tv, false)
                helper.setText(R.id.status_tv, "已失效")
                helper.setVisible(R.id.btn_right_tv, true)
                helper.setText(R.id.btn_right_tv, "删除订单")
                helper.setTextColorRes(R.id.status_tv, R.color.text_mark)

            }
            103 -> {
                helper.setVisible(R.id.btn_left_tv, false)
                helper.setText(R.id.status_tv, "已完成")
                helper.setVisible(R.id.btn_right_tv, false)
                helper.setTextColorRes(R.id.status_tv, R.color.text_content)
            }
        }

        ava_tv.setText(item.mealName, label)
        // The amount, startTime and endTime are asserted non-null, so a null in any of them throws
        // NullPointerException during binding.
        helper.setText(R.id.pay_money_tv, item.amount!!)
        helper.setText(R.id.content_tv, "课程时间：${item.startTime!!.handleDateData()} - ${item.endTime!!.handleDateData()}")

    }
}
