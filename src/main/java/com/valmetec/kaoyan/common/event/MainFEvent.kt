package com.valmetec.kaoyan.common.event

/** The privacy consent's answer: firstOpenApp true when it is declined. */
class MainFEvent(val firstOpenApp: Boolean)
