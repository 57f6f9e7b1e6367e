/*
 * Displays a fixed list of CourseInfo entries in a RecyclerView, with one row per entry showing
 * only its name. Rows come from the adapter_course_dialog layout and are filled by position in
 * onBindViewHolder. Clicks are reported through the optional OnItemClickListener.
 */
package com.taldabex.examination.features.examination.question.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.list.module.CourseInfo

class CourseDialogAdapter(private val mList: List<CourseInfo>, private val mContext: Context) :
    RecyclerView.Adapter<CourseDialogAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called; while it is null, row clicks do nothing.
     */
    private var mItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.adapter_course_dialog, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.tvText.text = item.name
        // The listener is read when the click happens, not at bind time, so a listener set after
        // the rows are shown still receives clicks.
        holder.itemView.setOnClickListener { if (mItemClickListener != null) mItemClickListener!!.onItemClick(item) }
    }

    interface OnItemClickListener {
        fun onItemClick(item: CourseInfo)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvText: TextView

        init {
            tvText = v.findViewById(R.id.tv_text)
        }
    }
}
