/*
 * Lists the passages of a reading-comprehension section, each numbered like "1、" above a
 * four-column grid of its sub-questions drawn by ChoiceQuestionReadItemAdapter. The DetailsInfo
 * received from the section adapter is passed on to every passage unchanged. Which tile gets
 * highlighted is then decided lower down by childId. This adapter sets no click handling of its
 * own, because sub-question taps are reported by the item adapter.
 */
package com.taldabex.examination.features.examination.question.choicequestion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperList

class ChoiceQuestionReadAdapter(
    private var mList: List<QuestionPaperList>,
    private var mDetailsInfo: DetailsInfo?,
    private var mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionReadAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_choice_question_item_read, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        // The number is the list position plus one followed by "、", so the first passage reads
        // "1、".
        holder.tvNum.text = "${position + 1}、"
        holder.recyclerChoiceQuestionItemRead.run {
            // Four sub-question tiles per row. For example, 6 sub-questions fill one row of 4 and
            // one of 2.
            layoutManager = GridLayoutManager(mContext, 4)
            // In both branches the nested adapter receives the current mDetailsInfo: the object
            // itself when it is set, and null otherwise.
            adapter = if (mDetailsInfo != null) {
                ChoiceQuestionReadItemAdapter(
                    item.examPaperSecondaryQuestionList,
                    mDetailsInfo,
                    mContext
                )
            } else {
                ChoiceQuestionReadItemAdapter(
                    item.examPaperSecondaryQuestionList,
                    null,
                    mContext
                )
            }
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerChoiceQuestionItemRead: RecyclerView =
            itemView.findViewById(R.id.recycler_choice_question_item_read)
        val tvNum: TextView = itemView.findViewById(R.id.tv_num)
    }
}
