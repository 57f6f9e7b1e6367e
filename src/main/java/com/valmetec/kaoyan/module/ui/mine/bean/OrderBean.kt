/*
 * Holds the order list as one array; each item is one order with its number, amount, package name,
 * label and validity times.
 */
package com.valmetec.kaoyan.module.ui.mine.bean

/**
 * The student's orders; payStatus 100 unpaid, 101 cancelled, 102 expired, 103 paid.
 */
class OrderBean : ArrayList<OrderBean.OrderBeanItem>() {
    /**
     * Every field has a default, so an item built with no arguments is valid. Every field is also
     * nullable, so readers must handle null.
     */
    data class OrderBeanItem(
        var id: Int? = 0,
        var orderNum: String? = "",
        var payStatus: Int? = 0,
        var amount: String? = "",
        var mealName: String? = "",
        var littleLabel: String? = "",
        var startTime: String? = "",
        var endTime: String? = ""
    )
}
