package com.valmetec.kaoyan.common.event

/**
 * An Alipay result, and whether it answers a new order or a pending one.
 */
class PayEvent(val mResult: Map<String, String>, val eventType: PayEventType) {
    enum class PayEventType { ORDER_INFO, ORDER_PAY }
}
