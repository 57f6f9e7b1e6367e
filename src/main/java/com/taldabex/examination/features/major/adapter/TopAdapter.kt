/*
 * Lists the TopMajorItem entries by name for row 0 of the major picker. The entry at
 * selectPosition is drawn with the green rounded background and write text, and the others with
 * the gray outline and black text. A tap only forwards the item and its position to the
 * OnClickListener. To show a new choice, the caller must assign selectPosition and refresh,
 * because the adapter never updates it on its own.
 */
package com.taldabex.examination.features.major.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.major.module.TopMajorItem

class TopAdapter(
    private val mList: List<TopMajorItem>,
    private val mContext: Context
) : RecyclerView.Adapter<TopAdapter.ViewHolder>() {
    /**
     * Defaults to 0, which marks the first entry. An out-of-range value leaves no entry marked.
     */
    var selectPosition: Int = 0
    /**
     * Null until setOnClickListener is called, and taps before that are ignored.
     */
    private var onClickListener: OnClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMajorItem: TextView

        init {
            tvMajorItem = view.findViewById(R.id.tv_major_item)
        }
    }

    interface OnClickListener {
        fun onClick(item: TopMajorItem, position: Int)
    }

    fun setOnClickListener(l: OnClickListener) {
        onClickListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is not attached here, because the RecyclerView attaches it itself.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_major_item_new, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.tvMajorItem.text = item.name

        //设置选中状态
        if (selectPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.bg_major_item_select_green_round_rect_50dp)
            holder.tvMajorItem.setTextColor(mContext.resources.getColor(R.color.write))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_major_item_gray_round_line_50dp)
            holder.tvMajorItem.setTextColor(mContext.resources.getColor(R.color.colorBlack))
        }

        // The listener field is read on each tap, so replacing it takes effect without rebinding.
        holder.itemView.setOnClickListener {
            if (onClickListener != null) {
                onClickListener!!.onClick(item, position)
            }
        }
    }
}
