/*
 * Binds one page per QuestionDetailsItem. Items whose template is "reading_comprehension" get a
 * layout with an inner horizontal pager of sub-questions; every other item gets a single web view.
 * Each position is its own view type, so onCreateViewHolder can look up the item's template by
 * viewType. For reading items, the inner list snaps one sub-question per page. Each of its
 * scroll-state changes posts a Bundle holding a DetailsInfo on BusUtils as "choiceQuestion". A
 * touch listener keeps the parent from taking the inner list's drags.
 */
package com.taldabex.examination.features.examination.question.details.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.adapter.viewholder.DetailsViewHolder
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.question.details.module.QuestionDetailsItem
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.ThirdUtils

class DetailsAdapter(
    private val mList: MutableList<QuestionDetailsItem>,
    private val mContext: Context
) : RecyclerView.Adapter<DetailsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        // viewType equals the position here, so mList[viewType] is the item being created. For
        // example, position 3 with template "reading_comprehension" gets a ReadViewHolder, and any
        // other template falls to OtherViewHolder.
        return when (mList[viewType].template) {
            "reading_comprehension" -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_question_paper_details_read, parent, false)
                DetailsViewHolder.ReadViewHolder(
                    view
                )
            }
            else -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_question_paper_details, parent, false)
                DetailsViewHolder.OtherViewHolder(
                    view
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        // Captured so the scroll listener built below still refers to this binding's item.
        val item = mList[position]
        when (holder) {
            is DetailsViewHolder.OtherViewHolder -> {
                holder.tvTopicType.text = "[${mList[position].questionTypeName}]"
                // A zero-based position is shown one-based; position 2 of 10 items reads "3/10".
                holder.tvTopicNumber.text = "${position + 1}/${mList.size}"
                // The item's HTML string is loaded as page content. The null MIME type and
                // encoding leave WebView on its defaults.
                ThirdUtils.getWebView(holder.wvView).loadDataWithBaseURL(
                    null,
                    mList[position].paperQuestionList.webview,
                    null,
                    null,
                    null
                )
            }
            is DetailsViewHolder.ReadViewHolder -> {
                holder.tvTopicType.text = "[${mList[position].questionTypeName}]"
                holder.tvTopicNumber.text = "${position + 1}/${mList.size}"
                ThirdUtils.getWebView(holder.wvView).loadDataWithBaseURL(
                    null,
                    mList[position].paperQuestionList.webview,
                    null,
                    null,
                    null
                )
                val recycleQuestionReading = holder.recycleQuestionReading
                recycleQuestionReading.apply {
                    // Rebinding creates a new PagerSnapHelper, and attaching one throws
                    // IllegalStateException while a fling listener from the previous helper is
                    // still set. Clearing it first avoids that.
                    onFlingListener = null
                    val pagerSnapHelper = PagerSnapHelper()
                    val linearLayoutManager = LinearLayoutManager(recycleQuestionReading.context)
                    // Sub-questions lie side by side, and the snap helper settles the list on one
                    // page at a time.
                    linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                    layoutManager = linearLayoutManager
                    val detailsAdapterRead = DetailsAdapterRead(
                        mList[position].paperQuestionList.examPaperSecondaryQuestionList
                        , mContext
                    )
                    // On down and move, the parent is asked not to intercept, so a horizontal
                    // swipe stays in the inner list; on up, interception is allowed again.
                    // Returning false lets the RecyclerView still handle the event itself.
                    setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            when (event!!.action) {
                                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                                    v?.parent?.requestDisallowInterceptTouchEvent(true)
                                }
                                MotionEvent.ACTION_UP -> {
                                    v?.parent?.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                            return false
                        }
                    })
                    adapter = detailsAdapterRead
                    // A rebound holder drops the listener of its earlier binding first.
                    clearOnScrollListeners()
                    // This fires on every state change (dragging, settling, idle), so one swipe
                    // can post several times.
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            if (recycleQuestionReading.layoutManager is LinearLayoutManager) {
                                val linearLayoutManager =
                                    recycleQuestionReading.layoutManager as LinearLayoutManager
                                // The DetailsInfo carries the item's type name, its question id
                                // and the id of the first visible sub-question. After swiping to
                                // the second sub-question, the third value is
                                // examPaperSecondaryQuestionList[1].id.
                                val detailsInfo = DetailsInfo(
                                    item.questionTypeName,
                                    item.paperQuestionList.id,
                                    item.paperQuestionList.examPaperSecondaryQuestionList[linearLayoutManager.findFirstVisibleItemPosition()].id
                                )
                                val bundle = Bundle()
                                bundle.putSerializable("DetailsInfo", detailsInfo)
                                BusUtils.post("choiceQuestion", bundle)
                            }
                        }
                    })
                    // Attached last, after the old fling listener was cleared at the top of this
                    // block.
                    pagerSnapHelper.attachToRecyclerView(recycleQuestionReading)
                }
            }
        }
    }

    /**
     * 以 position 作为 viewType，onCreateViewHolder 据此取出对应条目的模板
     * @param position
     * @return
     */
    override fun getItemViewType(position: Int) = position
}
