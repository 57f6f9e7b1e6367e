/*
 * Renders DialogItem texts as selectable rounded chips and reports taps to a listener. The row at
 * selectPosition gets the green background and white text, and every other row gets the gray
 * outline and black text. The adapter never changes selectPosition itself, so the caller must set
 * it in onItemClick and notify the adapter for the highlight to move.
 */
package com.taldabex.examination.features.examination.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.module.DialogItem

class DialogAdapter(private val mList: MutableList<DialogItem>, mType: Int) : RecyclerView.Adapter<DialogAdapter.ViewHolder>() {

    private lateinit var mContext: Context
    private var mItemClickListener: OnItemClickListener? = null
    private val type: Int = mType
    /**
     * The value -1 matches no position, so no row is highlighted until the caller sets a valid
     * index.
     */
    var selectPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Saved here for onBindViewHolder to use. RecyclerView creates a holder before it binds
        // one, so this lateinit field is set by the time it is read.
        mContext = parent.context
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_examination_time, parent, false))
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        // Type 1 appends 年, so text 2020 shows as 2020年, and type 2 shows the text as is. Any
        // other type sets no text on the row.
        when (type) {
            1 -> holder.tvText.text = String.format("%s年", item.text)
            2 -> holder.tvText.text = item.text
        }
        if (selectPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.bg_major_item_select_green_round_rect_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_major_item_gray_round_line_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.colorBlack))
        }
        holder.itemView.setOnClickListener {
            // The position is the one captured when this row was bound.
            mItemClickListener?.onItemClick(item, position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(R.id.tv_text)
    }

    interface OnItemClickListener {
        fun onItemClick(item: DialogItem, position: Int)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        mItemClickListener = itemClickListener
    }

}
