/*
 * Centered dialog on a transparent background that shows a fixed prompt with two buttons. Exit
 * only dismisses it. Jump dismisses it and opens TopicAiCourseActivity with the test id and paper
 * code given at construction. Touching outside also cancels it.
 */
package com.valmetec.kaoyan.module.ui.home.view.aicourse

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valmetec.kaoyan.R
import com.taldabex.examination.features.examination.topic.topic.view.TopicAiCourseActivity

class ChapterTestHintDialog(val activity: Activity, private val testId : Int, private val paperCode : String) : Dialog(activity, R.style.dialog_d), View.OnClickListener {


    private var mOnConfirmClickLeft: OnConfirmClick? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the window is adjusted and before initView runs, since
        // findViewById searches this layout.
        setContentView(R.layout.dialog_jump_video)
        val window = window
        window!!.attributes.gravity = Gravity.CENTER
        window.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        initView()
    }


    private fun initView() {

        // The layout's hint and jump texts are overwritten here with this dialog's own wording.
        val hintTv = findViewById<TextView>(R.id.hint_tv)
        hintTv.text = "本章节已经结束，快来测验一下你的能力吧~"
        val jumpTv = findViewById<TextView>(R.id.jump_tv)
        jumpTv.text = "去测试"
        findViewById<TextView>(R.id.exit_tv)
            .setOnClickListener(this)
        findViewById<TextView>(R.id.jump_tv)
            .setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.exit_tv -> dismiss()
            R.id.jump_tv -> {
                dismiss()
                TopicAiCourseActivity.newInstance(activity, testId, paperCode)
            }
        }
    }

    fun setOnConfirmClick(click: OnConfirmClick) {
        mOnConfirmClickLeft = click
    }

    interface OnConfirmClick {

    }

}
