/*
 * Opens the choice-question screen. newInstance puts two lists and a DetailsInfo into the intent.
 * onCreate then places a ChoiceQuestionFragment in fl_choice and gives it those extras as its
 * arguments.
 */
package com.taldabex.examination.features.examination.topic.choicequestion.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivity
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.topic.module.ExamList
import com.taldabex.examination.features.examination.topic.module.TopicItem
import com.taldabex.examination.utils.ThirdUtils

import java.io.Serializable

/**
 * Description: 选择题目界面
 */
class ChoiceQuestionActivity : BaseActivity() {

    private lateinit var mChoiceQuestionFragment: ChoiceQuestionFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choice_question)
        ThirdUtils.addMarginTopEqualStatusBarHeight(findViewById<FrameLayout>(R.id.fl_choice))
        // A new instance is built on every onCreate. After recreation this instance is not added,
        // and the restored fragment is the one on screen.
        mChoiceQuestionFragment = ChoiceQuestionFragment()
        // The extras become the fragment's arguments, which it reads in its own onCreate, so a
        // fragment restored with this activity has them too.
        mChoiceQuestionFragment.arguments = intent.extras
        // A recreated activity keeps the fragment restored with it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fl_choice, mChoiceQuestionFragment)
            .show(mChoiceQuestionFragment).commit()
    }

    companion object {
        /**
         * ChoiceQuestionFragment.onCreate repeats these keys as literals, so a change to one key
         * must be made in both places.
         */
        private const val BUNDLEEXAM = "bundleExam"
        private const val BUNDLETOPIC = "bundleTopic"
        private const val CHOICEBUNDLE = "choiceBundle"
        fun newInstance(
            context: Context,
            mExamList: MutableList<ExamList>,
            mTopicItem: List<TopicItem>,
            mDetailsInfo: DetailsInfo
        ) {
            // The casts throw ClassCastException if a list's implementation is not Serializable.
            // DetailsInfo goes into a nested Bundle, and the extra and the value inside it use the
            // same key. The reader therefore calls getBundle and then getSerializable, both with
            // "choiceBundle".
            context.startActivity(
                Intent(context, ChoiceQuestionActivity::class.java).putExtra(
                    BUNDLEEXAM, mExamList as Serializable
                ).putExtra(BUNDLETOPIC, mTopicItem as Serializable)
                    .putExtra(CHOICEBUNDLE, Bundle().apply {
                        putSerializable(CHOICEBUNDLE, mDetailsInfo)
                    })
            )
        }
    }

}
