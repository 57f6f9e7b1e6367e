/*
 * Shows the options of a single-choice question and, once an answer is picked, marks it right or
 * wrong against trueAnswer. Options and answers are compared as strings by value.
 */
package com.valmetec.kaoyan.module.ui.home.adapter.aicourse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R

/**
 * 单项选择的选项
 */
class SingleAnswerAdapter(var trueAnswer:String?=null,data:ArrayList<String>):BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_answer,data){

    /**
     * Set by the caller when the user picks an option. The adapter has to be notified afterwards
     * before any row shows the result.
     */
    var selectedAnswer:String?=null

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.answer_tv, item)
        // Until an answer is picked (null or blank), rows show only their option text.
        if(!selectedAnswer.isNullOrBlank()){
            // On a correct pick, only the chosen row is marked, with the right-answer style and
            // white text.
            if(selectedAnswer == trueAnswer){
                if(item == selectedAnswer){
                    helper.setText(R.id.state_tv,"正确")
                    helper.setBackgroundResource(R.id.answer_tv, R.drawable.bg_answer_right_c20)
                    helper.setTextColorRes(R.id.answer_tv, R.color.white)
                }
            }else{
                // On a wrong pick, the chosen row is marked wrong in red and the true answer is
                // shown with a bordered style. For example, with options A, B and C, trueAnswer B
                // and a pick of C, C shows 错误, B shows 正确, and A is left as it is.
                if(item == selectedAnswer) {
                    helper.setText(R.id.state_tv,"错误")
                    helper.setBackgroundResource(R.id.answer_tv, R.drawable.bg_red_c20)
                    helper.setTextColorRes(R.id.answer_tv, R.color.white)
                }
                // This check is separate from the one above, so any option whose text equals
                // trueAnswer is marked correct.
                if (item == trueAnswer) {
                    helper.setText(R.id.state_tv,"正确")
                    helper.setBackgroundResource(R.id.answer_tv, R.drawable.bg_white_border_right_1_c20)
                    helper.setTextColorRes(R.id.answer_tv, R.color.color_first_text)
                }
            }
        }
    }
}
