/*
 * Models the bank list as an ArrayList of meal items, each with a mealName and course papers,
 * which MyQuestionBankListAdapter and its inner adapter bind.
 */
package com.valmetec.kaoyan.module.ui.exam.bean

class QuestionBankListBean : ArrayList<QuestionBankListBean.ExamListBeanItem>(){

    data class ExamListBeanItem(
        var coursePapers: List<CoursePaper>? = emptyList(),
        var mealId: Int? = 0,
        var mealName: String? = ""
    )

    data class CoursePaper(
        var courseId: Int? = 0,
        var courseName: String? = "",
        var paperNum: Int? = 0
    )
}
