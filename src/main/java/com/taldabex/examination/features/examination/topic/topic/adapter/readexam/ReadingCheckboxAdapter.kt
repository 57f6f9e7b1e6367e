/*
 * Lists the choices of one SubQuestionsItem as tappable rows, with checked choices drawn green
 * with white text and the rest gray with black text. A tap only reports the sub-question and the
 * row index to the listener. The adapter never changes isCheck itself, so a row's look changes
 * only after the host updates the choice and the row is rebound.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.readexam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem

class ReadingCheckboxAdapter(private val mSubQuestionsItem: SubQuestionsItem,
                             private val mContext: Context) : RecyclerView.Adapter<ReadingCheckboxAdapter.ViewHolder>() {

    /**
     * This is null until setItemClickListener is called, and row taps are ignored while it is
     * null.
     */
    private var mItemClickListener: OnItemClickListener? = null

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * A null choice list gives zero rows, so nothing is bound.
     */
    override fun getItemCount(): Int = mSubQuestionsItem.item?.size?:0

    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        // The !! cannot fail for a null list, because getItemCount returns 0 then and RecyclerView
        // binds only positions below that count.
        val choice = mSubQuestionsItem.item?.get(position)!!
        holder.tvText.text = choice.option
        // Both branches set the background and the text color, so a recycled row never keeps the
        // style of the choice it showed before.
        if (choice.isCheck) {
            holder.tvText.setBackgroundResource(R.drawable.bg_major_item_select_green_round_rect_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
        } else {
            holder.tvText.setBackgroundResource(R.drawable.bg_gray_round_rect_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.colorBlack))
        }

        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time; if the host reacts by flipping
            // isCheck, it must notify the adapter to restyle the row.
            mItemClickListener?.onItemClick(mSubQuestionsItem, position)
        }
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.mItemClickListener = itemClickListener
    }

    inner class ViewHolder(@NonNull view: View) : RecyclerView.ViewHolder(view) {
        val tvText = view.findViewById(R.id.tv_text) as TextView
    }

    interface OnItemClickListener {
        fun onItemClick( @NonNull item: SubQuestionsItem,  @NonNull position: Int)
    }

}
