package com.taldabex.examination.features.examination.list.module

import java.io.Serializable

/**
 * @param id  试卷id
 *
 * @param code 试卷类型码
 * @param name  试卷名字
 * @param year  试卷年份
 * @param creatorId  创建者Id
 * @param attentionInformation  注意信息
 * @param duration  考试时长
 * @param scoreTotal  总分
 * @param paperTypeId  试卷类型
 * @param province 省份
 * @param answerCount   回答试卷次数
 *
 */
data class ExaminationListItem(
    val id: Int,
    val code: String?,
    val name: String?,
    val year: String?,
    val creatorId: String?,
    val attentionInformation: String?,
    val duration: String?,
    val scoreTotal: String?,
    val paperTypeId: String?,
    val province: String?,
    val answerCount: String?
) : Serializable {

}
