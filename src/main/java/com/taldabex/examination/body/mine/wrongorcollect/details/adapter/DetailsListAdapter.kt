/*
 * Shows a list of saved question records. Each row gives the paper name, the question title and
 * the creation time, and every row has a red swipe action. Tapping a row opens DetailsInfoActivity
 * with a WrongOrCollectDetailsInfo. That object carries a copy of the whole adapter list plus the
 * tapped position, the total count, the type, the page and the course and paper ids, so the detail
 * screen works from the same records.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.recyclerView.QMUISwipeAction
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.module.WrongOrCollectDetailsInfo
import com.taldabex.examination.body.mine.detailsinfo.view.DetailsInfoActivity
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo

class DetailsListAdapter(
    private val mList: MutableList<DetailsInfo>,
    private val mType: String,
    private var page: Int,
    private var totalNum: Int,
    private var courseId: String?,
    private var paperId: String?,
    private val mContext: Context
) : RecyclerView.Adapter<DetailsListAdapter.ViewHolder>() {

    /**
     * Built once per adapter, then shared by every view holder the adapter creates; the 14sp text
     * size and 14dp horizontal padding are turned into pixels using the Context's display metrics.
     */
    private val mDeleteAction: QMUISwipeAction = QMUISwipeAction.ActionBuilder()
        .textSize(QMUIDisplayHelper.sp2px(mContext, 14))
        .textColor(Color.WHITE)
        .paddingStartEnd(QMUIDisplayHelper.dp2px(mContext, 14))
        .text("删除")
        .backgroundColor(Color.RED)
        .build()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_wrong_details_list, parent, false)

        val viewHolder: ViewHolder = ViewHolder(view)

        // Added once per holder at creation, so binding a recycled holder again does not add the
        // action a second time.
        viewHolder.addSwipeAction(mDeleteAction)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: DetailsInfo = mList[position]
        holder.tvTitle.text = info.paperName
        holder.tvText.text = info.questionTitle
        holder.tvTime.text = info.createTime
        // Each bind sets a new listener in place of the old one, so a recycled row opens the
        // record it currently shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                DetailsInfoActivity.newInstance(
                mContext,
                WrongOrCollectDetailsInfo().apply {
                    // position is the bind-time index into mList, and detailsList receives all of
                    // mList in the same order, so index points at the tapped record in that copy;
                    // tapping the third row gives index 2.
                    index = position
                    num = totalNum
                    detailsList.addAll(mList)
                    type = mType
                    // The this@DetailsListAdapter qualifier reads the adapter's own fields,
                    // because inside apply the bare names page, courseId and paperId refer to the
                    // receiver's properties.
                    page = this@DetailsListAdapter.page
                    courseId = this@DetailsListAdapter.courseId
                    paperId = this@DetailsListAdapter.paperId
                }
            )
            }
        })
    }

    inner class ViewHolder(view: View) : QMUISwipeViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvText: TextView = view.findViewById(R.id.tv_text)
        val tvTime: TextView = view.findViewById(R.id.tv_time)

    }
}
