/*
 * Binds each exam paper row into the item_test_list layout, showing its paper name, a question
 * count, and a Chinese type label in logo_tv chosen from paperTypeId.
 */
package com.valmetec.kaoyan.module.ui.exam.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.exam.bean.ExamListBean

class MyExamListInfoAdapter(data: ArrayList<ExamListBean.Row>) :
    BaseQuickAdapter<ExamListBean.Row, BaseViewHolder>(R.layout.item_test_list, data) {
    override fun convert(helper: BaseViewHolder, item: ExamListBean.Row) {
        helper
            .setText(R.id.name_tv, item.paperName)
            .setText(R.id.question_bank_num_tv, "共${item.questionNum}道题")
        // Only type ids 1 to 4 set logo_tv; for any other id, including the default 0, this method
        // leaves that view untouched.
        when (item.paperTypeId) {
            1 -> {
                helper.setText(R.id.logo_tv, "模拟题")
            }
            2 -> {
                helper.setText(R.id.logo_tv, "历年真题")
            }
            3 -> {
                helper.setText(R.id.logo_tv, "章节测试题")
            }
            4 -> {
                helper.setText(R.id.logo_tv, "正式考试")
            }
        }
    }
}
