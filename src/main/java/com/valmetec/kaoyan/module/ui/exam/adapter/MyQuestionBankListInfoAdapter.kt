/*
 * Binds each course paper as its courseName and a count of paper sets from paperNum;
 * MyQuestionBankListAdapter uses it as its inner list and handles its clicks.
 */
package com.valmetec.kaoyan.module.ui.exam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.exam.bean.QuestionBankListBean

class MyQuestionBankListInfoAdapter(data: ArrayList<QuestionBankListBean.CoursePaper>) :
    BaseQuickAdapter<QuestionBankListBean.CoursePaper, BaseViewHolder>(R.layout.item_meal_question_bank_subject, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionBankListBean.CoursePaper) {
        helper
            .setText(R.id.name_tv, item.courseName)
            .setText(R.id.question_bank_num_tv, "共${item.paperNum}套试卷")
    }
}
