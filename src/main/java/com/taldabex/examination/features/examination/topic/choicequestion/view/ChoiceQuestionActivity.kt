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
        mChoiceQuestionFragment = ChoiceQuestionFragment()
        // These literal keys must match the constants used by newInstance. The casts throw if an
        // extra is missing or of another type.
        mChoiceQuestionFragment.mList.addAll(intent.getSerializableExtra("bundleTopic") as List<TopicItem>)
        mChoiceQuestionFragment.mExamList.addAll(intent.getSerializableExtra("bundleExam") as List<ExamList>)
        // The fragment reads mDetailsInfo in its own onCreate, so it has to be set before the
        // transaction below is committed.
        mChoiceQuestionFragment.mDetailsInfo =
            intent.getBundleExtra("choiceBundle")!!.getSerializable("choiceBundle") as DetailsInfo
        supportFragmentManager.beginTransaction().add(R.id.fl_choice, mChoiceQuestionFragment)
            .show(mChoiceQuestionFragment).commit()
    }

    companion object {
        private const val BUNDLEEXAM = "bundleExam"
        private const val BUNDLETOPIC = "bundleTopic"
        private const val CHOICEBUNDLE = "choiceBundle"
        /**
         * Both lists go in as Serializable, so their elements must be serializable too.
         * mDetailsInfo is wrapped in a nested Bundle stored under the same key as the extra.
         */
        fun newInstance(
            context: Context,
            mExamList: MutableList<ExamList>,
            mTopicItem: List<TopicItem>,
            mDetailsInfo: DetailsInfo
        ) {
            context.startActivity(
                Intent(context, ChoiceQuestionActivity::class.java).putExtra(
                    BUNDLEEXAM, mExamList as Serializable
                ).putExtra(BUNDLETOPIC, mTopicItem as Serializable)
                    .putExtra(CHOICEBUNDLE, Bundle().apply {
                        putSerializable(CHOICEBUNDLE, mDetailsInfo as Serializable)
                    })
            )
        }
    }

}
