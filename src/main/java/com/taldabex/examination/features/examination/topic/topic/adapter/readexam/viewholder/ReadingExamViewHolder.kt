/*
 * Groups the view holders for reading-exam question rows: single choice, multiple choice and short
 * answer. Its private constructor lets only the nested classes extend it. Each holder finds its
 * views once, when it is created, so its layout must contain every id it looks up. Reading a
 * missing id into a non-null field throws at construction.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.readexam.viewholder

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.topic.adapter.readexam.ReadingTopicSimpleAdapter

abstract class ReadingExamViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {


    /**
     * 单选题
     */
    class RadioChooseViewHolder constructor(itemView: View) : ReadingExamViewHolder(itemView) {
        val tvTopicType: TextView = itemView.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = itemView.findViewById(R.id.tv_topic_number)
        val wvTopic: WebView = itemView.findViewById(R.id.wv_topic)
        /**
         * The explicit cast throws if the id is missing or names a view that is not a
         * RecyclerView.
         */
        val recyclerTopicRadio = itemView.findViewById(R.id.recycle_topic_radio_answer) as RecyclerView
    }

    /**
     * 多选题
     */
    class CheckboxChooseViewHolder constructor(itemView: View) : ReadingExamViewHolder(itemView) {
        val tvTopicType: TextView = itemView.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = itemView.findViewById(R.id.tv_topic_number)
        val wvTopic: WebView = itemView.findViewById(R.id.wv_topic)
        /**
         * Uses the same id as the single-choice holder, so both kinds can share an answer-list
         * layout.
         */
        val recyclerTopicRadio = itemView.findViewById(R.id.recycle_topic_radio_answer) as RecyclerView
    }

    /**
     * 简答题
     */
    class ShortAnswerViewHolder constructor(itemView: View) : ReadingExamViewHolder(itemView) {
        /**
         * Must be assigned before it is read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mReadingTopicSimpleAdapter: ReadingTopicSimpleAdapter
        val tvTopicType: TextView = itemView.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = itemView.findViewById(R.id.tv_topic_number)
        val wvTopic: WebView = itemView.findViewById(R.id.wv_topic)
        val etText: EditText = itemView.findViewById(R.id.et_text)
        val recycleSimplePic: RecyclerView = itemView.findViewById(R.id.recycle_simple_pic)
        val tvUpload: TextView = itemView.findViewById(R.id.tv_upload)
        /**
         * Starts empty and lives as long as this holder, which RecyclerView may rebind to other
         * rows, so the list keeps its contents across binds.
         */
        val mUrls: MutableList<String> = mutableListOf()
    }

}
