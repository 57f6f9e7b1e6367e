/*
 * Closed set of view holders for picture lists; its single subtype holds a row's text view, so a
 * when over it needs one branch.
 */
package com.taldabex.examination.features.examination.topic.topic.adapter.pic.viewholder

import android.view.View
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

sealed class PicViewHolder(@NonNull view: View) : RecyclerView.ViewHolder(view) {
    class PicRadioViewHolder(@NonNull view: View): PicViewHolder(view) {
        val tvText = view.findViewById(R.id.tv_text) as TextView
    }
}
