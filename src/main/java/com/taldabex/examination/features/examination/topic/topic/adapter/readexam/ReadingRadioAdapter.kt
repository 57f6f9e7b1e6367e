/*
 * Shows the options of one single-choice or judge sub-question as a list and highlights the row
 * whose index equals selectPosition. A click only forwards the sub-question and row position to
 * the OnItemClickListener. The listener must set selectPosition and refresh the list for the
 * highlight to move.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.readexam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem

/**
 * 阅读题单选/判断小题的选项列表
 */
class ReadingRadioAdapter(private val mSubQuestionsItem:SubQuestionsItem,private val mContext:Context) : RecyclerView.Adapter<ReadingRadioAdapter.ViewHolder>() {
    private var mItemClickListener: OnItemClickListener?=null
    /**
     * -1 matches no row, so nothing is highlighted until a selection is made.
     */
    var selectPosition=-1

    // 创建视图视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio_item, parent, false))
    }


    override fun getItemCount(): Int {
        // A null option list gives an empty list.
        return mSubQuestionsItem.item?.size?:0
    }

    // 绑定数据
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val choiceItem = mSubQuestionsItem.item?.get(position)
        holder.tvText.text=choiceItem?.option
        // Both branches set background and text colour, so a reused row never keeps the selected
        // style.
        if (selectPosition==position){
            holder.tvText.setBackgroundResource(R.drawable.bg_major_item_select_green_round_rect_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.write))
        }else{
            holder.tvText.setBackgroundResource(R.drawable.bg_gray_round_rect_8dp)
            holder.tvText.setTextColor(mContext.resources.getColor(R.color.colorBlack))
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mItemClickListener !=null){
                    // position is the index from bind time, captured in the click handler.
                    mItemClickListener?.onItemClick(mSubQuestionsItem,position)
                }
            }
        })
    }

    // 定义itemClick监听
    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    // 自定义ViewHolder
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText:TextView =view.findViewById(R.id.tv_text)
    }


    // onItemClick 回调监听
    interface OnItemClickListener{
        fun onItemClick(item: SubQuestionsItem, position: Int)
    }
}
