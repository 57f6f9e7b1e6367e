/*
 * Defines one view holder per question layout in an exam list: single choice, multiple choice,
 * short answer and reading comprehension. Each holder looks up its child views once, when it is
 * constructed. The layout inflated for a holder must therefore contain every id that holder looks
 * up. Because the hierarchy is sealed, binding code can branch over the four kinds with an
 * exhaustive when.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.exam.viewholder

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.topic.adapter.pic.PicAdapter

/**
 * Sealed, so these four nested classes are the only subclasses and a when over them needs no else
 * branch.
 */
sealed class ExamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * 单选viewHolder
     */
    class RadioChooseViewHolder(view: View) : ExamViewHolder(view) {
        val tvTopicType: TextView = view.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = view.findViewById(R.id.tv_topic_number)
        val wvTopic: WebView = view.findViewById(R.id.wv_topic)
        val recyclerTopicRadio: RecyclerView = view.findViewById(R.id.recycle_topic_radio_answer)
    }

    /**
     * 多选viewHolder
     */
    class CheckboxChooseViewHolder(view: View) : ExamViewHolder(view) {
        val tvTopicType: TextView = view.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = view.findViewById(R.id.tv_topic_number)
        val wvTopic: WebView = view.findViewById(R.id.wv_topic)
        /**
         * Uses the same ids as RadioChooseViewHolder, so one layout file can satisfy both choice
         * holders.
         */
        val recyclerTopicRadio: RecyclerView = view.findViewById(R.id.recycle_topic_radio_answer)
    }

    /**
     * 简答viewHolder
     */
    class ShortAnswerViewHolder(view: View) : ExamViewHolder(view) {
        val tvTopicType: TextView = view.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = view.findViewById(R.id.tv_topic_number)
        val wvTopic: WebView = view.findViewById(R.id.wv_topic)
        val etText: EditText = view.findViewById(R.id.et_text)
        val recycleSimplePic: RecyclerView = view.findViewById(R.id.recycle_simple_pic)
        val tvUpload: TextView = view.findViewById(R.id.tv_upload)
        /**
         * The list belongs to the holder, not to a question, so its contents stay while the holder
         * is reused for other positions unless binding clears them.
         */
        val mUrls: MutableList<String> = mutableListOf()
        /**
         * lateinit: it must be assigned before its first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mPicAdapter: PicAdapter
    }

    /**
     * 阅读理解viewHolder
     */
    class ReadingComprehensionViewHolder(view: View) : ExamViewHolder(view) {
        val tvTopicType: TextView = view.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = view.findViewById(R.id.tv_topic_number)
        val wvTopic: WebView = view.findViewById(R.id.wv_topic)
        /**
         * Holds a nested list instead of an answer list, unlike the two choice holders.
         */
        val recycleTopicExamReading: RecyclerView = view.findViewById(R.id.recycle_topic_exam_reading)
    }


}
