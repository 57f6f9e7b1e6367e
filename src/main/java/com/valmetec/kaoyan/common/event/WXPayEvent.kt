package com.valmetec.kaoyan.common.event

/** The WeChat payment's result: 1 paid, 2 failed, 3 cancelled. */
class WXPayEvent(val message: Int)
