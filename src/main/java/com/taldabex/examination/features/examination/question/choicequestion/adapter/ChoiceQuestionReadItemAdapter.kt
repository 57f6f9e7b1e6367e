/*
 * Draws the sub-questions of one reading passage as numbered tiles, using the same colouring rules
 * as the ordinary question grid. Short-answer items get a black outline, answers equal to
 * stuAnswer get a green fill, and any other answer gets a red fill. The sub-question whose id
 * equals DetailsInfo.childId is marked with a green outline. Instead of calling a listener, a tap
 * posts two BusUtils events, so the reaction is handled wherever those event names are received.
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
import com.taldabex.examination.features.examination.question.details.module.SubQuestionPaperList
import com.taldabex.examination.utils.BusUtils

class ChoiceQuestionReadItemAdapter(
    private var mList: List<SubQuestionPaperList>,
    private var mDetailsInfo: DetailsInfo?,
    private var mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionReadItemAdapter.ViewHolder>() {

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
        // Numbering restarts at 1 in each passage because it comes from this adapter's position.
        holder.tvText.text = "${position + 1}"
        when (item.template) {
            "short_answer" -> {
                holder.tvText.setTextColor(mContext.resources.getColor(R.color.myTextColor))
                holder.tvText.setBackgroundResource(R.drawable.bg_black_round_line_5dp)
            }
            else -> {
                // Same check as the ordinary grid: answer == stuAnswer gives green, and anything
                // else that is not short-answer gives red.
                if (item.answer == item.stuAnswer) {
                    holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
                    holder.tvText.setBackgroundResource(R.drawable.bg_green_round_rect_5dp)
                } else {
                    holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
                    holder.tvText.setBackgroundResource(R.drawable.bg_red_round_rect_5dp)
                }
            }
        }

        // The match uses childId rather than id, because these tiles are sub-questions. The
        // highlight is applied last, so it overrides the result colour.
        if (mDetailsInfo != null && mDetailsInfo?.childId == item.id) {
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
            holder.tvText.setBackgroundResource(R.drawable.bg_green_round_line_5dp)
        }

        // Two events are posted in order. The first carries no data and the second carries the
        // tapped sub-question's id. Receivers of the second event get the id as its payload.
        holder.itemView.setOnClickListener {
            BusUtils.post("ChoiceQuestionFragmentQuestion")
            BusUtils.post("choiceQuestionReadQuestion", item.id)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: TextView = itemView.findViewById(R.id.tv_text)
    }

}
