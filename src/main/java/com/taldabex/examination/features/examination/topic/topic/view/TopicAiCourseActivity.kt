/*
 * Runs a timed exam: onCreate asks the presenter for the paper structure, and showPaperStructure
 * turns the returned question types into a flat per-question list plus an answer skeleton grouped
 * by type, then starts a two-hour countdown and attaches the question fragment. A shared time log
 * collects "start", "pause", "resume" and "end" entries as the exam goes on. Submitting, by
 * confirm dialog or through getExamTimeOut, sends the skeleton, the log and the code extra to
 * getRecord, and showRecord opens the result screen. pause() saves the remaining seconds and drops
 * the timer, and onResume rebuilds the timer from them.
 */
package com.taldabex.examination.features.examination.topic.topic.view

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import com.blankj.utilcode.util.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivityNoBack
import com.taldabex.examination.features.examination.topic.choicequestion.view.ChoiceQuestionActivity
import com.taldabex.examination.features.examination.topic.module.ExamInfo
import com.taldabex.examination.features.examination.topic.module.ExamItem
import com.taldabex.examination.features.examination.topic.module.ExamList
import com.taldabex.examination.features.examination.topic.module.TimeLogList
import com.taldabex.examination.features.examination.topic.module.TopicItem
import com.taldabex.examination.features.examination.topic.module.tidy.TopicList
import com.taldabex.examination.features.examination.topic.topic.presenter.TopicContract
import com.taldabex.examination.features.examination.topic.topic.presenter.TopicPresenter
import com.taldabex.examination.features.shutdownbroadcast.BroadcastReceiverUtils
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.CountDownUtils
import com.taldabex.examination.utils.ThirdUtils
import com.taldabex.examination.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_topic.*

class TopicAiCourseActivity : BaseActivityNoBack(), TopicContract.View {
    //初始化Presenter
    init {
        // mPresenter is only assigned in setPresenter, so constructing the presenter here must
        // lead to that call before onCreate touches mPresenter, or the lateinit read throws.
        TopicPresenter().Presenter(this, this)
    }

