/*
 * Opens a full-screen picker that hosts ChoiceQuestionFragment and passes it the paper's question
 * list and the current DetailsInfo through the launching Intent. newInstance packs the list as a
 * Serializable extra and wraps the DetailsInfo in a nested Bundle. onCreate unpacks both under the
 * same keys and sets them on the fragment before committing it, because the fragment's onCreate
 * builds its adapter from those fields.
 */
package com.taldabex.examination.features.examination.question.choicequestion.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivity
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo
import com.taldabex.examination.utils.ThirdUtils
import java.io.Serializable

class ChoiceQuestionActivity : BaseActivity() {

    private lateinit var mChoiceQuestionFragment: ChoiceQuestionFragment
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment is built again below with what it needs, so the saved one is not restored.
        super.onCreate(null)
        setContentView(R.layout.activity_choice_question)
        val frameLayout = findViewById<FrameLayout>(R.id.fl_choice)
        ThirdUtils.addMarginTopEqualStatusBarHeight(frameLayout)
        mChoiceQuestionFragment = ChoiceQuestionFragment()
        // The cast is unchecked. The extra must be the list stored by newInstance; an Intent
        // without it fails here, because a null result cannot be cast to List.
        mChoiceQuestionFragment.mList.addAll(intent.getSerializableExtra(BUNDLE) as List<QuestionPaperDetailsInfo>)
        // The DetailsInfo is read two levels deep: first the outer Bundle under CHOICEBUNDLE, then
        // the value inside it under the same key.
        mChoiceQuestionFragment.mDetailsInfo =
            intent.getBundleExtra(CHOICEBUNDLE)!!.getSerializable(CHOICEBUNDLE) as DetailsInfo
        // Both fragment fields are filled before commit, since adding the fragment runs its
        // onCreate, which reads them.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_choice, mChoiceQuestionFragment)
            .show(mChoiceQuestionFragment)
            .commit()
    }

    companion object {
        private const val BUNDLE = "bundle"
        private const val CHOICEBUNDLE = "choiceBundle"

        /**
         * This does not return an instance; it starts the activity. The list must be Serializable
         * at runtime, as an ArrayList is, or the cast below throws ClassCastException.
         */
        fun newInstance(
            context: Context,
            mQuestionPaperDetailsInfo: List<QuestionPaperDetailsInfo>,
            mDetailsInfo: DetailsInfo
        ) {
            with(context) {
                startActivity(
                    Intent(
                        this,
                        ChoiceQuestionActivity::class.java
                    ).putExtra(BUNDLE, mQuestionPaperDetailsInfo as Serializable)
                        .putExtra(CHOICEBUNDLE, Bundle().apply {
                            putSerializable(
                                CHOICEBUNDLE,
                                mDetailsInfo
                            )
                        })
                )
            }
        }
    }
}
