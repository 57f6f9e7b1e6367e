/*
 * Holds the two row layouts of the details screen. One is a header with a back button, a title, a
 * count and a nested list of question types; the other holds the nested list of records.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

/**
 * Being sealed, it can only be extended by classes in this file, so a when over a
 * DetailsViewHolder needs no else branch.
 */
sealed class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    
    class TypeViewHolder(view: View) : DetailsViewHolder(view) {
        val ivBack: ImageView = view.findViewById(R.id.iv_back)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvNum: TextView = view.findViewById(R.id.tv_num)
        val recyclerWrongType: RecyclerView = view.findViewById(R.id.recycler_wrong_type)
    }

    class DetailsListViewHolder(view: View) : DetailsViewHolder(view) {
        val recycleWrongDetailsList: RecyclerView = view.findViewById(R.id.recycle_wrong_details_list)
    }
}
