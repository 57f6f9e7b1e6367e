/*
 * Calls TopicPresenter and QuestionPaperDetailsPresenter directly against the backend and records
 * every view callback in one shared list. bind() gives both presenters anonymous views that append
 * what they receive, whether a result or an error string. next() runs one request, waits until the
 * list grows and returns the newest entry cast to the expected type, so each call must produce its
 * callback before the next call starts. The tests follow a paper from its structure through
 * hand-in and review, a photo upload, and the error path of each request.
 */
package com.taldabex.examination.features.examination.topic

import android.app.Activity
import com.taldabex.examination.BackendTest
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsContract
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsPresenter
import com.taldabex.examination.features.examination.topic.module.ExamInfo
import com.taldabex.examination.features.examination.topic.module.ExamItem
import com.taldabex.examination.features.examination.topic.module.ExamList
import com.taldabex.examination.features.examination.topic.module.TimeLogList
import com.taldabex.examination.features.examination.topic.module.TopicItem
import com.taldabex.examination.features.examination.topic.topic.presenter.TopicContract
import com.taldabex.examination.features.examination.topic.topic.presenter.TopicPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The exam's requests (paper, photo upload, hand-in) and the review of the record they leave. */
@RunWith(RobolectricTestRunner::class)
class TopicPresenterTest : BackendTest() {
    /**
     * Shared by both views in arrival order; errors arrive as strings of code and message.
     */
    private val seen = ArrayList<Any?>()
    private val topic = TopicPresenter()
    private val review = QuestionPaperDetailsPresenter()

    @Before
    fun bind() {
        signIn()
        // The topic presenter also takes an activity; a bare one built by Robolectric is passed.
        topic.Presenter(object : TopicContract.View {
            override fun setPresenter(presenter: TopicContract.Presenter) {}
            override fun showUploadPic(siteUrl: String) { seen += siteUrl }
            // Both ids are added as one list so that next() returns them together.
            override fun showRecord(recordDetailId: String?, paperId: String?) { seen.add(listOf(recordDetailId, paperId)) }
            override fun showPaperStructure(mList: List<TopicItem>) { seen.add(mList) }
            override fun showError(errorCode: Int, error: String) { seen += "$errorCode $error" }
        }, Robolectric.buildActivity(Activity::class.java).setup().get())
        review.Presenter(object : QuestionPaperDetailsContract.View {
            override fun setPresenter(presenter: QuestionPaperDetailsContract.Presenter) {}
            override fun showQuestionPaperInfo(mList: List<QuestionPaperDetailsInfo>) { seen.add(mList) }
            override fun showAddError(msg: String) { seen += "error $msg" }
            override fun showAddCollect(msg: String) { seen += "collect $msg" }
            override fun showError(errorCode: Int, error: String) { seen += "$errorCode $error" }
        })
    }

    /**
     * Counts the entries before the call so that only a callback the call causes ends the wait;
     * the cast is unchecked, so a wrong type fails only where the result is used.
     */
    private fun <T> next(call: () -> Unit): T {
        val n = seen.size
        call()
        await { seen.size > n }
        @Suppress("UNCHECKED_CAST") return seen.last() as T
    }

    @Test
    fun paperIsHandedInThenReviewedWithMarks() {
        val paper = next<List<TopicItem>> { topic.getPaperStructure(1) }
        // One group per question kind, in paper order.
        assertEquals(listOf("radio_choose", "checkbox_choose", "judge", "short_answer", "reading_comprehension"), paper.map { it.template })
        // Only 111, 112, 121 and the reading question 151 are answered; the other groups are left
        // out.
        val answers = listOf(
            ExamList("radio_choose", "11", mutableListOf(ExamInfo("111", "A", null, null), ExamInfo("112", "C", null, null))),
            ExamList("checkbox_choose", "12", mutableListOf(ExamInfo("121", "ABC", null, null))),
            ExamList("reading_comprehension", "15", mutableListOf(ExamInfo("151", null, null,
                mutableListOf(ExamItem("1511", "A", null), ExamItem("1512", "A,B", null))))))
        val log = listOf(TimeLogList("start", "2024-01-01 10:00:00"), TimeLogList("end", "2024-01-01 10:30:00"))
        val ids = next<List<String?>> { topic.getRecord(answers, log, "P2023ZZ") }
        val recordId = ids[0]!!
        val paperId = ids[1]!!
        assertEquals("1", paperId)

        val record = next<List<QuestionPaperDetailsInfo>> { review.getQuestionPaperInfo(recordId) }
        val marks = record.flatMap { it.paperQuestionList }.associate { it.id to (it.stuAnswer to it.mistakesCount) }
        // mistakesCount is a string: 111 answered A counts no mistake, and 112 answered C counts
        // one.
        assertEquals("A" to "0", marks["111"])
        assertEquals("C" to "1", marks["112"])
        // Index 4 is the reading group; sub-question 1512, sent as A,B, is shown in review as AB.
        assertEquals("AB", record[4].paperQuestionList[0].examPaperSecondaryQuestionList[1].stuAnswer)
        assertEquals("collect 添加成功", next<String> { review.getAddCollect(recordId, paperId, "11", "111") })
        // Marking as an error reports through showAddError, so the success text arrives with the
        // error prefix.
        assertEquals("error 添加成功", next<String> { review.getAddError(recordId, paperId, "11", "111") })
        // After both calls 111 counts one mistake, up from 0, and one collection.
        assertEquals("1" to "1", next<List<QuestionPaperDetailsInfo>> { review.getQuestionPaperInfo(recordId) }[0].paperQuestionList[0].run { mistakesCount to collectCount })
    }

    @Test
    fun photoOfAShortAnswerIsUploadedAndServed() {
        val photo = File.createTempFile("answer", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val url = next<String> { topic.getUploadPic(photo.path) }
        // The presenter hands the view the served URL, and the server has the file under its path.
        assertTrue(url, server.uploads.containsKey(url.removePrefix(server.baseUrl)))
    }

    @Test
    fun unknownPaperShowsTheServersMessage() =
        assertEquals("500 试卷不存在", next<String> { topic.getPaperStructure(99) })

    @Test
    fun httpErrorsAndNetworkFailuresOfEachRequestReachTheView() {
        val photo = File.createTempFile("answer", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // An empty hand-in is enough to send the request.
        val calls = listOf({ topic.getPaperStructure(1) }, { topic.getUploadPic(photo.path) }, { topic.getRecord(listOf(), listOf(), "P2023ZZ") })
        // A base path the server does not serve makes each request answer 404; bind() then runs
        // again after the change.
        System.setProperty("api.base.url", server.baseUrl + "none/")   // the stand-in answers 404 with no Result
        bind()
        assertEquals(List(3) { "404 Not Found" }, calls.map { next<String>(it) })
        // With the server stopped each request fails in the network and is reported with code -1.
        server.stop()
        assertTrue(calls.map { next<String>(it) }.all { it.startsWith("-1 ") })
    }
}
