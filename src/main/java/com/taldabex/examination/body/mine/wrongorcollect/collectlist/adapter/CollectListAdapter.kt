/*
 * A RecyclerView adapter that shows one CollectInfo in one of two modes, chosen by its mType. The
 * value "major" lists mMajorList as category cards, and any other value lists mTimeList as
 * question rows. onCreateViewHolder, getItemCount and onBindViewHolder all branch on the same
 * field, which keeps the holder type and the source list matched. Tapping a category card opens
 * DetailsActivity directly. Tapping a question row is passed to the listener set through
 * setItemClickListener.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.adapter.viewholder.CollectListViewHolder
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.module.CollectInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.view.DetailsActivity
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.RoundRadius

class CollectListAdapter(
    private val mCollectInfo: CollectInfo,
    internal val mContext: Context
) : RecyclerView.Adapter<CollectListViewHolder>() {

    internal var mItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectListViewHolder {
        // viewType is ignored, so every row in one adapter gets the same kind of holder because
        // the whole list follows one mode.
        return when (mCollectInfo.mType) {
            "major" -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_collect_class_list, parent, false)
                CollectListViewHolder.MajorViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_collect_details_list, parent, false)
                CollectListViewHolder.TimeViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the list that matches the mode; for example, mType "major" with 3
        // categories and 10 time entries gives 3.
        return when (mCollectInfo.mType) {
            "major" -> mCollectInfo.mMajorList.size
            else -> mCollectInfo.mTimeList.size
        }
    }

    override fun onBindViewHolder(holder: CollectListViewHolder, position: Int) {
        when (holder) {
            is CollectListViewHolder.MajorViewHolder -> {
                val item = mCollectInfo.mMajorList[position]

                // Builds a Glide bitmap transform that rounds all four corners with radius 24
                // through RoundRadius.
                val requestOptions = RequestOptions.bitmapTransform(
                    RoundRadius(24)
                        .apply { setNeedCorner(true, true, true, true) })
                // The image address is the prefix from PreferHelper.getResources() joined directly
                // with the item's coverImage.
                Glide.with(mContext).load(PreferHelper.getResources() + item.coverImage)
                    .apply(requestOptions).into(holder.ivPic)
                holder.tvTitle.text = item.categoryName
                holder.tvNum.text = "收藏夹：${item.count}"
                holder.tvTime.text = item.lastModifyTime

                // Navigation needs both categoryName and count to be non-null; if either is null
                // the tap does nothing.
                holder.itemView.setOnClickListener {
                    val num = item.count
                    val title = item.categoryName ?: return@setOnClickListener
                    if (num != null) {
                        // Opens the details screen with the category name, count and id, plus a
                        // fixed label string as the last argument.
                        DetailsActivity.newInstance(
                            mContext,
                            title,
                            num,
                            item.categoryId,
                            null,
                            "收藏夹"
                        )
                    }
                }
            }
            is CollectListViewHolder.TimeViewHolder -> {
                val item = mCollectInfo.mTimeList[position]
                holder.tvTitle.text = item.paperName
                holder.tvText.text = item.questionTitle
                holder.tvTime.text = item.createTime

                // Sends the item and the position it was bound at to the listener; taps do nothing
                // while no listener is set.
                holder.itemView.setOnClickListener {
                    mItemClickListener?.onTimeItemClick(item, position)
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onTimeItemClick(item: DetailsInfo, position: Int)
    }

    /**
     * Passing null removes the listener, so question rows then ignore taps.
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        this.mItemClickListener = itemClickListener
    }
}
