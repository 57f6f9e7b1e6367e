package com.valmetec.kaoyan.common.event

/** Show this tab of the main screen. */
class SwitchFragmentEvent(val position: Int)
