/*
 * Shows each item's mealName above an inner vertical list of its course papers, and tapping a
 * paper starts MyExamListActivity with that paper's courseId. Every bind rebuilds the inner
 * adapter and layout manager from a fresh copy of coursePapers.
 */
package com.valmetec.kaoyan.module.ui.exam.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.exam.bean.QuestionBankListBean
import com.valmetec.kaoyan.module.ui.exam.view.MyExamListActivity

class MyQuestionBankListAdapter(data: ArrayList<QuestionBankListBean.ExamListBeanItem>) :
    BaseQuickAdapter<QuestionBankListBean.ExamListBeanItem, BaseViewHolder>(R.layout.item_meal_question_bank_list, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionBankListBean.ExamListBeanItem) {
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_plan_info_list)
        helper.setText(R.id.plan_name_tv, item.mealName)
        val list = ArrayList<QuestionBankListBean.CoursePaper>()
        // A null coursePapers throws NullPointerException here, while an empty list just leaves
        // the inner list blank.
        list.addAll(item.coursePapers!!)
        val adapter = MyQuestionBankListInfoAdapter(list)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, i ->
            val intent = Intent(context, MyExamListActivity::class.java)
            // Position i indexes the same copied list given to the inner adapter, so the extra
            // carries the tapped row's courseId.
            intent.putExtra("courseId", list[i].courseId)
            context.startActivity(intent)
        }
    }
}
