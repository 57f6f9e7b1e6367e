/*
 * Renders an answer sheet as one row per question section, each row holding a title and a nested
 * list. onBindViewHolder picks the nested adapter from the section's template:
 * reading-comprehension sections get a vertical ChoiceQuestionReadAdapter, and all others get a
 * five-column grid of ChoiceQuestionItemAdapter cells. mTopicList and mExamList are read in
 * parallel by position. mDetailsInfo is forwarded only to the section whose type name matches it,
 * so every other section receives null.
 */
package com.taldabex.examination.features.examination.topic.choicequestion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.topic.module.ExamList
import com.taldabex.examination.features.examination.topic.module.TopicItem

class ChoiceQuestionAdapter(
    private val mTopicList: List<TopicItem>,
    private val mExamList: List<ExamList>,
    private val mDetailsInfo: DetailsInfo,
    private val mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionAdapter.ViewHolder>() {

    /**
     * Copied into each grid adapter at bind time, so it should be set through
     * setChoiceQuestionListener before rows are bound. Rows that are already bound keep the
     * listener they were given.
     */
    private var mChoiceQuestionListener: ChoiceQuestionItemAdapter.OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val recyclerChoiceQuestionItem: RecyclerView = view.findViewById(R.id.recycler_choice_question_item)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_choice_question, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mTopicList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mTopicList[position]
        // Topic n is paired with exam entry n, for example topic 2 with exam entry 2. So mExamList
        // needs at least as many entries as mTopicList, or this index throws.
        val exam = mExamList[position]
        holder.tvTitle.text = item.questionTypeName

        when (item.template) {
            "reading_comprehension" -> {
                // This branch attaches no click listener; mChoiceQuestionListener is passed only
                // to the grid adapters.
                holder.recyclerChoiceQuestionItem.apply {
                    layoutManager = LinearLayoutManager(context)
                    // Comparing type names decides which section receives mDetailsInfo. A section
                    // with a different name gets null, so none of its questions can be marked.
                    adapter = if (mDetailsInfo.questionTypeName == item.questionTypeName) {
                        ChoiceQuestionReadAdapter(
                            item.paperQuestionList,
                            exam.examAppQuestionBoList,
                            mDetailsInfo,
                            mContext
                        )
                    } else {
                        ChoiceQuestionReadAdapter(
                            item.paperQuestionList,
                            exam.examAppQuestionBoList,
                            null,
                            mContext
                        )
                    }
                }
            }
            else -> {
                holder.recyclerChoiceQuestionItem.apply {
                    // Five cells per row, so a section of twelve questions lays out as rows of 5,
                    // 5 and 2.
                    layoutManager = GridLayoutManager(mContext, 5)
                    if (mDetailsInfo.questionTypeName == item.questionTypeName) {
                        adapter = ChoiceQuestionItemAdapter(
                            item.paperQuestionList,
                            exam.examAppQuestionBoList,
                            mDetailsInfo, mContext
                        ).apply {
                            setItemClickListener(mChoiceQuestionListener)
                        }
                    } else {
                        adapter = ChoiceQuestionItemAdapter(
                            item.paperQuestionList,
                            exam.examAppQuestionBoList,
                            null,
                            mContext
                        ).apply {
                            setItemClickListener(mChoiceQuestionListener)
                        }
                    }
                }
            }
        }

    }

    fun setChoiceQuestionListener(itemClickListener: ChoiceQuestionItemAdapter.OnItemClickListener?) {
        mChoiceQuestionListener = itemClickListener
    }

    // Every position gets its own view type, so holders are never reused across items.
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
