/*
 * Binds each coupon row: its value, its name, and a use button whose text and colour show whether
 * the row is the chosen coupon. Taps on that button reach the adapter's child-click listener.
 */
package com.valmetec.kaoyan.module.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.mine.bean.CouponListBean

/**
 * Coupons to choose from; the one whose couponId is chosenId is marked as in use.
 */
class ChooseCouponAdapter(private val chosenId: Int, data: ArrayList<CouponListBean.CouponListBeanItem>) :
    BaseQuickAdapter<CouponListBean.CouponListBeanItem, BaseViewHolder>(R.layout.item_choose_coupon, data) {

    init {
        // Registers use_tv, so its taps go to the child-click listener and not to the item click.
        addChildClickViewIds(R.id.use_tv)
    }

    override fun convert(helper: BaseViewHolder, item: CouponListBean.CouponListBeanItem) {
        // A couponId of 0 never counts as chosen, so a chosenId of 0 marks no row. For example,
        // chosenId 5 marks only the item whose couponId is 5.
        val chosen = item.couponId != 0 && item.couponId == chosenId
        helper.setText(R.id.coupon_value, item.forPrice)
            .setText(R.id.coupon_des_tv, item.couponName)
            .setText(R.id.use_tv, if (chosen) "已选择" else "使用")
            .setTextColorRes(R.id.use_tv, if (chosen) R.color.text_mark else R.color.colorPrimary)
    }
}
