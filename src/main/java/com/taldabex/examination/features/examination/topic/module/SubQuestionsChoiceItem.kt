package com.taldabex.examination.features.examination.topic.module

import java.io.Serializable

/**
 * 选择题的答案
 */
data class SubQuestionsChoiceItem(val option: String, val value: String, var isCheck: Boolean = false) :
    Serializable
