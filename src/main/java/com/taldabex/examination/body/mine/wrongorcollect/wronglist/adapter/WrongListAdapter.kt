/*
 * Shows a list of WrongListInfo entries as RecyclerView rows and reports row taps to a listener.
 * The mType string passed in chooses one layout for every row: "course" gives the layout with a
 * cover image, and any other value gives the text-only layout. onBindViewHolder checks which
 * holder subtype it received and fills that subtype's views. The click listener is read only when
 * a row is tapped, so it can be set after the rows are bound.
 */
package com.taldabex.examination.body.mine.wrongorcollect.wronglist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.adapter.viewholder.WrongListViewHolder
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.module.WrongListInfo
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.RoundRadius

/**
 * mList is read directly and never copied. Changing its contents has to be followed by one of
 * RecyclerView's notify calls.
 */
class WrongListAdapter(private val mList: List<WrongListInfo>, private val mType: String, private val mContext: Context) :
    RecyclerView.Adapter<WrongListViewHolder>() {
    fun interface OnItemClickListener {
        fun onItemClick(item: WrongListInfo)
    }

    /**
     * While this is null, taps on rows do nothing.
     */
    private var mItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrongListViewHolder {
        // viewType is ignored, so every holder one adapter creates is the same subtype. For
        // example, "course" always gives a ClassListViewHolder.
        return when (mType) {
            "course" -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_wrong_class_list, parent, false)
                WrongListViewHolder.ClassListViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_wrong_topic_list, parent, false)
                WrongListViewHolder.TopicListViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: WrongListViewHolder, position: Int) {
        val item = mList[position]

        if (holder is WrongListViewHolder.ClassListViewHolder) {
            // Rounds the image with radius 24, passing true for all four corner flags.
            val options = RequestOptions.bitmapTransform(RoundRadius(24).apply {
                setNeedCorner(true,true,true,true)
            })
            // The load path is PreferHelper.getResources() with coverImage appended to it.
            Glide.with(mContext).load(PreferHelper.getResources() + item.coverImage)
                .apply(options).into(holder.ivPic)
            holder.tvTitle.text = item.categoryName
            holder.tvNum.text = "错题集：${item.count}"
            holder.tvTime.text = item.lastModifyTime
            // Each bind replaces the click handler left on a recycled view. The new handler
            // captures this position's item.
            holder.itemView.setOnClickListener {
                mItemClickListener?.onItemClick(item)
            }
        } else if (holder is WrongListViewHolder.TopicListViewHolder) {
            holder.tvTitle.text = item.categoryName
            holder.tvNum.text = "错题集：${item.count}"
            holder.tvTime.text = item.lastModifyTime
            holder.itemView.setOnClickListener {
                mItemClickListener?.onItemClick(item)
            }
        }

    }

    /**
     * Passing null removes the listener.
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.mItemClickListener = itemClickListener
    }
}
