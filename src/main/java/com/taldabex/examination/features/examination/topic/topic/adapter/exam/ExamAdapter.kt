/*
 * Shows one exam question per row and reports the student's answers to the rest of the app as
 * Bundles posted through BusUtils. getItemViewType returns the position, so onCreateViewHolder can
 * index mList with the view type and pick a holder from that row's template string.
 * onBindViewHolder fills the header and the question HTML for every holder kind. It then wires a
 * horizontal, page-snapping inner list of options or sub-questions, or the picture-upload and
 * text-answer controls for short answers. The two listeners stored here are read only when a click
 * happens, so their setters may be called before or after rows are bound.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.exam

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.topic.module.PaperQuestionItem
import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem
import com.taldabex.examination.features.examination.topic.module.tidy.RadioInfo
import com.taldabex.examination.features.examination.topic.module.tidy.ShortAnswerInfo
import com.taldabex.examination.features.examination.topic.module.tidy.TopicList
import com.taldabex.examination.features.examination.topic.topic.adapter.exam.viewholder.ExamViewHolder
import com.taldabex.examination.features.examination.topic.topic.adapter.pic.PicAdapter
import com.taldabex.examination.features.examination.topic.topic.adapter.readexam.ReadingExamAdapter
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.ThirdUtils

/**
 * mList is indexed by both position and view type, so it must not change size or order while the
 * adapter is attached.
 */
