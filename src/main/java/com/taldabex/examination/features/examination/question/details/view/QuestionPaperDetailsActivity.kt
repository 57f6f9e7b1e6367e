/*
 * onCreate reads the record and paper ids, lets the presenter install itself, and requests the
 * paper. The reply is flattened into mQuestionDetails, one entry per question, and the page
 * fragment is added only then. The marks always refer to the entry at the fragment's current
 * index. A successful add sets that entry's count to "1" locally, so a later tap shows a toast
 * instead of sending the request again.
 */
package com.taldabex.examination.features.examination.question.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivity
import com.taldabex.examination.features.examination.question.choicequestion.view.ChoiceQuestionActivity
import com.taldabex.examination.features.examination.question.details.module.QuestionDetailsItem
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsContract
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsPresenter
import com.taldabex.examination.utils.ThirdUtils

/**
 * Review of a handed-in paper, one question a page, with the marks for adding the current question
 * to the wrong-question book or the collection, and the answer sheet.
 */
class QuestionPaperDetailsActivity : BaseActivity(), QuestionPaperDetailsContract.View {

    /** The questions of the paper, one per page, each with its question type. */
    val mQuestionDetails: MutableList<QuestionDetailsItem> = ArrayList()
    private val mInfoList = ArrayList<QuestionPaperDetailsInfo>()
    private val mFragment = QuestionPaperDetailsFragment()
    private lateinit var mPresenter: QuestionPaperDetailsContract.Presenter
    private lateinit var mId: String
    private lateinit var mPaperId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.examcode_activity_question_paper_details)
        // Both extras are required, and !! throws if either is missing, so the screen is opened
        // through newInstance.
        mId = intent.getStringExtra(MID)!!
        mPaperId = intent.getStringExtra(MPAPERID)!!
        // Presenter(this) calls back setPresenter, which sets mPresenter; this has to happen
        // before the request at the end of onCreate.
        QuestionPaperDetailsPresenter().Presenter(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_paper_error).setOnClickListener { addTo("error") }
        findViewById<ImageView>(R.id.iv_paper_collect).setOnClickListener { addTo("collect") }
        findViewById<ImageView>(R.id.iv_paper_choice).setOnClickListener {
            // Until a non-empty paper has arrived, the answer sheet does not open.
            if (mQuestionDetails.isNotEmpty()) {
                ChoiceQuestionActivity.newInstance(this, mInfoList, mFragment.getDetailsInfo())
            }
        }
        mPresenter.getQuestionPaperInfo(mId)
    }

    /**
     * Switches the wrong-question ("error") or collection ("collect") mark of the current question.
     */
    fun getChoice(tag: String, isBoolean: Boolean) {
        when (tag) {
            "error" -> findViewById<ImageView>(R.id.iv_paper_error).alpha = if (isBoolean) 1f else 0.4f
            "collect" -> findViewById<ImageView>(R.id.iv_paper_collect).setImageResource(
                if (isBoolean) R.drawable.yijiarushoucangjia else R.drawable.weijiarushoucangjia
            )
        }
    }

    /**
     * null, "", "  " and "0" count as unmarked; "1" or "3" count as marked.
     */
    private fun isMarked(count: String?) = !count.isNullOrBlank() && count != "0"

    private fun addTo(tag: String) {
        if (mQuestionDetails.isEmpty()) return
        // The fragment's index is taken as a position in the flattened mQuestionDetails.
        val item = mQuestionDetails[mFragment.getDetailsIndex()]
        // A question type without an id sends nothing.
        val typeId = item.id ?: return
        if (tag == "error") {
            // An already marked question only shows a toast and sends no request.
            if (isMarked(item.paperQuestionList.mistakesCount)) ThirdUtils.showShort("已加入错题集")
            else mPresenter.getAddError(mId, mPaperId, typeId, item.paperQuestionList.id)
        } else {
            if (isMarked(item.paperQuestionList.collectCount)) ThirdUtils.showShort("已加入收藏夹")
            else mPresenter.getAddCollect(mId, mPaperId, typeId, item.paperQuestionList.id)
        }
    }

    override fun showQuestionPaperInfo(mList: List<QuestionPaperDetailsInfo>) {
        mInfoList.clear()
        mInfoList.addAll(mList)
        mQuestionDetails.clear()
        // For example, types with 3 and 2 questions give 5 entries: entries 0 to 2 belong to the
        // first type, and each entry carries its type's name, id and template.
        mList.forEach { type ->
            type.paperQuestionList.forEach {
                mQuestionDetails.add(QuestionDetailsItem(type.questionTypeName, type.id, type.template, it))
            }
        }
        if (mQuestionDetails.isEmpty()) {
            ThirdUtils.showShort("没有数据")
            return
        }
        // The marks start out as those of entry 0.
        getChoice("error", isMarked(mQuestionDetails[0].paperQuestionList.mistakesCount))
        getChoice("collect", isMarked(mQuestionDetails[0].paperQuestionList.collectCount))
        // A repeated reply refreshes the data but adds the fragment only once.
        if (!mFragment.isAdded) {
            supportFragmentManager.beginTransaction().add(R.id.fl_question_details, mFragment).commit()
        }
    }

    override fun showAddError(msg: String) {
        ThirdUtils.showShort(msg)
        // The count is set to "1" here, so isMarked holds for this entry without reloading the
        // paper.
        mQuestionDetails[mFragment.getDetailsIndex()].paperQuestionList.mistakesCount = "1"
        getChoice("error", true)
    }

    override fun showAddCollect(msg: String) {
        ThirdUtils.showShort(msg)
        mQuestionDetails[mFragment.getDetailsIndex()].paperQuestionList.collectCount = "1"
        getChoice("collect", true)
    }

    override fun setPresenter(presenter: QuestionPaperDetailsContract.Presenter) {
        mPresenter = presenter
    }

    override fun showError(errorCode: Int, error: String) {
        ThirdUtils.showError(this, errorCode, error)
    }

    companion object {
        /**
         * Intent extra keys; newInstance writes them and onCreate reads them.
         */
        private const val MID = "mId"
        private const val MPAPERID = "mPaperId"

        /**
         * Opens the review of the answer record [id] of the paper [paperId].
         */
        fun newInstance(context: Context, id: String, paperId: String) {
            context.startActivity(
                Intent(context, QuestionPaperDetailsActivity::class.java)
                    .putExtra(MID, id)
                    .putExtra(MPAPERID, paperId)
            )
        }
    }
}
