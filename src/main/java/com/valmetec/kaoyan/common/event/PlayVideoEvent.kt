package com.valmetec.kaoyan.common.event

/** Play the video at this position of the list. */
class PlayVideoEvent(val position: Int)
