/*
 * Shows a fixed two-row summary of one ExaminationListItem inside a nested list: row 0 holds
 * score, paper type and answering time, and row 1 holds the paper notes. getItemViewType maps each
 * position to OTHERS or STATE, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder decides what to fill by the holder's subclass.
 */
package com.taldabex.examination.features.examination.start.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.start.adapter.viewholder.ExaminationContentViewHolder

class ExaminationContentAdapter(private val mExaminationListItem: ExaminationListItem, private val mContext: Context) :
    RecyclerView.Adapter<ExaminationContentViewHolder>() {

    /**
     * View-type keys returned by getItemViewType and matched in onCreateViewHolder; any type other
     * than OTHERS gets the STATE layout.
     */
    companion object {
        private val OTHERS = 0
        private val STATE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExaminationContentViewHolder = when (viewType) {
        OTHERS -> {
            ExaminationContentViewHolder.OthersViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.adapter_examination_start_content_others, parent, false)
            )
        }
        else -> {
            ExaminationContentViewHolder.StateViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.adapter_examination_start_content_state, parent, false)
            )
        }
    }


    override fun onBindViewHolder(holder: ExaminationContentViewHolder, position: Int) {
        when (holder) {
            is ExaminationContentViewHolder.OthersViewHolder -> {
                holder.tvScore.text = "卷面总分：" + mExaminationListItem.scoreTotal + "分"
                // Only paperTypeId "1" or "2" sets a type label; any other value, null included,
                // leaves tvType's text as it was.
                when (mExaminationListItem.paperTypeId) {
                    "1" -> holder.tvType.text = "试卷类型：模拟考试"
                    "2" -> holder.tvType.text = "试卷类型：历年真题"
                }
                holder.tvTime.text = "作答时间：" + mExaminationListItem.duration + "分钟"
            }
            is ExaminationContentViewHolder.StateViewHolder -> {
                holder.tvState.text = "卷面说明：" + mExaminationListItem.attentionInformation
            }
        }

    }

    /**
     * The row count never depends on the item's data, so both rows always appear, even when fields
     * are empty.
     */
    override fun getItemCount(): Int = 2
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return OTHERS
        if (position == 1) return STATE
        return OTHERS
    }
}
