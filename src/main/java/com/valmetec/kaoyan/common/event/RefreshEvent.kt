package com.valmetec.kaoyan.common.event

/** Lists reload when they show again. */
class RefreshEvent(val type: Int)
