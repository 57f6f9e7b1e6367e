package com.taldabex.examination.features.examination.topic.module.tidy

import java.io.Serializable

/**
 * 简答题ID与对应正文
 *
 * @param text 简答题正文
 * */
data class ShortAnswerInfo(val id: String, val text: String?) : Serializable
