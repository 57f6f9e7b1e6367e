/*
 * Holds the child views for each kind of row in the home list as subclasses of one sealed type, so
 * an adapter can match a holder's class exhaustively. Each holder looks up its views once when
 * constructed, and a missing id fails right there because the properties are non-null.
 */
package com.taldabex.examination.body.home.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.youth.banner.Banner

sealed class HomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    class BannerViewHolder(view: View) : HomeViewHolder(view) {
        /**
         * Star projections leave the banner's data and adapter types open, so callers must cast
         * before binding typed data.
         */
        val banner: Banner<*, *> = view.findViewById(R.id.banner)
        val tvMajor: TextView = view.findViewById(R.id.tv_major)
        val llMajor: LinearLayout = view.findViewById(R.id.ll_major)
        val backImg: ImageView = view.findViewById(R.id.back_img)
    }

    class TypeViewHolder(view: View) : HomeViewHolder(view) {
        val mViewType: RecyclerView = view.findViewById(R.id.recycle_type)
    }

    class CourseViewHolder(view: View) : HomeViewHolder(view) {
        val mViewCourse: RecyclerView = view.findViewById(R.id.recycle_course)
    }

    /**
     * Looks up no child views; the row's layout is shown as inflated.
     */
    class CenterViewHolder(view: View) : HomeViewHolder(view)
}
