/*
 * Displays question papers in a RecyclerView, with one row per QuestionPaperInfo showing its name,
 * a formatted interval and its creation time. Rows come from the adapter_question_paper_list
 * layout and are filled by position. A row click hands that row's QuestionPaperInfo to the
 * optional OnItemClickListener.
 */
package com.taldabex.examination.features.examination.question.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperInfo
import com.taldabex.examination.utils.TimeUtils

class QuestionPaperListAdapter(private val mList: List<QuestionPaperInfo>, private val mContext: Context) :
    RecyclerView.Adapter<QuestionPaperListAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called; while it is null, row clicks are ignored.
     */
    private var mItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_question_paper_list, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = mList[position]
        holder.tvText.text = item.paperName
        // A null timeInterval skips this step, so tvFrequently keeps whatever text it already had;
        // a value of 90 is passed to TimeUtils.getLongTime as 90000.
        if (item.timeInterval != null) {
            // seconds to milliseconds
            holder.tvFrequently.text = TimeUtils.getLongTime(item.timeInterval * 1000)
        }
        holder.tvTime.text = item.createTIme
        // The listener is read at click time, so setting it after binding still works.
        holder.itemView.setOnClickListener { if (mItemClickListener != null) mItemClickListener!!.onItemClick(item) }
    }

    interface OnItemClickListener {
        fun onItemClick(item: QuestionPaperInfo)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvText: TextView
        val tvFrequently: TextView
        val tvTime: TextView

        init {
            tvText = v.findViewById(R.id.tv_text)
            tvFrequently = v.findViewById(R.id.tv_frequently)
            tvTime = v.findViewById(R.id.tv_time)
        }
    }
}
