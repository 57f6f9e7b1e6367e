package com.taldabex.examination.features.examination.topic.module.tidy

import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem
import java.io.Serializable

/**
 * 阅读理解正文模式 子问题与子问题的位置
 *
 * @param mSubQuestionsItem 阅读理解子问题
 * @param position 阅读理解子问题的位置
 * */
data class ReadExamInfo(
    val position: Int,
    val mSubQuestionsItem: SubQuestionsItem
) : Serializable
