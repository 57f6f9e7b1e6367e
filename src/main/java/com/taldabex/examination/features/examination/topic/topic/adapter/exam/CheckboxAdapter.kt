/*
 * Lists the options of one PaperQuestionItem as tappable rows that allow several choices. Each row
 * is drawn green with white text when that option's isCheck flag is set, and gray with black text
 * otherwise. The adapter only reports taps. It passes the question and the row position to the
 * listener given through setItemClickListener. It never writes isCheck, so a new choice shows only
 * after that listener changes the flag and has the rows bound again.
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
 * 多选题
 */
class CheckboxAdapter(private val mPaperQuestionItem: PaperQuestionItem, private val mContext: Context) : RecyclerView.Adapter<CheckboxAdapter.ViewHolder>() {

    private var mItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates the same row layout as RadioAdapter, so the two adapters differ only in how
        // they decide which rows are highlighted.
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio_item, parent, false))
    }

    override fun getItemCount(): Int {
        // A null option list counts as zero rows, so onBindViewHolder never runs for it and the !!
        // below cannot fire on that path.
        return mPaperQuestionItem.item?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mPaperQuestionItem.item?.get(position)!!.apply {
            holder.tvText.text = option
            if (isCheck) {
                holder.tvText.setBackgroundResource(R.drawable.bg_major_item_select_green_round_rect_8dp)
                holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
            } else {
                holder.tvText.setBackgroundResource(R.drawable.bg_gray_round_rect_8dp)
                holder.tvText.setTextColor(mContext.resources.getColor(R.color.colorBlack))
            }
            holder.itemView.setOnClickListener {
                // Until a listener is set, taps do nothing. The position passed on is the one this
                // row was bound with.
                mItemClickListener?.onItemClick(mPaperQuestionItem, position)
            }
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
