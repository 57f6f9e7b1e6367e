/*
 * Models a coupon list as an ArrayList subclass whose items each carry a selection flag.
 */
package com.valmetec.kaoyan.module.ui.mine.bean

class CouponListBean : ArrayList<CouponListBean.CouponListBeanItem>(){
    /**
     * isChosen is the only non-nullable field and starts false.
     */
    data class CouponListBeanItem(
        var couponName: String? = "",
        var forPrice: String? = "",
        var id: Int? = 0,
        var useCondition: Int? = 0,
        var couponId: Int? = 0,
        var isChosen: Boolean = false
    )
}