class ExamAdapter(private val mList: List<TopicList>, private val mContext: Context) :
    RecyclerView.Adapter<ExamViewHolder>() {
    /**
     * Receives the upload tap from short-answer rows, and is null until setItemClickListener is
     * called.
     */
    private var mItemClickListener: OnItemClickListener? = null
    /**
     * Handed to each short-answer row's PicAdapter when its upload control is tapped, not when the
     * row is bound.
     */
    private var mPicClickListener: PicAdapter.OnItemClickListener? = null

    /**
     * viewType is a position here, so each row gets its own holder. "judge" and "radio_choose"
     * share the radio holder, and every template not listed falls through to the short-answer
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
        return when (mList[viewType].template) {
            "checkbox_choose" -> //多选
                ExamViewHolder.CheckboxChooseViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio, parent, false)
                )
            "judge" ->  //判断或单选
                ExamViewHolder.RadioChooseViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio, parent, false)
                )
            "radio_choose" ->
                ExamViewHolder.RadioChooseViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio, parent, false)
                )
            "reading_comprehension" ->  //阅读理解
                ExamViewHolder.ReadingComprehensionViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_read_view, parent, false)
                )
            else ->  //简单题型
                ExamViewHolder.ShortAnswerViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_simple, parent, false)
                )
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Every branch repeats the same header work. The three list branches also clear the fling
     * listener before attaching a PagerSnapHelper, so the inner list moves one page per swipe.
     */
    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        if (holder is ExamViewHolder.RadioChooseViewHolder) {
            val item = mList[position]
            holder.tvTopicType.text = "【" + item.questionTypeName + "】"
            // For position 2 in a list of 10, the counter reads "3/10".
            holder.tvTopicNumber.text = (position + 1).toString() + "/" + mList.size.toString()
            ThirdUtils.getWebView(holder.wvTopic)
                .loadDataWithBaseURL(null, item.paperQuestionList.webview, null, null, null)
            val snapHelper = PagerSnapHelper()
            val rvRadioChoose = holder.recyclerTopicRadio
            // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has a
            // different OnFlingListener, so it is cleared in case this holder was bound before.
            rvRadioChoose.onFlingListener = null
            val manager = LinearLayoutManager(rvRadioChoose.context)
            manager.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            rvRadioChoose.layoutManager = manager
            // A new RadioAdapter is built on every bind, so the selected option starts from
            // whatever that adapter derives from the question item.
            val adapter = RadioAdapter(item.paperQuestionList, mContext)
            adapter.setItemClickListener(object : RadioAdapter.OnItemClickListener {
                override fun onItemClick(item: PaperQuestionItem, position: Int) {
                    // Only the adapter's selectPosition changes. The choice leaves this class as a
                    // RadioInfo holding the option index and the whole question item.
                    adapter.selectPosition = position
                    adapter.notifyDataSetChanged()
                    val bundle = Bundle()
                    bundle.putSerializable("RadioInfo", RadioInfo(position, item))
                    BusUtils.post("onRadioClick", bundle)
                }
            })
            rvRadioChoose.adapter = adapter
            // Down and move events stop the parent from stealing a horizontal swipe, and up lets
            // it intercept again. The listener returns false, so the inner RecyclerView still
            // handles the event itself.
            rvRadioChoose.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // 按下/移动时，通知父容器不要拦截事件
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 抬起时，允许父容器拦截事件
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            // Attached after the adapter and the touch listener are set, and the fling listener
            // was cleared earlier so this call does not throw.
            snapHelper.attachToRecyclerView(rvRadioChoose)
        } else if (holder is ExamViewHolder.CheckboxChooseViewHolder) {
            val item = mList[position]
            holder.tvTopicType.text = "【" + item.questionTypeName + "】"
            holder.tvTopicNumber.text = (position + 1).toString() + "/" + mList.size.toString()
            ThirdUtils.getWebView(holder.wvTopic)
                .loadDataWithBaseURL(null, item.paperQuestionList.webview, null, null, null)
            val snapHelper = PagerSnapHelper()
            val rvRadioChoose = holder.recyclerTopicRadio
            rvRadioChoose.onFlingListener = null
            val manager = LinearLayoutManager(rvRadioChoose.context)
            manager.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            rvRadioChoose.layoutManager = manager
            // Unlike the radio branch, which only changes adapter state, this branch writes the
            // selection back into the shared question item.
            val adapter = CheckboxAdapter(item.paperQuestionList, mContext)
            adapter.setItemClickListener(object : CheckboxAdapter.OnItemClickListener {
                //点击更新题目的多选状态
                override fun onItemClick(item: PaperQuestionItem, position: Int) {
                    // Flips isCheck only on the option at the tapped index, so the other options
                    // keep their state. The whole updated question item is then posted, not just
                    // the one option.
                    if (item.item?.get(position) != null) {
                        item.item[position].isCheck = !item.item[position].isCheck
                    }
                    adapter.notifyDataSetChanged()
                    val bundle = Bundle()
                    //将对应的多选数据返回
                    bundle.putSerializable("PaperQuestionItem", item)
                    BusUtils.post("onCheckboxClick", bundle)
                }
            })
            rvRadioChoose.adapter = adapter
            rvRadioChoose.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // 按下/移动时，通知父容器不要拦截事件
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 抬起时，允许父容器拦截事件
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            snapHelper.attachToRecyclerView(rvRadioChoose)
        } else if (holder is ExamViewHolder.ReadingComprehensionViewHolder) {
            val item = mList[position]
            holder.tvTopicType.text = "【" + item.questionTypeName + "】"
            holder.tvTopicNumber.text = (position + 1).toString() + "/" + mList.size.toString()
            ThirdUtils.getWebView(holder.wvTopic)
                .loadDataWithBaseURL(null, item.paperQuestionList.webview, null, null, null)
            val snapHelper = PagerSnapHelper()
            val recycleTopicExamReading = holder.recycleTopicExamReading
            // The view cache is sized to the number of sub-questions, so pages swiped away are
            // kept as they are instead of being rebound.
            recycleTopicExamReading.setItemViewCacheSize(item.paperQuestionList.examPaperSecondaryQuestionList.size)
            recycleTopicExamReading.onFlingListener = null
            val manager = LinearLayoutManager(recycleTopicExamReading.context)
            manager.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            recycleTopicExamReading.layoutManager = manager
            val rAdapter =
                ReadingExamAdapter(item.paperQuestionList.examPaperSecondaryQuestionList, mContext)
            // Only picture-upload requests from a sub-question are forwarded. Each one is posted
            // with the sub-question item itself under "ReadShotPic".
            rAdapter.setItemClickListener(object : ReadingExamAdapter.OnItemClickListener {
                override fun onUploadPic(item: SubQuestionsItem) {
                    val bundle = Bundle()
                    bundle.putSerializable("ReadingShortInfo", item)
                    BusUtils.post("ReadShotPic", bundle)
                }
            })
            recycleTopicExamReading.adapter = rAdapter
            recycleTopicExamReading.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        // 按下/移动时，通知父容器不要拦截事件
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 抬起时，允许父容器拦截事件
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }
            recycleTopicExamReading.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // This posts on every scroll state change, not just when scrolling settles, while a
                // sub-question is laid out. It sends the parent question id and the id of the first
                // visible sub-question.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (recycleTopicExamReading.layoutManager is LinearLayoutManager) {
                        val manager = recycleTopicExamReading.layoutManager as LinearLayoutManager
                        val index = manager.findFirstVisibleItemPosition()
                        // Before anything is laid out there is no first visible item, so nothing
                        // is posted and the sub-question list is not indexed.
                        if (index == RecyclerView.NO_POSITION) return
                        val bundle = Bundle()
                        val info = DetailsInfo(
                            item.questionTypeName, item.paperQuestionList.id,
                            item.paperQuestionList.examPaperSecondaryQuestionList[index].id
                        )
                        //传递父题ID和当前第一个可见子题ID
                        bundle.putSerializable("DetailsInfo", info)
                        BusUtils.post("choiceQuestionInTopic", bundle)
                    }
                }
            })
            snapHelper.attachToRecyclerView(recycleTopicExamReading)
        } else if (holder is ExamViewHolder.ShortAnswerViewHolder) {
            // A fresh PicAdapter is stored on the holder at every bind, built over the holder's
            // own mUrls list, so any later upload tap shows this adapter.
            val item = mList[position]
            //简答题图片适配器
            holder.mPicAdapter =
                PicAdapter(item, holder.mUrls, mContext)
            holder.tvTopicType.text = "【" + item.questionTypeName + "】"
            holder.tvTopicNumber.text = (position + 1).toString() + "/" + mList.size.toString()
            ThirdUtils.getWebView(holder.wvTopic)
                .loadDataWithBaseURL(null, item.paperQuestionList.webview, null, null, null)
            // The outer listener is told about the tap first. After that the picture grid is made
            // visible and given its adapter, so the grid stays hidden until the first tap.
            holder.tvUpload.setOnClickListener {
                if (mItemClickListener != null) {
                    mItemClickListener!!.onUploadPic(item)
                }
                val recycleSimplePic = holder.recycleSimplePic
                recycleSimplePic.visibility = View.VISIBLE
                // The grid lays pictures out three per row, so for example five pictures take two
                // rows.
                recycleSimplePic.layoutManager = GridLayoutManager(recycleSimplePic.context, 3)
                val mAdapter = holder.mPicAdapter
                // Passes whatever picture listener is set at the moment of the tap, which may be
                // null if setTopicSimpleClickListener was never called.
                mAdapter.setItemClickListener(mPicClickListener)
                recycleSimplePic.adapter = mAdapter
            }
            //添加文字回答回调
            holder.etText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The text is posted after every change, keyed by the parent question id, so
                // listeners always hold the latest full answer rather than individual edits.
                override fun afterTextChanged(s: Editable?) {
                    // Blank input, such as only spaces, is sent as an empty string instead of the
                    // raw whitespace.
                    if (s.isNullOrBlank()) {
                        val bundle = Bundle()
                        bundle.putSerializable("ShortAnswerInfo", ShortAnswerInfo(item.paperQuestionList.id, ""))
                        BusUtils.post("shortAnswer", bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("ShortAnswerInfo", ShortAnswerInfo(item.paperQuestionList.id, s.toString()))
                        BusUtils.post("shortAnswer", bundle)
                    }
                }
            })
        }
    }

    /**
     * Stores the upload callback used by short-answer rows. Passing null turns that callback off,
     * but the picture grid is still shown on tap.
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    /**
     * Carries the whole row item, so the receiver can read both the question type and the question
     * data.
     */
    interface OnItemClickListener {
        fun onUploadPic(item: TopicList)
    }

    /**
     * Stores the listener that PicAdapter instances receive the next time an upload control is
     * tapped.
     */
    fun setTopicSimpleClickListener(itemClickListener: PicAdapter.OnItemClickListener?) {
        mPicClickListener = itemClickListener
    }

    /**
     * Returning the position makes every row its own view type. This is what lets
     * onCreateViewHolder read mList[viewType], and it means holders are never reused across
     * positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