    private lateinit var mPresenter: TopicContract.Presenter
    // One entry per question across all types, in paper order.
    val mTopicList: MutableList<TopicList> = arrayListOf()
    private val mTimeLogList: MutableList<TimeLogList> = arrayListOf()
    // One entry per question type, each holding an empty answer slot for every question of that
    // type.
    val mExamList: MutableList<ExamList> = arrayListOf()
    private val mTopicFragment = TopicAiCourseFragment()
    // Built on first use and shared by the submit and exit dialogs.
    private val mXPopup by lazy { XPopup.Builder(this) }
    // Keeps the exit dialog so dismiss() can close that same instance before leaving.
    private var popup: BasePopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)
        ThirdUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_topic_title))
        // The paper id extra falls back to 0 when absent.
        mPresenter.getPaperStructure(intent.getIntExtra(MID, 0))
        iv_topic_submit.setOnClickListener {
            mXPopup.asConfirm("确认交卷", "交卷后不能再作答，确定要交卷吗？") {
                mTimeLogList.add(TimeLogList("end", TimeUtils.getTime()))
                // The code extra is asserted non-null; newInstance always puts it, but any other
                // launch without it throws here.
                mPresenter.getRecord(mExamList, mTimeLogList,intent.getStringExtra(MCODE)!!)
            }.show()
        }
        registerHomeKeyReceiver()
    }

    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from ticking into a destroyed view.
        mCountDownUtils?.cancel()
        mTopicList.clear()
        mTimeLogList.clear()
        mResidue = 0
        BusUtils.unregister(this)
        mReceiverUtils?.let { unregisterReceiver(it) }
    }

    /**
     * 截获返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so leaving only happens through the dialog's
        // confirm action.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                popup = mXPopup.asConfirm("退出考试", "退出后不能再作答，确定要退出考试吗？") {
                    dismiss()
                }.show()
                true
            }
            else -> false
        }
    }

    private fun dismiss() {
        // onBackPressed runs in the dismiss callback, after the dialog has finished closing.
        popup?.dismissWith {
            onBackPressed()
        }
    }

    override fun showPaperStructure(mList: List<TopicItem>) {
        mTopicList.clear()
        mTimeLogList.clear()
        // Example: types with 3 and 2 questions yield 5 TopicList entries here and 2 ExamList
        // entries below.
        mList.indices.forEach { index ->
            mList[index].paperQuestionList.indices.forEach {
                mTopicList.add(
                    TopicList(
                        mList[index].id,
                        mList[index].questionTypeId,
                        mList[index].paperQuestionList[it],
                        mList[index].questionTypeName,
                        mList[index].template,
                        mList[index].secondaryFlag
                    )
                )
            }
            val mExamInfoList = arrayListOf<ExamInfo>()
            // The template picks the empty answer shape: choice and judge leave every slot null,
            // short_answer gets an empty list in the third slot, and reading_comprehension puts
            // per-sub-question answers in the fourth. Any other template adds an ExamList with no
            // answer entries.
            when(mList[index].template){
                "checkbox_choose", "judge", "radio_choose" ->{
                    for (i in mList[index].paperQuestionList.indices){
                        mExamInfoList.add(
                            ExamInfo(
                                mList[index].paperQuestionList[i].id,
                                null, null, null
                            )
                        )
                    }
                }
                "short_answer"->{
                    for (i in mList[index].paperQuestionList.indices){
                        mExamInfoList.add(
                            ExamInfo(
                                mList[index].paperQuestionList[i].id,
                                null, arrayListOf(), null
                            )
                        )
                    }
                }
                "reading_comprehension"->{
                    for (i in mList[index].paperQuestionList.indices){
                        val mExamineeAnswerList: MutableList<ExamItem> = arrayListOf()
                        for (j in mList[index].paperQuestionList[i].examPaperSecondaryQuestionList.indices){
                            // Sub-questions whose template matches neither branch get no answer
                            // entry.
                            when(mList[index].paperQuestionList[i].examPaperSecondaryQuestionList[j].template){
                                "checkbox_choose", "judge", "radio_choose" ->{
                                    mExamineeAnswerList.add(
                                        ExamItem(
                                            mList[index].paperQuestionList[i].examPaperSecondaryQuestionList[j].id,
                                            null,
                                            null
                                        )
                                    )
                                }
                                "short_answer"->{
                                    mExamineeAnswerList.add(
                                        ExamItem(
                                            mList[index].paperQuestionList[i].examPaperSecondaryQuestionList[j].id,
                                            null,
                                            arrayListOf()
                                        )
                                    )
                                }
                            }
                        }
                        mExamInfoList.add(
                            ExamInfo(
                                mList[index].paperQuestionList[i].id,
                                null, null, mExamineeAnswerList
                            )
                        )
                    }
                }
            }
            //多类型试卷把所有类型塞进去
            mExamList.add(
                ExamList(
                    mList[index].template,
                    mList[index].id,mExamInfoList
                )
            )
        }
        // 2 * 3600 * 1000 = 7,200,000 ms, that is two hours, ticking every 1000 ms.
        mCountDownUtils = CountDownUtils(tv_topic_count, 2 * 3600 * 1000, 1000, "考试")
        mCountDownUtils?.start()
        // The fragment is attached only after both lists are filled.
        supportFragmentManager.beginTransaction().add(R.id.fl_exam, mTopicFragment)
            .show(mTopicFragment)
            .commit()
        iv_topic_choice.setOnClickListener {
            // Opening the question picker logs a pause entry but does not call pause(), so the
            // countdown keeps running; isPause makes onResume log the matching "resume".
            isPause = true
            mTimeLogList.add(TimeLogList("pause", TimeUtils.getTime()))
            ChoiceQuestionActivity.newInstance(this, mExamList,mList,mTopicFragment.getDetailsInfo())
        }
        // "start" is added last, after the log was cleared at the top of this method, so it is the
        // first entry.
        mTimeLogList.add(TimeLogList("start", TimeUtils.getTime()))
    }

    override fun showUploadPic(siteUrl: String) {
        BusUtils.post("examPic",siteUrl)
    }

    override fun showRecord(recordDetailId: String?, paperId: String?) {
        // Failure is reported only when both ids are blank; if either has content, the screen
        // closes.
        if (recordDetailId.isNullOrBlank() && paperId.isNullOrBlank()){
            ThirdUtils.showShort("提交失败")
            return
        }
        finish()
        // The result screen opens only when neither id is null; a blank but non-null id is still
        // passed on.
        if (recordDetailId != null && paperId != null) {
            ExaminationAiCourseActivity.newInstance(this, recordDetailId, paperId)
        }
    }

    override fun showError(errorCode: Int, error: String) {
        ThirdUtils.showError(this, errorCode, error)
    }

    override fun setPresenter(presenter: TopicContract.Presenter) {
        mPresenter = presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment gets the result before the base class handles it.
        mTopicFragment.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        mTopicFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // The presenter uploads it; the returned URL arrives in showUploadPic and is posted on the bus
    // under "examPic".
    fun getUploadPic(param: String) {
        mPresenter.getUploadPic(param)
    }

    private var mCountDownUtils: CountDownUtils? = null
    override fun onResume() {
        super.onResume()
        // "resume" is logged only after a flagged pause and only once the log has begun, which
        // keeps the pairs matched.
        if (mTimeLogList.isNotEmpty() && isPause) {
            isPause = false
            mTimeLogList.add(TimeLogList("resume", TimeUtils.getTime()))
        }
        // mResidue holds seconds, so it is multiplied by 1000 for the timer. Resetting it to 0
        // stops a later onResume with no pause in between from rebuilding the timer again.
        if (mResidue != 0L) {
            mCountDownUtils = CountDownUtils(tv_topic_count, mResidue * 1000, 1000, "考试")
            mCountDownUtils?.start()
            mResidue = 0
        }
    }

    private var mResidue: Long = 0
    private var isPause = false
    // Freezes the countdown: the remaining time is taken from the label text, the timer is
    // cancelled and the reference cleared, so onResume builds a fresh one.
    private fun pause() {
        isPause = true
        // Parses the label's current text into seconds, so the remaining time is only as exact as
        // the label, which updates once per 1000 ms tick.
        mResidue = TimeUtils.formatTurnSecond(tv_topic_count.text.toString())
        LogUtils.e(mResidue)
        mCountDownUtils?.cancel()
        mCountDownUtils = null
    }

    private var mReceiverUtils: BroadcastReceiverUtils? = null
    // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close, for example on a home
    // key press. The receiver is kept so onDestroy can unregister it.
    private fun registerHomeKeyReceiver() {
        mReceiverUtils = BroadcastReceiverUtils()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(mReceiverUtils, intentFilter)
    }

    // Stops the timer and logs "pause"; the next onResume logs "resume" and restarts the timer
    // from the saved seconds.
    fun getOnKey(){
        pause()
        mTimeLogList.add(TimeLogList("pause", TimeUtils.getTime()))
    }

    // Submits straight away with no confirmation, logging "end" first, as the submit dialog's
    // confirm action does.
    fun getExamTimeOut() {
        ThirdUtils.showShort("考试结束")
        mTimeLogList.add(TimeLogList("end", TimeUtils.getTime()))
        mPresenter.getRecord(mExamList, mTimeLogList,intent.getStringExtra(MCODE)!!)
    }

    companion object {
        private const val MID = "mId"
        private const val MCODE = "mCode"
        /**
         * Passes the paper id and code as extras; onCreate reads the id at once and the code on
         * submit.
         */
        fun newInstance(context: Context, mId: Int,mCode: String) {
            context.startActivity(
                Intent(
                    context,
                    TopicAiCourseActivity::class.java
                ).apply {
                    putExtra(MID, mId)
                    putExtra(MCODE,mCode)
                }
            )
        }
    }
}
