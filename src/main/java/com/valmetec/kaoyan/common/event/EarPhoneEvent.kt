package com.valmetec.kaoyan.common.event

/** A button of the earphones was pressed. */
class EarPhoneEvent(val type: Int)
