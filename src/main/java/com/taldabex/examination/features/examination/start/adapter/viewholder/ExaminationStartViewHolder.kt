package com.taldabex.examination.features.examination.start.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

/**
 * Holds the views for the three rows of ExaminationStartAdapter: title text, nested content list
 * and start button. Each subclass finds its view once in its constructor. Sealing the class limits
 * onBindViewHolder's type checks to these three cases.
 */
sealed class ExaminationStartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class TitleViewHolder(view: View) : ExaminationStartViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_examination_start_title)
    }

    class ContentViewHolder(view: View) : ExaminationStartViewHolder(view) {
        val recycleContent: RecyclerView = view.findViewById(R.id.recycle_examination_content)
    }

    class SubmitViewHolder(view: View) : ExaminationStartViewHolder(view) {
        val btSubmit: Button = view.findViewById(R.id.bt_examination_start_submit)
    }
}
