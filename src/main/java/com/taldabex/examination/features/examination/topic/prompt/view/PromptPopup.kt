/*
 * A centered popup that steps through mPrompts with mIndex, changing the image and the button text
 * on each page. On the last page a tap saves the first-topic flag, closes the popup and starts
 * TopicActivity. The caller sets mId and mCode before the popup shows.
 */
package com.taldabex.examination.features.examination.topic.prompt.view

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.prompt.module.PromptInfo
import com.taldabex.examination.features.examination.topic.topic.view.TopicActivity
import com.taldabex.examination.utils.PreferHelper

/**
 * The guide shown before the first exam: its pages one after another, then the exam of paper
 * mId (code mCode) starts and the guide is not shown again.
 */
class PromptPopup(context: Context) : CenterPopupView(context) {
    /**
     * Read only when the last page's button is tapped.
     */
    var mId: Int = 0
    var mCode: String? = null

    private val mPrompts = listOf(
        PromptInfo(R.drawable.examcode_prompt_answer, false),
        PromptInfo(R.drawable.examcode_prompt_sheet, true)
    )
    private var mIndex = 0

    override fun getImplLayoutId(): Int = R.layout.examcode_popup_prompt

    override fun onCreate() {
        super.onCreate()
        showPrompt()
        findViewById<Button>(R.id.bt_prompt_next).setOnClickListener {
            // With the two pages here, the first tap shows the sheet page and turns the button to
            // start; the second tap finishes.
            if (mPrompts[mIndex].isLast) {
                PreferHelper.saveIsFirstTopic(true)
                dismiss()
                // With mCode null, the guide still closes and is marked as seen, but no exam
                // starts.
                mCode?.let { TopicActivity.newInstance(context, mId, it) }
            } else {
                mIndex++
                showPrompt()
            }
        }
    }

    private fun showPrompt() {
        findViewById<ImageView>(R.id.iv_prompt).setImageResource(mPrompts[mIndex].imageRes)
        findViewById<Button>(R.id.bt_prompt_next).setText(
            if (mPrompts[mIndex].isLast) R.string.examcode_prompt_start else R.string.examcode_prompt_next
        )
    }
}
