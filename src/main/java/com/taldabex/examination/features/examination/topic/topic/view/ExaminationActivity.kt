/*
 * Shows the screen that follows an exam. newInstance puts two ids into the launching Intent, and
 * the check listener reads them back from it. The back link opens the exam list, check opens the
 * paper details, and system back returns to the main screen, clearing the activities stacked above
 * it.
 */
package com.taldabex.examination.features.examination.topic.topic.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.taldabex.examination.R
import com.taldabex.examination.body.MainActivity
import com.taldabex.examination.common.common.module.BaseActivityNoBack
import com.taldabex.examination.features.examination.list.view.ExaminationListActivity
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsActivity
import com.taldabex.examination.utils.PreferHelper

class ExaminationActivity: BaseActivityNoBack() {
    companion object {
        private const val MID = "mId"
        private const val MPAPERID = "mPaperId"

        /**
         * MID and MPAPERID are the same keys that onCreate reads, so both extras are always
         * present when the screen is started this way.
         */
        fun newInstance(context: Context, mId: String, mPaperId: String) {
            val intent = Intent(context, ExaminationActivity::class.java)
                .putExtra(MID, mId)
                .putExtra(MPAPERID, mPaperId)

            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_examination)
        val tvBack: TextView = findViewById(R.id.tv_back)
        tvBack.setOnClickListener {
            // Opens the list for the exam id and name saved in PreferHelper, then finishes the
            // activities above MainActivity. The two false arguments keep MainActivity itself and
            // skip the exit animation.
            ExaminationListActivity.newInstance(this, PreferHelper.getExamId(), PreferHelper.getExamName());
            ActivityUtils.finishToActivity(MainActivity::class.java, false,false)
        }
        val tvCheck: TextView = findViewById(R.id.tv_check)
        tvCheck.setOnClickListener {
            // The !! throws if the screen was started without these extras, for example other than
            // through newInstance.
            val mId: String = intent.getStringExtra(MID)!!
            val mPaperId: String = intent.getStringExtra(MPAPERID)!!
            QuestionPaperDetailsActivity.newInstance(this,mId,mPaperId)
        }

    }


    /**
     * super finishes this screen first. MainActivity is then started, and every activity above the
     * existing MainActivity is finished, with MainActivity kept.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
        ActivityUtils.finishToActivity(MainActivity::class.java, false,false)
    }
}
