/*
 * Lists the options of one PaperQuestionItem as tappable rows and highlights at most one of them.
 * The row whose position equals selectPosition is drawn green with white text, and every other row
 * is gray with black text. The selection is kept in the adapter rather than in the option data, so
 * the highlight moves only after the code handling a tap sets selectPosition and has the rows
 * bound again.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.module.PaperQuestionItem

/**
 * 单选题
 */
class RadioAdapter(private val mPaperQuestionItem: PaperQuestionItem, private val mContext: Context) : RecyclerView.Adapter<RadioAdapter.ViewHolder>() {
    /**
     * -1 matches no position, so every row starts unhighlighted. Setting it to 2 highlights the
     * third option the next time rows are bound.
     */
    var selectPosition = -1

    private var mItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mPaperQuestionItem.item?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount reports zero rows when the option list is null, so binding only runs for
        // positions inside the list.
        val item = mPaperQuestionItem.item?.get(position)
        holder.tvText.text = item?.option
        if (this@RadioAdapter.selectPosition == position) {
            holder.tvText.setBackgroundResource(R.drawable.bg_major_item_select_green_round_rect_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
        } else {
            holder.tvText.setBackgroundResource(R.drawable.bg_gray_round_rect_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.colorBlack))

        }
        holder.itemView.setOnClickListener {
            // The tap is only reported: selectPosition is left unchanged here, so the highlight
            // stays where it was until the listener updates it.
            mItemClickListener?.onItemClick(mPaperQuestionItem, position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tv_text)
    }

    /**
     * 设置条目点击事件的监听器
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        /**
         * 条目点击事件的回调方法
         */
        fun onItemClick(item: PaperQuestionItem, position: Int)

    }
}
