/*
 * Provides two RecyclerView view holders for the favorites list: one shows an icon, title, count
 * and time, the other a title, text and time. Each subclass looks up its child views once when it
 * is built, so binding code can fill these fields directly. Being sealed, the holder types can be
 * matched exhaustively.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R

/**
 * 收藏夹列表加载类型
 * @param view 需要加载类型
 */
sealed class CollectListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * 专业类型
     * @param view 需要加载类型
     */
    class MajorViewHolder(view: View) : CollectListViewHolder(view) {
        val ivPic: ImageView // 图标
        val tvTitle: TextView // 标题
        val tvNum: TextView // 类容数量
        val tvTime: TextView // 最后修改时间

        /**
         * Each id must exist in the inflated layout, because a null lookup fails when assigned to
         * these non-null fields.
         */
        init {
            ivPic = view.findViewById(R.id.iv_pic)
            tvTitle = view.findViewById(R.id.tv_title)
            tvNum = view.findViewById(R.id.tv_num)
            tvTime = view.findViewById(R.id.tv_time)
        }
    }

    /**
     * 收藏夹列表加载类型
     * @param view 需要加载类型
     */
    class TimeViewHolder(view: View) : CollectListViewHolder(view) {
        val tvTitle: TextView // 标题
        val tvText: TextView // 题型
        val tvTime: TextView // 题目题干

        init {
            tvTitle = view.findViewById(R.id.tv_title)
            tvText = view.findViewById(R.id.tv_text)
            tvTime = view.findViewById(R.id.tv_time)
        }
    }
}
