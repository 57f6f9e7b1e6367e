package com.valmetec.kaoyan.module.ui.mine.bean

/**
 * One order: its status and payment (payMethod 1 Alipay, 2 WeChat), coupon and package;
 * failureTime ends an unpaid order.
 */
data class OrderDetailsBean(
    var id: Int? = 0,
    var orderNum: String? = "",
    var payStatus: Int? = 0,
    var payMethod: Int? = null,
    var amount: String? = "",
    var createTime: String? = "",
    var failureTime: String = "",
    var coupon: Coupon? = null,
    var meal: Meal? = null
) {
    data class Coupon(
        var forPrice: String? = ""
    )

    data class Meal(
        var id: Int? = 0,
        var mealName: String? = "",
        var littleLabel: String? = "",
        var startTime: String? = "",
        var endTime: String? = ""
    )
}
