/*
 * Looks up the back, title and right image views of an included title bar once, then sets their
 * text, images, visibility and click handling on request.
 */
package com.valmetec.kaoyan.common.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmetec.kaoyan.R

/**
 * Drives an included title_bar: its title, its back button and its right image button.
 */
class MyTitleView(titleBar: View?) {

    /**
     * A null titleBar, or a missing back, tv_title or img_right view, throws NullPointerException
     * while the object is built.
     */
    private val back: ImageView = titleBar!!.findViewById(R.id.back)!!
    private val tvTitle: TextView = titleBar!!.findViewById(R.id.tv_title)!!
    private val imgRight: ImageView = titleBar!!.findViewById(R.id.img_right)!!

    fun setTitleText(title: String) {
        tvTitle.text = title
    }

    /** The back button finishes [activity]. */
    fun setTitleLeftButton(activity: Activity) {
        back.visibility = View.VISIBLE
        back.setOnClickListener { activity.finish() }
    }

    fun setImgRightButton(listener: View.OnClickListener, imgRes: Int) {
        imgRight.setImageResource(imgRes)
        imgRight.visibility = View.VISIBLE
        imgRight.setOnClickListener(listener)
    }

    fun getLeftButton(): View = back
}
