/*
 * Shows a post-exam screen that reuses the activity_examination layout but hides its back link, so
 * opening the paper details is the only action. newInstance stores both ids as extras, and the
 * check listener reads them back with the same keys.
 */
package com.taldabex.examination.features.examination.topic.topic.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivityNoBack
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsActivity

class ExaminationAiCourseActivity: BaseActivityNoBack() {
    companion object {
        private const val MID = "mId"
        private const val MPAPERID = "mPaperId"

        fun newInstance(context: Context, mId: String, mPaperId: String) {
            val intent = Intent(context, ExaminationAiCourseActivity::class.java)
                .putExtra(MID, mId)
                .putExtra(MPAPERID, mPaperId)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examination)
        val tvBack: TextView = findViewById(R.id.tv_back)
        // GONE also removes the link from the layout, so it takes up no space.
        tvBack.visibility = View.GONE
        val tvCheck: TextView = findViewById(R.id.tv_check)
        tvCheck.setOnClickListener {
            // The extras are read when the user clicks, not at creation. The !! throws if either
            // one is missing.
            val mId: String = intent.getStringExtra(MID)!!
            val mPaperId: String = intent.getStringExtra(MPAPERID)!!
            QuestionPaperDetailsActivity.newInstance(this,mId,mPaperId)
        }
    }
}
