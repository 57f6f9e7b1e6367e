/*
 * Binds the sub-questions of a reading exam question into a list and picks a radio, checkbox or
 * short-answer view holder from each item's template. The view type is the position, so
 * onCreateViewHolder looks the item up by view type, and a holder is only reused for the same
 * position. Radio and checkbox items get a horizontal, page-snapping inner list of options whose
 * clicks are posted through BusUtils. Short-answer items post their text on every edit and pass
 * picture uploads to the OnItemClickListener set by setItemClickListener.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.readexam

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
import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem
import com.taldabex.examination.features.examination.topic.module.tidy.ReadExamInfo
import com.taldabex.examination.features.examination.topic.module.tidy.ShortAnswerInfo
import com.taldabex.examination.features.examination.topic.topic.adapter.readexam.viewholder.ReadingExamViewHolder
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.ThirdUtils

/**
 * 阅读题的小题列表，每个位置使用自己的 view type（即位置本身）
 */
class ReadingExamAdapter(private val mList:List<SubQuestionsItem> ,private val mContext:Context) : RecyclerView.Adapter<ReadingExamViewHolder>() {

    /**
     * Receives upload requests from short-answer items; while it is null, an upload click only
     * reveals the picture grid.
     */
    private var mItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadingExamViewHolder {
        // viewType equals the adapter position (see getItemViewType), so it indexes mList
        // directly; "judge" shares the single-choice holder, and any template other than the three
        // choice names falls through to the short-answer layout.
        val item = mList[viewType]
        val type = item.template
        when(type){
            "radio_choose",
            "judge"->{
                return ReadingExamViewHolder.RadioChooseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio,parent,false))
            }
            "checkbox_choose"->{
                return ReadingExamViewHolder.CheckboxChooseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_radio,parent,false))
            }

            else->
                return ReadingExamViewHolder.ShortAnswerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_topic_simple,parent,false))
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Giving every position its own type keeps each holder's layout and inner adapter tied to one
     * sub-question.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ReadingExamViewHolder, position: Int) {
        if (holder is ReadingExamViewHolder.RadioChooseViewHolder){
            val item = mList[position]
            holder.tvTopicType.visibility=View.GONE
            // Shows a one-based counter, e.g. position 0 in a list of 5 gives "1/5".
            holder.tvTopicNumber.text="${position+1}/${mList.size}"
            // With a null MIME type the WebView treats item.webview as text/html.
            ThirdUtils.getWebView(holder.wvTopic).loadDataWithBaseURL(null,item.webview,null,null,null)
            val pagerSnapHelper = PagerSnapHelper()

            // A holder can be bound again, and attachToRecyclerView throws if the list already has
            // a fling listener, so the previous snap helper's listener is cleared first.
            holder.recyclerTopicRadio.setOnFlingListener(null)
            val linearLayoutManager = LinearLayoutManager(holder.recyclerTopicRadio.context)
            linearLayoutManager.orientation=LinearLayoutManager.HORIZONTAL
            holder.recyclerTopicRadio.layoutManager=linearLayoutManager
            // A new options adapter is built on each bind, so its selectPosition starts at -1
            // every time this item is rebound.
            val mReadingRadioAdapter = ReadingRadioAdapter(item,mContext)
            mReadingRadioAdapter.setItemClickListener(object : ReadingRadioAdapter.OnItemClickListener{
                override fun onItemClick(item: SubQuestionsItem, position: Int) {
                    // The clicked option index becomes the selection, and the whole option list is
                    // redrawn so only that row shows the highlighted style; the index and
                    // sub-question then go to subscribers of "onReadRadioClick".
                    mReadingRadioAdapter.selectPosition=position
                    mReadingRadioAdapter.notifyDataSetChanged()
                    val putInfo = Bundle().apply {
                        putSerializable("ReadExamInfo", ReadExamInfo(mReadingRadioAdapter.selectPosition, item))
                    }
                    BusUtils.post("onReadRadioClick",putInfo)
                }

            })
            holder.recyclerTopicRadio.adapter=mReadingRadioAdapter
            // 解决ViewP (因为ViewPager左右滑阻断了RecyclerView的滑动事件)
            holder.recyclerTopicRadio.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Down and move stop the parent from intercepting, so horizontal swipes scroll
                    // the options instead of the outer pager; up hands control back to the parent.
                    when (event.action) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        MotionEvent.ACTION_UP -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }

                    }
                    // Returning false leaves the event to the RecyclerView's own scrolling.
                    return false
                }

            })

            // Snaps the horizontal option list to one page at a time.
            pagerSnapHelper.attachToRecyclerView(holder.recyclerTopicRadio)
        }else  if (holder is ReadingExamViewHolder.CheckboxChooseViewHolder){
            val item = mList[position]
            holder.tvTopicType.visibility=View.GONE
            holder.tvTopicNumber.text="${position+1}/${mList.size}"
            ThirdUtils.getWebView(holder.wvTopic).loadDataWithBaseURL(null,item.webview,null,null,null)
            val pagerSnapHelper = PagerSnapHelper()

            holder.recyclerTopicRadio.setOnFlingListener(null)
            val linearLayoutManager = LinearLayoutManager(holder.recyclerTopicRadio.context)
            linearLayoutManager.orientation=LinearLayoutManager.HORIZONTAL
            holder.recyclerTopicRadio.layoutManager=linearLayoutManager
            val mReadingCheckboxAdapter = ReadingCheckboxAdapter(item,mContext)
            mReadingCheckboxAdapter.setItemClickListener(object : ReadingCheckboxAdapter.OnItemClickListener{
                override fun onItemClick(item: SubQuestionsItem, position: Int) {
                    // Flips the option's checked flag in place on the shared SubQuestionsItem; a
                    // null option list, entry or flag throws NullPointerException instead of being
                    // skipped.
                    item.item?.get(position)?.isCheck=!(item.item?.get(position)?.isCheck?: throw NullPointerException())
                    mReadingCheckboxAdapter.notifyDataSetChanged()
                    val putInfo = Bundle().apply {
                        // Unlike the radio case, the whole sub-question with all its check flags
                        // is sent, so subscribers read the selection from the item itself.
                        putSerializable("SubQuestionsItem", item)
                    }
                    BusUtils.post("onReadCheckboxClick",putInfo)
                }

            })
            holder.recyclerTopicRadio.adapter=mReadingCheckboxAdapter
            // 解决ViewP (因为ViewPager左右滑阻断了RecyclerView的滑动事件)
            holder.recyclerTopicRadio.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        MotionEvent.ACTION_UP -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }

                    }
                    return false
                }

            })

            pagerSnapHelper.attachToRecyclerView(holder.recyclerTopicRadio)
        }else if (holder is ReadingExamViewHolder.ShortAnswerViewHolder){
            val item = mList[position]
            // The picture adapter shares the holder's mUrls list and is shown in the grid once the
            // upload button is clicked.
            holder.mReadingTopicSimpleAdapter= ReadingTopicSimpleAdapter(item,holder.mUrls,mContext)
            holder.tvTopicType.visibility=View.GONE
            holder.tvTopicNumber.text="${position+1}/${mList.size}"
            ThirdUtils.getWebView(holder.wvTopic).loadDataWithBaseURL(null,item.webview,null,null,null)

            holder.tvUpload.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The listener is asked to start the upload first, then the three-column
                    // picture grid is made visible and given the adapter built above.
                    mItemClickListener?.onUploadPic(item)
                    holder.recycleSimplePic.visibility=View.VISIBLE
                    holder.recycleSimplePic.layoutManager= GridLayoutManager(holder.recycleSimplePic.context, 3)
                    holder.recycleSimplePic.adapter=holder.mReadingTopicSimpleAdapter

                }
            })



            holder.etText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Blank input, such as only spaces, is posted as an empty answer; any other
                    // text is posted as typed, keyed by the sub-question id.
                    if (s.isNullOrBlank()) {
                        val putInfo = Bundle().apply {
                            putSerializable("ShortAnswerInfo", ShortAnswerInfo(item.id, ""))
                        }
                        BusUtils.post("shortAnswer",putInfo)
                    }else{
                        val putInfo = Bundle().apply {
                            putSerializable("ShortAnswerInfo", ShortAnswerInfo(item.id, s.toString()))
                        }
                        BusUtils.post("shortAnswer",putInfo)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })





        }
    }


    /**
     * mItemClickListener is read when the upload button is clicked, so it may be set after items
     * are bound.
     */
    fun setItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }


    interface OnItemClickListener{
        fun onUploadPic(item: SubQuestionsItem)
    }
}
