/*
 * Holds the two row holders the list adapter creates. Each holder looks up its views by id once,
 * when it is built. Both holders expect tv_title, tv_num and tv_time in their layouts. Because the
 * class is sealed, the adapter can branch on the subtype with is checks.
 */
package com.taldabex.examination.body.mine.wrongorcollect.wronglist.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

sealed class WrongListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Used for course rows, and also needs iv_pic in its layout.
     */
    class ClassListViewHolder(view: View) : WrongListViewHolder(view) {
        val ivPic: ImageView = view.findViewById(R.id.iv_pic)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvNum: TextView = view.findViewById(R.id.tv_num)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
    }

    class TopicListViewHolder(view: View) : WrongListViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvNum: TextView = view.findViewById(R.id.tv_num)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
    }
}
