/*
 * Shows up to six picture thumbnails for one sub-question in a grid or list, loading each entry
 * with Glide as either a remote URL or a local file path. Tapping a thumbnail calls the listener
 * given to setItemClickListener with the sub-question and that entry. Tapping the delete icon
 * posts a "deleteReadPic" event through BusUtils instead of changing the list itself. The listener
 * is read when the click happens, so it may be set after rows are bound.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.readexam

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem
import com.taldabex.examination.features.examination.topic.module.tidy.ReadingShortInfo
import com.taldabex.examination.utils.BusUtils

class ReadingTopicSimpleAdapter(private val mSubQuestionsItem: SubQuestionsItem, private val mUrls: List<String>, private val mContext: Context) : RecyclerView.Adapter<ReadingTopicSimpleAdapter.ViewHolder>() {
    private lateinit var options: RequestOptions
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_simple_item, parent, false))
    }

    override fun getItemCount(): Int {
        // Caps the row count, so with 9 entries only positions 0 to 5 are bound and the last three
        // never show.
        return if (mUrls.size < 6) {
            mUrls.size
        } else {
            6//限制图片数量，最多6张
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mUrls[position]
        // RESOURCE caches the decoded, center-cropped result on disk, so later binds of the same
        // entry skip decoding.
        options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
        if (item.startsWith("http")) {
            Glide.with(mContext).load(item).apply(options).into(holder.ivPic)
        } else {
            Glide.with(mContext).load(String.format("file://%s", item)).apply(options).into(holder.ivPic)
        }
        holder.ivPic.setOnClickListener {
            // With no listener set, a tap does nothing.
            if (mItemClickListener != null) {
                mItemClickListener!!.onPictureClick(mSubQuestionsItem, item)
            }
        }
        holder.ivDelete.setOnClickListener {
            //移除指定索引图片
            val bundle = Bundle()
            // The position is captured at bind time and sent with the entry, so the receiver
            // learns which picture to remove.
            bundle.putSerializable("ReadingPicInfo", ReadingShortInfo(mSubQuestionsItem, item, position))
            BusUtils.post("deleteReadPic", bundle)
        }
    }

    class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.iv_pic)
        val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    interface OnItemClickListener {
        fun onPictureClick(item: SubQuestionsItem, url: String)
    }

    private var mItemClickListener: OnItemClickListener? = null
    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

}
