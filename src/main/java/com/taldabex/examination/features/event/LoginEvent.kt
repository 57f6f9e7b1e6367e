package com.taldabex.examination.features.event

/**
 * Posted on RxBus when the question bank needs the host app to log in first (type 1).
 */
data class LoginEvent(val type: Int)
