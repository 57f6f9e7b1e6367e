/*
 * Shows one numbered cell per question in a section and styles each cell by its answer state.
 * onBindViewHolder reads mList and mExamList at the same position and first applies a base
 * outline. It then overrides that outline with a green highlight when the question's id equals
 * mDetailsInfo's id. A tap reports the question's id to the listener set with
 * setItemClickListener.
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
import com.taldabex.examination.features.examination.topic.module.ExamInfo
import com.taldabex.examination.features.examination.topic.module.PaperQuestionItem

class ChoiceQuestionItemAdapter(
    private val mList: List<PaperQuestionItem>,
    private val mExamList: List<ExamInfo>,
    private val mDetailsInfo: DetailsInfo?,
    private val mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionItemAdapter.ViewHolder>() {

    private var mItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tv_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_choice_question_item_other, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        val examItem = mExamList[position]
        // Numbers are one-based: position 0 displays "1".
        holder.tvText.text = (position + 1).toString()

        // Each bind resets the base style, so a recycled holder never keeps a green highlight from
        // an earlier item. An entry with a blank answer and no images gets the black outline; an
        // answered entry, or one with images, gets the gray outline.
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

        // Runs after the base style so that it takes precedence. A null mDetailsInfo, which
        // ChoiceQuestionAdapter passes to non-matching sections, leaves every cell unhighlighted.
        if (mDetailsInfo != null && mDetailsInfo.id == item.id) {
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
            holder.tvText.setBackgroundResource(R.drawable.bg_green_round_line_5dp)
        }

        holder.itemView.apply {
            setOnClickListener {
                // The listener is read at click time, so a null listener makes the tap do nothing.
                mItemClickListener?.onItemClick(item.id)
            }
        }
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(id: String)
    }
}
