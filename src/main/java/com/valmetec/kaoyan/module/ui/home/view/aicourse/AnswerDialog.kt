/*
 * onCreate builds the dialog from the popup alone. The question goes into a WebView, and the
 * options go into a SingleAnswerAdapter, which is given the popup's answer to compare against. The
 * choice is held in the adapter's selectedAnswer, and the click handler sets it only while it is
 * blank, so the first tap decides.
 */
package com.valmetec.kaoyan.module.ui.home.view.aicourse

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.databinding.DialogAnswerBinding
import com.valmetec.kaoyan.module.ui.home.adapter.aicourse.SingleAnswerAdapter
import com.valmetec.kaoyan.module.ui.home.bean.AiCourseBean

/**
 * The in-video quiz of a popup (popupType 2): its question (HTML) and options; the first option
 * tapped is marked right or wrong against the popup's answer. Closing goes back to the video.
 */
class AnswerDialog(private val activity: Activity, private val popup: AiCourseBean.Popup) :
    Dialog(activity, R.style.dialog_d) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The size is set after setContentView, so the window spans the screen's width and wraps
        // its content in height.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.attributes.gravity = Gravity.BOTTOM
        // Taps outside do not close the dialog; exitImg and exitTv call dismiss.
        setCanceledOnTouchOutside(false)
        binding.webView.loadDataWithBaseURL(null, popup.content ?: "", "text/html", "utf-8", null)
        // A null options list becomes an empty adapter list.
        val adapter = SingleAnswerAdapter(popup.answer, ArrayList(popup.options ?: emptyList()))
        binding.rvAnswer.layoutManager = LinearLayoutManager(activity)
        binding.rvAnswer.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectedAnswer.isNullOrBlank()) {
                adapter.selectedAnswer = adapter.data[position]
                adapter.notifyDataSetChanged()
            }
        }
        binding.exitImg.setOnClickListener { dismiss() }
        binding.exitTv.setOnClickListener { dismiss() }
    }
}
