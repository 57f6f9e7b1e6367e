package com.taldabex.examination.features.examination.topic.module

/**
 * 每题答题时间log
 */
data class TimeLogList(
    val event: String,
    val data: String
)
