/*
 * Lists the passage questions of a reading-comprehension section. Each row shows a number, such as
 * "1、" for position 0, and a four-column grid of its secondary questions. Rows read mList and
 * mExamList at the same position. The grid is handed to ChoiceQuestionReadItemAdapter together
 * with mDetailsInfo, which ChoiceQuestionAdapter passes only to the matching section.
 */
package com.taldabex.examination.features.examination.topic.choicequestion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.topic.module.ExamInfo
import com.taldabex.examination.features.examination.topic.module.PaperQuestionItem

class ChoiceQuestionReadAdapter(
    private val mList: List<PaperQuestionItem>,
    private val mExamList: List<ExamInfo>,
    private val mDetailsInfo: DetailsInfo?,
    private val mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionReadAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvNum: TextView = view.findViewById(R.id.tv_num)
        val recyclerChoiceQuestionItemRead: RecyclerView =
            view.findViewById(R.id.recycler_choice_question_item_read)
    }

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
        // mExamList must be at least as long as mList, because both lists are indexed by the same
        // position.
        val info = mExamList[position]

        holder.tvNum.text = (position + 1).toString() + "、"

        holder.recyclerChoiceQuestionItemRead.apply {
            layoutManager = GridLayoutManager(mContext, 4)
            // When the exam entry has no secondary list, the adapter becomes null and the row
            // shows only its number with an empty grid. Otherwise the item's secondary questions
            // and that list are paired inside the nested adapter.
            adapter = info.examAppSecondaryQuestionBoList?.let {
                ChoiceQuestionReadItemAdapter(
                    item.examPaperSecondaryQuestionList,
                    it,
                    mDetailsInfo,
                    mContext
                )
            }

        }
    }

}
