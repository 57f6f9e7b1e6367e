/*
 * Fills a TagFlowLayout with one read-only TextView per string, in list order, each inflated from
 * item_tag_course_label; the extension form only forwards to the top-level function.
 */
package com.valmetec.kaoyan.common.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.valmetec.kaoyan.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/** Shows the labels as tags that can't be chosen. */
fun setStaticLabel(tagFlowLayout: TagFlowLayout, labels: ArrayList<String>) {
    tagFlowLayout.adapter = object : TagAdapter<String>(labels) {
        override fun getView(parent: FlowLayout, position: Int, t: String): View {
            // The layout's root must be a TextView, or the cast throws ClassCastException.
            val tv = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tag_course_label, parent, false) as TextView
            tv.text = t
            return tv
        }
    }
}

/**
 * Its own JVM name keeps it from clashing with the top-level function, which has the same static
 * signature.
 */
@JvmName("setStaticLabelOf")
fun TagFlowLayout.setStaticLabel(labels: ArrayList<String>) = setStaticLabel(this, labels)
