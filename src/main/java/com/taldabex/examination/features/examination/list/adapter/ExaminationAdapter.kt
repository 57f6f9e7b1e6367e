/*
 * Lists ExaminationListItem entries by name and passes taps to the listener set through
 * setOnItemClickListener; until one is set, taps do nothing.
 */
package com.taldabex.examination.features.examination.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.module.ExaminationListItem

class ExaminationAdapter(private val mList: MutableList<ExaminationListItem>) : RecyclerView.Adapter<ExaminationAdapter.ViewHolder>() {

    private lateinit var mContext: Context
    private var mItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_examination_list, parent, false))
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.tvExamTitle.text = item.name
        // The start button and the whole row report the same item, so the listener cannot tell
        // which one was tapped.
        holder.tvExamStart.setOnClickListener {
            mItemClickListener?.onItemClick(item)
        }
        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(item)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once per holder and reused on every later bind of that holder.
         */
        val tvExamTitle: TextView = view.findViewById(R.id.tv_exam_title)
        val tvExamStart: TextView = view.findViewById(R.id.tv_exam_start)
    }

    interface OnItemClickListener {
        fun onItemClick(item: ExaminationListItem)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        mItemClickListener = itemClickListener
    }
}
