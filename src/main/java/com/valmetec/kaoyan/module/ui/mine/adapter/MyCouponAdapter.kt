/*
 * Binds coupon rows that show the discount amount and a no-threshold description. The type passed
 * in at construction decides whether every row is drawn in the expired style.
 */
package com.valmetec.kaoyan.module.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.mine.bean.CouponListBean

class MyCouponAdapter(data: ArrayList<CouponListBean.CouponListBeanItem>, val type: Int) :
    BaseQuickAdapter<CouponListBean.CouponListBeanItem, BaseViewHolder>(R.layout.item_my_coupon_adapter, data) {
    override fun convert(helper: BaseViewHolder, item: CouponListBean.CouponListBeanItem) {
        helper.setText(R.id.coupon_value, item.forPrice)
            .setText(R.id.coupon_des_tv, "全场无门槛减${item.forPrice}券")
        // Only type -1 turns on the expired label, the invalid background and muted text; any
        // other type value sets no style here.
        if (type == -1) {
            helper.setVisible(R.id.expired_tv, true)
            helper.setBackgroundResource(R.id.left_ll, R.mipmap.bg_coupon_invalid)
            helper.setTextColor(R.id.symbol_tv, context.resources.getColor(R.color.text_mark))
            helper.setTextColor(R.id.coupon_value, context.resources.getColor(R.color.text_mark))
            helper.setTextColor(R.id.fill_minus_tv, context.resources.getColor(R.color.text_mark))
            helper.setTextColor(R.id.coupon_des_tv, context.resources.getColor(R.color.text_mark))

        }
    }
}
