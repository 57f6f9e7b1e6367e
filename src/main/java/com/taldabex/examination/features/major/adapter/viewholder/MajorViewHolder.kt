/*
 * Holds the views for major list rows as three holder types, each looking up a title TextView and
 * a nested RecyclerView by the same ids.
 */
package com.taldabex.examination.features.major.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

/**
 * Sealed, so a when over a MajorViewHolder can name the three subclasses without an else branch;
 * they differ only in type.
 */
sealed class MajorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class FirstViewHolder(view: View) : MajorViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val recyclerMajor: RecyclerView = view.findViewById(R.id.recycler_major)
    }

    class SecondViewHolder(view: View) : MajorViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val recyclerMajor: RecyclerView = view.findViewById(R.id.recycler_major)
    }

    class ThirdViewHolder(view: View) : MajorViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val recyclerMajor: RecyclerView = view.findViewById(R.id.recycler_major)
    }
}
