/*
 * Runs one timed exam session. It asks the presenter for the paper structure by id. The result is
 * flattened into mTopicList and turned into the mExamList answer skeleton. Then it starts a
 * two-hour countdown and shows TopicFragment. Start, pause, resume and end times build up in
 * mTimeLogList. Confirming submit, or the countdown running out, sends both lists and the code
 * extra to the presenter's getRecord, and showRecord then opens ExaminationActivity. mPresenter is
 * only assigned in setPresenter, so that call must happen before onCreate uses it.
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

class TopicActivity : BaseActivityNoBack(), TopicContract.View {
    // Lateinit; assigned only through setPresenter, so any use before that throws.
    private lateinit var mPresenter: TopicContract.Presenter
    // Null between pause() and the next onResume, which builds a new instance from residue.
    private var mCountDownUtils: CountDownUtils? = null
    // Set by pause() and by the choice button; onResume logs a "resume" entry only while this is
    // true.
    private var isPause = false
    // Held in seconds (onResume multiplies by 1000); zero means there is no stopped countdown to
    // restart.
    private var residue: Long = 0//暂停时剩余时间
    val mTopicList = mutableListOf<TopicList>()
    internal val mTimeLogList = mutableListOf<TimeLogList>()
    // One entry per section holding empty answer slots; this is the object sent when answers are
    // uploaded.
    val mExamList = mutableListOf<ExamList>()
    // A single instance that is added once and also receives forwarded activity and permission
    // results.
    private val mTopicFragment = TopicFragment()
    private var mReceiverUtils: BroadcastReceiverUtils? = null
    private val mXPopup by lazy { XPopup.Builder(this) }
    // Kept so dismiss() can close this exact popup before leaving.
    private var popup: BasePopupView? = null//退出考试弹窗

    // Builds the presenter with this activity as both context and view.
    init {
        TopicPresenter().Presenter(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)
        ThirdUtils.addMarginTopEqualStatusBarHeight(fl_topic_title)
        // Falls back to paper id 0 when the extra is missing.
        mPresenter.getPaperStructure(intent.getIntExtra(MID, 0))
        //交卷
        iv_topic_submit.setOnClickListener {
            mXPopup.asConfirm("确认交卷", "交卷后不能再作答，确定要交卷吗？") {
                // The "end" entry is appended before the upload so the sent log is closed.
                mTimeLogList.add(TimeLogList("end", TimeUtils.getTime()))
                //上传答案
                val mCode = intent.getStringExtra(MCODE)!!
                mPresenter.getRecord(mExamList, mTimeLogList, mCode)
            }.show()
        }
        //注册广播，监听Home键
        registerHomeKeyReceiver()
    }

    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    // The receiver is unregistered only if it was created, which registerHomeKeyReceiver does in
    // onCreate.
    override fun onDestroy() {
        super.onDestroy()
        mCountDownUtils?.cancel()
        mTopicList.clear()
        mTimeLogList.clear()
        residue = 0
        BusUtils.unregister(this)
        if (mReceiverUtils != null) {
            unregisterReceiver(mReceiverUtils)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed (returns true) and only shows a confirmation; every other key returns
        // false and is left to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popup = mXPopup.asConfirm("退出考试", "退出后不能再作答，确定要退出考试吗？") {
                dismiss()
            }.show()
            return true
        }
        return false
    }

    //关闭弹窗后退出
    private fun dismiss() {
        // onBackPressed runs only after the popup has finished dismissing.
        popup?.dismissWith {
            onBackPressed()
        }
    }

    // For each section, every question becomes a TopicList, and one ExamList is built whose slots
    // depend on the template. For example, a "radio_choose" section with 3 questions gives 3
    // ExamInfo entries with only the id set. A "short_answer" question also gets an empty picture
    // list. A template outside these cases gives an ExamList with no questions.
    override fun showPaperStructure(mList: List<TopicItem>) {
        mTopicList.clear()
        mTimeLogList.clear()
        for (i in mList.indices) {
            for (k in mList[i].paperQuestionList.indices) {
                mTopicList.add(TopicList(mList[i].id, mList[i].questionTypeId,
                        mList[i].paperQuestionList[k], mList[i].questionTypeName, mList[i].template, mList[i].secondaryFlag))
            }
            val mQuestions = mutableListOf<ExamInfo>()//一大题的所有问题
            when (mList[i].template) {
                "short_answer" -> {
                    //简答
                    for (k in mList[i].paperQuestionList.indices) {
                        val mExamPicUrlPath = mutableListOf<String>()
                        mQuestions.add(ExamInfo(mList[i].paperQuestionList[k].id, null, mExamPicUrlPath, null))
                    }
                }
                "radio_choose", "checkbox_choose", "judge" -> {
                    //单选，多选，判断
                    for (k in mList[i].paperQuestionList.indices) {
                        mQuestions.add(ExamInfo(mList[i].paperQuestionList[k].id, null, null, null))
                    }
                }
                "reading_comprehension" -> {
                    //阅读理解
                    for (k in mList[i].paperQuestionList.indices) {
                        // Each reading sub-question gets its own ExamItem, and short-answer
                        // children get an empty list to collect answers.
                        val mChildren = mutableListOf<ExamItem>()//子问题
                        for (j in mList[i].paperQuestionList[k].examPaperSecondaryQuestionList.indices) {
                            // Sub-questions with a null template, or a template not matched below,
                            // get no slot.
                            if (mList[i].paperQuestionList[k].examPaperSecondaryQuestionList[j].template != null)
                                when (mList[i].paperQuestionList[k].examPaperSecondaryQuestionList[j].template) {
                                    "radio_choose", "checkbox_choose", "judge" -> {
                                        //单选，多选，判断
                                        mChildren.add(ExamItem(mList[i].paperQuestionList[k].examPaperSecondaryQuestionList[j].id, null,
                                                null))
                                    }
                                    "short_answer" -> {
                                        //简答
                                        mChildren.add(ExamItem(mList[i].paperQuestionList[k].examPaperSecondaryQuestionList[j].id, null,
                                                mutableListOf()))
                                    }
                                }
                        }
                        mQuestions.add(ExamInfo(mList[i].paperQuestionList[k].id, null, null, mChildren))
                    }
                }
            }
            mExamList.add(ExamList(mList[i].template, mList[i].id, mQuestions))
        }
        // Each call makes a fresh timer of 7,200,000 ms that ticks every 1000 ms.
        mCountDownUtils = CountDownUtils(tv_topic_count, 7200000, 1000, "考试")//倒计时2小时
        mCountDownUtils?.start()
        //加载一张试卷
        supportFragmentManager.beginTransaction().add(R.id.fl_exam, mTopicFragment).show(mTopicFragment).commit()
        // Opening the question picker logs a pause and passes the current answers taken from the
        // fragment.
        iv_topic_choice.setOnClickListener {
            // The countdown keeps running; isPause makes onResume log the matching "resume".
            isPause = true
            mTimeLogList.add(TimeLogList("pause", TimeUtils.getTime()))
            ChoiceQuestionActivity.newInstance(this, mExamList, mList, mTopicFragment.getDetailsInfo())
        }
        // "start" is logged last, after the log was cleared at the top of this method.
        mTimeLogList.add(TimeLogList("start", TimeUtils.getTime()))
    }

    override fun showUploadPic(siteUrl: String) {
        // Hands the uploaded file's URL to bus subscribers under the "examPic" key.
        BusUtils.post("examPic", siteUrl)
    }

    override fun showRecord(recordDetailId: String?, paperId: String?) {
        // A failure toast appears only when both ids are blank; navigation below happens only when
        // both are non-null.
        if (recordDetailId.isNullOrBlank()) {
            if (paperId.isNullOrBlank()) {
                ThirdUtils.showShort("提交失败")
                return
            }
        }
        if (recordDetailId != null) {
            if (paperId != null) {
                ExaminationActivity.newInstance(this, recordDetailId, paperId)
            }
        }
    }

    override fun showError(errorCode: Int, error: String) {
        ThirdUtils.showError(this, errorCode, error)
    }

    override fun setPresenter(presenter: TopicContract.Presenter) {
        mPresenter = presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded first so the fragment, which owns the picking and permission flows, sees the
        // result.
        mTopicFragment.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mTopicFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun getUploadPic(param: String) {
        // Starts an upload through the presenter; the resulting URL comes back through
        // showUploadPic.
        mPresenter.getUploadPic(param)
    }

    override fun onResume() {
        super.onResume()
        //记录活动继续时间
        if (!mTimeLogList.isNullOrEmpty() && isPause) {
            isPause = false
            mTimeLogList.add(TimeLogList("resume", TimeUtils.getTime()))
        }
        if (residue != 0L) {
            // Rebuilds the timer from the saved seconds; for example, residue 1800 gives 1,800,000
            // ms. Resetting residue stops a later resume from restarting it again.
            mCountDownUtils = CountDownUtils(tv_topic_count, residue * 1000, 1000, "考试")
            mCountDownUtils?.start()
            residue = 0
        }
    }

    private fun pause() {
        isPause = true
        // Reads the remaining time back from the visible countdown text, so it depends on the
        // format that CountDownUtils writes.
        residue = TimeUtils.formatTurnSecond(tv_topic_count.text.toString())
        LogUtils.e(residue)
        mCountDownUtils?.cancel()
        mCountDownUtils = null
    }

    //注册广播，监听Home键
    private fun registerHomeKeyReceiver() {
        mReceiverUtils = BroadcastReceiverUtils()
        val intentFilter = IntentFilter()
        // The system sends this broadcast when the Home key is pressed, among other cases.
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(mReceiverUtils, intentFilter)
    }

    // Stops the countdown and logs a pause; isPause makes the next onResume log the matching
    // "resume" and restart the timer.
    fun getOnKey() {
        pause()
        mTimeLogList.add(TimeLogList("pause", TimeUtils.getTime()))
    }

    // Timeout path: same log-and-upload steps as submit, but with no confirmation.
    fun getExamTimeOut() {
        ThirdUtils.showShort("考试结束")
        mTimeLogList.add(TimeLogList("end", TimeUtils.getTime()))
        //上传答案
        val mCode = intent.getStringExtra(MCODE)!!
        mPresenter.getRecord(mExamList, mTimeLogList, mCode)
    }


    companion object {
        private const val MID = "mId"
        private const val MCODE = "mCode"

        /**
         * Both extras are always set here, which the !! reads of MCODE rely on.
         */
        fun newInstance(context: Context, mId: Int, mCode: String) {
            context.startActivity(Intent(context, TopicActivity::class.java).putExtra(MID, mId).putExtra(MCODE, mCode))
        }
    }

}
