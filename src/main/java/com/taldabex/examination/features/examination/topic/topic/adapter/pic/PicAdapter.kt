/*
 * Shows up to six picture thumbnails for one TopicList in a RecyclerView, each with a delete icon,
 * and hands picture taps and delete taps to a listener the host sets. Every URL is loaded with
 * Glide using resource disk caching and center crop. A URL that starts with "http" is loaded as it
 * is, and any other string is treated as a local path.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.pic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.module.tidy.TopicList

class PicAdapter(private val mTopicList: TopicList,
                 private val mUrls:MutableList<String>,
                 private val mContext: Context) :  RecyclerView.Adapter<PicAdapter.ViewHolder>() {
    /**
     * This is null until setItemClickListener is called, and taps on either icon do nothing while
     * it is null.
     */
    private var mItemClickListener: OnItemClickListener? = null
    private lateinit var options: RequestOptions

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_simple_item, parent, false)
        return ViewHolder(view)
    }

    // At most six pictures are shown
    override fun getItemCount(): Int = if (mUrls.size < 6)mUrls.size else 6

    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        val url = mUrls[position]
        // These options are rebuilt on every bind and kept in the field, so this field is only set
        // once the first row is bound.
        options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
        if (url.startsWith("http")) {
            Glide.with(mContext).load(url).apply(options).into(holder.ivPic)
        } else {
            Glide.with(mContext).load("file://%s".format(url)).apply(options).into(holder.ivPic)
        }

        holder.ivPic.setOnClickListener {
            mItemClickListener?.onPictureClick(mTopicList, url)
        }
        holder.ivDelete.setOnClickListener {
            // The position passed here is the index captured when this row was last bound.
            mItemClickListener?.onDeletePicture(mTopicList, url, position)
        }
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.mItemClickListener = itemClickListener
    }

    class ViewHolder(@NonNull view: View) : RecyclerView.ViewHolder(view) {
        val ivPic = view.findViewById(R.id.iv_pic) as ImageView
        val ivDelete = view.findViewById(R.id.iv_delete) as ImageView
    }

    interface OnItemClickListener {
        fun onPictureClick(@NonNull item: TopicList, @NonNull url: String)

        fun onDeletePicture(@NonNull item: TopicList, @NonNull url: String, @NonNull position: Int)
    }

}
