/*
 * Shows one numbered square for each sub-question in a choice-question list and styles it from the
 * exam entry at the same position. The square for the sub-question that the details screen is on
 * is highlighted. mList and mExamList are read by the same index, so mExamList must have at least
 * as many entries as mList. Clicking a square posts two bus events, and the second one carries the
 * sub-question id.
 */
package com.taldabex.examination.features.examination.topic.choicequestion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.topic.module.ExamItem
import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem
import com.taldabex.examination.utils.BusUtils

/**
 * Description:选择题目列表条目适配器
 */
class ChoiceQuestionReadItemAdapter(
    private val mList: MutableList<SubQuestionsItem>,
    private val mExamList: MutableList<ExamItem>,
    private val mDetailsInfo: DetailsInfo?,
    private val mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionReadItemAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tv_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_choice_question_item_other, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Position 0 shows "1". The colors are set on every bind because a recycled holder keeps the
     * colors of the row it last showed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = mList[position]
        val examItem = mExamList[position]
        holder.tvText.text = "" + (position + 1)

        // The black outline appears only when the entry has no answer and no images. An answer or
        // any images gives the gray outline.
        if (examItem.answer.isNullOrBlank()) {
            if (examItem.imgs.isNullOrEmpty()) {
                holder.tvText.setTextColor(mContext.resources.getColor(R.color.myTextColor))
                holder.tvText.setBackgroundResource(R.drawable.bg_black_round_line_5dp)
            } else {
                holder.tvText.setTextColor(mContext.resources.getColor(R.color.myTextColor))
                holder.tvText.setBackgroundResource(R.drawable.bg_gray_round_line_5dp)
            }
        } else {
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.myTextColor))
            holder.tvText.setBackgroundResource(R.drawable.bg_gray_round_line_5dp)
        }


        // This runs after the base style, so the green background and white text of the current
        // sub-question replace it. When mDetailsInfo is null, no square is highlighted.
        if (mDetailsInfo != null && mDetailsInfo.childId == item.id) {
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
            holder.tvText.setBackgroundResource(R.drawable.bg_green_round_line_5dp)
        }

        holder.itemView.setOnClickListener {
            // The event without a payload is posted before the one that carries the id.
            BusUtils.post("ChoiceQuestionFragment")
            BusUtils.post("choiceQuestionRead", item.id)
        }
    }
}
