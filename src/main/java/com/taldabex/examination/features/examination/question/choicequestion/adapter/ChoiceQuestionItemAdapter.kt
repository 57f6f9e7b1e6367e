/*
 * Shows a section's questions as numbered tiles coloured by result. Short-answer items get a black
 * outline. Any other item gets a green fill when answer equals stuAnswer and a red fill when it
 * does not. When DetailsInfo is given and its id matches an item, that tile is redrawn with a
 * green outline to mark the current question. Tapping a tile passes the item's id to the listener
 * set through setItemClickListener.
 */
package com.taldabex.examination.features.examination.question.choicequestion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperList

class ChoiceQuestionItemAdapter(
    private var mList: List<QuestionPaperList>,
    private var mDetailsInfo: DetailsInfo?,
    private var mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionItemAdapter.ViewHolder>() {

    /**
     * Read when a tile is clicked, not when it is bound, so a listener set after binding still
     * takes effect here.
     */
    private var mItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(id: String)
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
        // Tiles are numbered from 1 by list position, not by any field of the item. Position 0
        // shows "1".
        holder.tvText.text = "${position + 1}"
        when (item.template) {
            "short_answer" -> {
                holder.tvText.setTextColor(mContext.resources.getColor(R.color.myTextColor))
                holder.tvText.setBackgroundResource(R.drawable.bg_black_round_line_5dp)
            }
            else -> {
                // The comparison uses Kotlin ==, so equal values count as correct even when they
                // are different objects.
                if (item.answer == item.stuAnswer) {
                    holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
                    holder.tvText.setBackgroundResource(R.drawable.bg_green_round_rect_5dp)
                } else {
                    holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
                    holder.tvText.setBackgroundResource(R.drawable.bg_red_round_rect_5dp)
                }
            }
        }

        // This runs after the result colouring, so it overrides it. Every branch sets both colour
        // and background, which keeps a recycled holder from showing another item's style.
        if (mDetailsInfo != null && mDetailsInfo?.id == item.id) {
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
            holder.tvText.setBackgroundResource(R.drawable.bg_green_round_line_5dp)
        }

        // The click passes item.id to the listener. With no listener the tap is ignored.
        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(item.id)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tv_text)
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

}
