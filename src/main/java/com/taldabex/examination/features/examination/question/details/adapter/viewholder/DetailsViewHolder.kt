/*
 * Holds the child views for rows of a RecyclerView in two row shapes, which share a type label, a
 * number label and a WebView.
 */
package com.taldabex.examination.features.examination.question.details.adapter.viewholder

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

/**
 * Because the class is sealed, a when over it needs only the two subclasses below to be
 * exhaustive.
 */
sealed class DetailsViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    class OtherViewHolder(view: View) : DetailsViewHolder(view) {
        val tvTopicType: TextView = view.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = view.findViewById(R.id.tv_topic_number)
        val wvView: WebView = view.findViewById(R.id.wv_view)
    }

    /**
     * Has the same views as OtherViewHolder plus a nested RecyclerView. Every lookup runs once at
     * construction and throws if the inflated layout lacks the id.
     */
    class ReadViewHolder(view: View) : DetailsViewHolder(view) {
        val tvTopicType: TextView = view.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = view.findViewById(R.id.tv_topic_number)
        val wvView: WebView = view.findViewById(R.id.wv_view)
        val recycleQuestionReading: RecyclerView =
            view.findViewById(R.id.recycle_question_reading)
    }
}
