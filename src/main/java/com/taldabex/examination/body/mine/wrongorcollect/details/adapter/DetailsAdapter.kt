/*
 * Builds the two-row details list from one ItemInfo. Because the view type equals the position,
 * row 0 gets a TypeViewHolder and row 1 a DetailsListViewHolder, and each holds its own inner
 * list. A left swipe or a tap on the swipe action deletes nothing itself: it posts the row's
 * itemId on BusUtils under "deleteWrong", and any registered screen with getDeleteWrong acts on
 * it. The back arrow calls the listener given to setItemClickListener.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.recyclerView.QMUIRVItemSwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.details.adapter.viewholder.DetailsViewHolder
import com.taldabex.examination.body.mine.wrongorcollect.details.module.ItemInfo
import com.taldabex.examination.utils.BusUtils

/**
 * The details of one wrong-question or collection group: row 0 the title with the question types
 * and their counts, row 1 the questions of the selected type, each deleted by a swipe.
 */
class DetailsAdapter(
    private val mItemInfo: ItemInfo,
    private val courseId: String?,
    private val paperId: String?,
    private val mContext: Context
) : RecyclerView.Adapter<DetailsViewHolder>() {

    interface OnItemClickListener {
        fun onBackItemClick()
    }

    private var mListener: OnItemClickListener? = null
    /**
     * Read only when row 1 binds, so a later setPage shows only after that row is bound again.
     */
    private var page = 1

    fun setItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    /**
     * The page reached, handed to the question list for opening a question.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Always two rows, even when mDetailsList is empty.
     */
    override fun getItemCount(): Int = 2

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val inflater = LayoutInflater.from(mContext)
        if (viewType == 0) {
            return DetailsViewHolder.TypeViewHolder(inflater.inflate(R.layout.adapter_wrong_details_type, parent, false))
        }
        val holder = DetailsViewHolder.DetailsListViewHolder(inflater.inflate(R.layout.adapter_wrong_details_content, parent, false))
        // The swipe helper is attached once, when the holder is created, so binding the row again
        // does not stack more helpers.
        holder.recycleWrongDetailsList.layoutManager = LinearLayoutManager(mContext)
        QMUIRVItemSwipeAction(true, object : QMUIRVItemSwipeAction.Callback() {
            override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                QMUIRVItemSwipeAction.SWIPE_LEFT

            // With its only action, a row swiped past half its width deletes as a tap on "删除" does.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
                BusUtils.post("deleteWrong", mItemInfo.mDetailsList.getOrNull(viewHolder.bindingAdapterPosition)?.itemId)

            override fun onClickAction(swipeAction: QMUIRVItemSwipeAction, selected: RecyclerView.ViewHolder, action: QMUISwipeAction) {
                swipeAction.clear()
                val position = selected.bindingAdapterPosition
                // Unlike onSwiped, a position outside the list posts nothing here.
                if (position in mItemInfo.mDetailsList.indices) {
                    BusUtils.post("deleteWrong", mItemInfo.mDetailsList[position].itemId)
                }
            }
        }).attachToRecyclerView(holder.recycleWrongDetailsList)
        return holder
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        when (holder) {
            is DetailsViewHolder.TypeViewHolder -> {
                holder.ivBack.setOnClickListener { mListener?.onBackItemClick() }
                holder.tvTitle.text = mItemInfo.title
                holder.tvNum.text = "共${mItemInfo.num}题"
                // Each bind creates a new layout manager and adapter from mItemInfo, so changes to
                // mTypeList appear once row 0 is bound again.
                holder.recyclerWrongType.layoutManager = GridLayoutManager(mContext, 3)
                holder.recyclerWrongType.adapter = DetailsTypeAdapter(mItemInfo.mTypeList, mContext)
            }
            is DetailsViewHolder.DetailsListViewHolder -> {
                // The new adapter takes the value page has at bind time.
                holder.recycleWrongDetailsList.adapter = DetailsListAdapter(
                    mItemInfo.mDetailsList, mItemInfo.type, page, mItemInfo.num, courseId, paperId, mContext
                )
            }
        }
    }
}
