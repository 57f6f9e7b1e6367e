/*
 * Builds the exam start screen for one ExaminationListItem as three fixed rows: the item's name as
 * a title, a nested list of exam details, and a start button. Each position maps to one view type,
 * onCreateViewHolder inflates that type's layout, and onBindViewHolder fills it by holder
 * subclass. The content row passes the same item and context to ExaminationContentAdapter.
 * Depending on PreferHelper.getIsFirstTopic(), the button either opens TopicActivity or shows a
 * PromptPopup carrying the item's id and code.
 */
package com.taldabex.examination.features.examination.start.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.start.adapter.viewholder.ExaminationStartViewHolder
import com.taldabex.examination.features.examination.topic.prompt.view.PromptPopup
import com.taldabex.examination.features.examination.topic.topic.view.TopicActivity
import com.taldabex.examination.utils.PreferHelper

/**
 * @desc    : 考试信息Adapter
 */
class ExaminationStartAdapter(private val mExaminationListItem: ExaminationListItem, private val mContext: Context) :
    RecyclerView.Adapter<ExaminationStartViewHolder>() {

    /**
     * Keys link getItemViewType's positions 0, 1 and 2 to the layouts in onCreateViewHolder; any
     * unknown type gets the submit layout.
     */
    companion object {
        private val TITLE = 0
        private val CONTENT = 1
        private val SUBMIT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExaminationStartViewHolder = when (viewType) {
        TITLE -> {
            ExaminationStartViewHolder.TitleViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.adapter_examination_start_title, parent, false)
            )
        }
        CONTENT -> {
            ExaminationStartViewHolder.ContentViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.adapter_examination_start_content, parent, false)
            )
        }
        else -> {
            ExaminationStartViewHolder.SubmitViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.adapter_examination_start_submit, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: ExaminationStartViewHolder, position: Int) {
        when (holder) {
            is ExaminationStartViewHolder.TitleViewHolder -> {
                holder.tvTitle.text = mExaminationListItem.name
            }
            is ExaminationStartViewHolder.ContentViewHolder -> {
                // The nested list gets a fresh layout manager and adapter on every bind of this
                // row, built from the same item as the outer adapter.
                holder.recycleContent.layoutManager = LinearLayoutManager(mContext)
                holder.recycleContent.adapter = ExaminationContentAdapter(mExaminationListItem, mContext)
            }
            is ExaminationStartViewHolder.SubmitViewHolder -> {
                holder.btSubmit.setOnClickListener {
                    // When the flag is true, TopicActivity.newInstance is called only if code is
                    // non-null; with a null code the click does nothing.
                    if (PreferHelper.getIsFirstTopic()){
                        mExaminationListItem.code?.let {code->
                            TopicActivity.newInstance(mContext, mExaminationListItem.id, code)
                        }
                    } else  {
                        // Id and code are set on the popup before show(), so it receives the
                        // item's values, with code possibly null.
                        XPopup.Builder(mContext)
                                .asCustom(PromptPopup(mContext).also {
                                    it.mId  = mExaminationListItem.id
                                    it.mCode = mExaminationListItem.code
                                })
                                .show()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = 3
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TITLE
        }
        if (position == 1) {
            return CONTENT
        }
        if (position == 2){
            return SUBMIT
        }
        return TITLE
    }
}
