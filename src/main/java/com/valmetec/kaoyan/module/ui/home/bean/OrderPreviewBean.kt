package com.valmetec.kaoyan.module.ui.home.bean

/**
 * The order before it is placed: package, dates, prices, the recruiting teacher and the
 * instalment plans (flag marks the current one).
 */
data class OrderPreviewBean(
    var mealName: String? = "",
    var littleLabel: String? = "",
    var startTime: String? = "",
    var endTime: String? = "",
    var presentPrice: String? = "",
    var totalPrice: String? = "",
    var discountPrice: String? = "",
    var user: User? = null,
    var dividePlans: List<DividePlan>? = listOf()
) {
    data class User(
        var id: Int? = 0,
        var nickName: String? = ""
    )

    data class DividePlan(
        var id: Int? = 0,
        var flag: Boolean? = false,
        var divideNum: String? = "",
        var dividePrice: String? = ""
    )
}
