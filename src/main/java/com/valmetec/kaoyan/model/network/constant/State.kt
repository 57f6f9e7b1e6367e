package com.valmetec.kaoyan.model.network.constant

/**
 * 当前网络加载的状态
 */
data class State(
        var code: StateType,
        var message: String = "",
        var tip: Int = 0
)
