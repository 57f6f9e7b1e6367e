package com.taldabex.examination.features.examination.start.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

/**
 * Holds the views for the two row kinds of ExaminationContentAdapter. Because the class is sealed,
 * these two subclasses are the only cases onBindViewHolder's when handles. Each one looks up its
 * TextViews once, when it is constructed.
 */
sealed class ExaminationContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class OthersViewHolder(view: View) : ExaminationContentViewHolder(view) {
        val tvScore: TextView = view.findViewById(R.id.tv_score)
        val tvType: TextView = view.findViewById(R.id.tv_type)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
    }

    class StateViewHolder(view: View) : ExaminationContentViewHolder(view) {
        //卷面说明
        val tvState: TextView = view.findViewById(R.id.tv_state)
    }
}
