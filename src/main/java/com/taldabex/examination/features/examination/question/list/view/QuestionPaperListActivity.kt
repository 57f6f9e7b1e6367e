/*
 * Opens the question paper list screen by hosting its fragment in fl_choice. onCreate builds a new
 * fragment and presenter each time and binds them through Presenter() before the fragment is
 * added.
 */
package com.taldabex.examination.features.examination.question.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivity
import com.taldabex.examination.features.examination.question.list.presenter.QuestionPaperListPresenter

class QuestionPaperListActivity : BaseActivity() {

    companion object {
        /**
         * Starts the activity from the given context without extras instead of returning an
         * instance.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, QuestionPaperListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment is built again below with what it needs, so the saved one is not restored.
        super.onCreate(null)
        setContentView(R.layout.activity_choice_question)

        val questionPaperListFragment = QuestionPaperListFragment()
        val questionPaperListPresenter = QuestionPaperListPresenter()
        // The binding runs before the transaction, so setPresenter has already been called on the
        // fragment when its lifecycle begins after the asynchronous commit.
        questionPaperListPresenter.Presenter(questionPaperListFragment)

        supportFragmentManager.beginTransaction()
                .add(R.id.fl_choice, questionPaperListFragment)
                .show(questionPaperListFragment)
                .commit()
    }

}
