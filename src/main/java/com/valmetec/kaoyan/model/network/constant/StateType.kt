/*
 * Lists the page states that network loading can report.
 */
package com.valmetec.kaoyan.model.network.constant

/**
 * 页面状态
 */
enum class StateType {
    SUCCESS,
    ERROR,
    EMPTY,
    NETWORK_ERROR,
    TIP
}
