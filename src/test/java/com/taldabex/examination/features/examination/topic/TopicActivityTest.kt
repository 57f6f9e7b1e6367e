/*
 * Runs the exam screen TopicActivity, mostly on paper 1, against the backend. It checks answers of
 * each question type, photo uploads, the answer sheet and its jumps, the clock, leaving, handing
 * in and the result screens. open signs in, starts the activity and waits until the pager has a
 * page. item scrolls a list to a position and idles before returning the bound view, and tap,
 * photo and confirm build on it. The controller is shared with the @After hook, which destroys the
 * activity after each test that built one, and a hand-in is recognised by the ExaminationActivity
 * intent and by the single record in server.ex.
 */
package com.taldabex.examination.features.examination.topic

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.taldabex.examination.utils.TimeUtils
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.features.examination.list.view.ExaminationListActivity
import com.taldabex.examination.features.examination.topic.topic.view.ExaminationAiCourseActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.arr
import backend.objs
import backend.str
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsActivity
import com.taldabex.examination.features.examination.topic.choicequestion.view.ChoiceQuestionActivity
import com.taldabex.examination.features.examination.topic.choicequestion.view.ChoiceQuestionFragment
import com.taldabex.examination.features.examination.topic.topic.view.TopicFragment
import com.google.gson.JsonArray
import com.taldabex.examination.features.examination.topic.topic.view.ExaminationActivity
import com.taldabex.examination.features.examination.topic.topic.view.TopicActivity
import com.taldabex.examination.utils.BusUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The exam of a paper from the list: answers, photos, answer sheet and jump, clock, hand-in, result screen, review. */
@RunWith(RobolectricTestRunner::class)
class TopicActivityTest : BackendTest() {
    /**
     * Idles the main looper for the given number of fake seconds; with 0 it runs only the tasks
     * due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private lateinit var controller: ActivityController<TopicActivity>
    /**
     * Reads the controller, so it is only valid once open or a test has set controller.
     */
    private val exam get() = controller.get()
    /**
     * Looked up on every read; open's wait treats it as possibly null before layout.
     */
    private val pager get() = exam.findViewById<RecyclerView>(R.id.recycler_topic)

    @After
    fun leave() { if (::controller.isInitialized) controller.pause().stop().destroy() }   // its screens leave the bus

    /** Opens paper 1 (单选 111, 112; 多选 121; 判断 131; 简答 141; 阅读 151 with 单选 1511, 多选 1512, 简答 1513). */
    private fun open() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicActivity::class.java).putExtra("mId", 1).putExtra("mCode", "P2023ZZ")
        controller = Robolectric.buildActivity(TopicActivity::class.java, intent).setup()
        await { (pager?.childCount ?: 0) > 0 }
    }

    /** Item [i] of [list], scrolled into view. */
    private fun item(list: RecyclerView, i: Int): View {
        // Scrolling and idling first is needed because findViewHolderForAdapterPosition returns
        // null for unbound positions.
        list.scrollToPosition(i)
        idle()
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps option [k] of the question shown in [page]. */
    private fun tap(page: View, k: Int) {
        // The options of every choice question sit in recycle_topic_radio_answer, one row per
        // option.
        item(page.findViewById(R.id.recycle_topic_radio_answer), k).performClick()
        idle()
    }

    private fun confirm() {
        // Finds the single Button labelled 确定 in the latest dialog's window.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        ArrayList<View>().also { root.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }.single { it is Button }.performClick()
    }

    /**
     * Returns the first started intent that names a component, and fails unless it is
     * ExaminationActivity.
     */
    private fun handedIn(): Intent {
        var result: Intent? = null
        await { result = shadowOf(exam).nextStartedActivity; result?.component != null }   // past the gallery's intents
        assertEquals(ExaminationActivity::class.java.name, result!!.component!!.className)
        return result!!
    }

    @Test
    fun answersOfEveryKindAreHandedIn() {
        open()
        tap(item(pager, 0), 0)                                             // 111: A
        tap(item(pager, 2), 0); tap(item(pager, 2), 2)                     // 121: A and C
        tap(item(pager, 3), 0); tap(item(pager, 3), 1)                     // 131: the last choice, B
        // Typing into 141's box is its answer.
        item(pager, 4).findViewById<EditText>(R.id.et_text).setText("二者辩证统一。")
        val reading = item(pager, 5).findViewById<RecyclerView>(R.id.recycle_topic_exam_reading)
        tap(item(reading, 0), 0)                                           // 1511: A
        tap(item(reading, 1), 0); tap(item(reading, 1), 2)                 // 1512: A and C
        item(reading, 2).findViewById<EditText>(R.id.et_text).setText("言之成理。")
        exam.findViewById<View>(R.id.iv_topic_submit).performClick()
        confirm()
        handedIn()
        // The hand-in created exactly one record, whose answers map question ids to strings.
        val given = server.ex.objs("records").single().getAsJsonObject("answers")
        // Top-level multiple choice joins letters with no separator, while the reading's multiple
        // choice joins them with commas. Judgement keeps the last option tapped, and a short
        // answer keeps the typed text.
        assertEquals(listOf("A", "AC", "B", "二者辩证统一。", "A", "A,C", "言之成理。"),
            listOf("111", "121", "131", "141", "1511", "1512", "1513").map { given.str(it) })
        // Unanswered 112 is left out of the answers.
        assertFalse(given.has("112"))
    }

    /** Taps [upload], picks a photo from the gallery in the dialog it opens, and waits until [imgs] holds [n] uploads. */
    private fun photo(upload: View, imgs: List<String>, n: Int) {
        // The gallery path needs read-storage permission granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A three-byte temp file stands in as the picked image.
        val picked = Intent().setData(Uri.fromFile(File.createTempFile("answer", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }))
        upload.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)          // 相册
        // Feeds the picked file back as the result of the activity the dialog started.
        shadowOf(exam).receiveResult(shadowOf(exam).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        await { imgs.size == n }
    }

    @Test
    fun aShortAnswerTakesSixPhotosAtMostAndADeletedOneMakesRoom() {
        open()
        // Group 3 of mExamList is the short-answer type and its first question is 141; imgs is the
        // live list the uploads land in.
        val imgs = exam.mExamList[3].examAppQuestionBoList[0].imgs!!
        fun upload() = item(pager, 4).findViewById<View>(R.id.tv_upload)
        // Six uploads, waiting for each one in turn.
        repeat(6) { n -> photo(upload(), imgs, n + 1) }
        ShadowAlertDialog.reset()
        upload().performClick()
        // A seventh tap opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Each stored image is the server's base URL followed by a path the server received.
        assertTrue(imgs.all { server.uploads.containsKey(it.removePrefix(server.baseUrl)) })
        idle()
        // Deleting the first photo leaves five, and an upload tap opens the dialog again.
        item(item(pager, 4).findViewById(R.id.recycle_simple_pic), 0).findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(5, imgs.size)
        upload().performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun aReadingShortAnswerTakesAPhotoAndLosesItOnDelete() {
        open()
        val sub = exam.mExamList[4].examAppQuestionBoList[0].examAppSecondaryQuestionBoList!![2]     // 1513
        // Finds the sub-question view again on each call, because binding may replace it.
        fun page() = item(item(pager, 5).findViewById(R.id.recycle_topic_exam_reading), 2)
        photo(page().findViewById(R.id.tv_upload), sub.imgs!!, 1)
        photo(page().findViewById(R.id.tv_upload), sub.imgs!!, 2)
        idle()
        // Deletes the second photo; the first is kept.
        item(page().findViewById(R.id.recycle_simple_pic), 1).findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(1, sub.imgs!!.size)
        exam.findViewById<View>(R.id.iv_topic_submit).performClick()
        confirm()
        handedIn()
        // The remaining photo's URL is sent as 1513's answer.
        assertEquals(sub.imgs!![0], server.ex.objs("records").single().getAsJsonObject("answers").str("1513"))
    }

    @Test
    fun answerSheetShowsWhatIsAnsweredAndJumpsIntoAReading() {
        open()
        tap(item(pager, 1), 1)                                                     // 112: B
        exam.findViewById<View>(R.id.iv_topic_choice).performClick()
        // The sheet is built from the intent the exam started.
        val sheet = Robolectric.buildActivity(ChoiceQuestionActivity::class.java, shadowOf(exam).nextStartedActivity).setup()
        val types = sheet.get().findViewById<RecyclerView>(R.id.recycler_choice_question)
        // One row per question type, each holding a grid of cells.
        fun cells(type: Int) = item(types, type).findViewById<RecyclerView>(R.id.recycler_choice_question_item)
        fun colour(cells: RecyclerView, k: Int) = shadowOf(item(cells, k).findViewById<TextView>(R.id.tv_text).background).createdFromResId
        val first = cells(0)
        assertEquals(listOf(R.drawable.bg_green_round_line_5dp, R.drawable.bg_gray_round_line_5dp), listOf(colour(first, 0), colour(first, 1)))  // 111 current, 112 answered
        // The reading row holds, for each reading, a nested grid of its sub-question cells.
        val reading = item(cells(4), 0).findViewById<RecyclerView>(R.id.recycler_choice_question_item_read)
        assertEquals(R.drawable.bg_black_round_line_5dp, colour(reading, 1))      // 1512 blank
        // Tapping 1512 closes the sheet and moves the exam to page 5, with the inner list on
        // sub-question 1.
        item(reading, 1).performClick()
        idle(2)
        pager.requestLayout()                                                      // a later layout, as the page's content brings on a device
        idle(2)
        assertTrue(sheet.get().isFinishing)
        assertEquals(5, (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        val subs = pager.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<RecyclerView>(R.id.recycle_topic_exam_reading)
        assertEquals(1, (subs.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        sheet.pause().stop().destroy()
    }

    @Test
    fun clockPausesOnHomeAndHandsInWhenItRunsOut() {
        open()
        // Ten seconds of the clock run before the home key.
        idle(10)
        // The close-system-dialogs broadcast with reason homekey pauses the clock, so the 60 s
        // spent stopped below are not counted.
        exam.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idle()
        controller.pause().stop()
        idle(60)
        controller.restart().resume()
        idle(10)
        // The shown remaining time is parsed to seconds. Adding the 20 running seconds back to the
        // expected 7180 gives the 7200 s total, with one second of slack.
        val left = TimeUtils.formatTurnSecond(exam.findViewById<TextView>(R.id.tv_topic_count).text.toString())
        assertTrue("$left", Math.abs(left - 7180) <= 1)
        // Running past the remaining time hands the paper in by itself and shows a toast.
        idle(7200)
        handedIn()
        assertEquals("考试结束", toast())
        // The clock log holds each phase once, in this order.
        assertEquals(listOf("start", "pause", "resume", "end"), exam.mTimeLogList.map { it.event })
    }

    @Test
    fun backAsksThenLeavesWithoutHandingIn() {
        open()
        // Back only opens a confirmation dialog.
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(exam.isFinishing)
        confirm()
        idle()
        assertTrue(exam.isFinishing)
        // Leaving this way creates no record.
        assertTrue(server.ex.objs("records").isEmpty())
    }

    @Test
    fun paperIsAnsweredHandedInAndOpensItsReview() {
        signIn()
        // Paper 2, with mId 2 and code P2024EN1.
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicActivity::class.java).putExtra("mId", 2).putExtra("mCode", "P2024EN1")
        controller = Robolectric.buildActivity(TopicActivity::class.java, intent).setup()
        await { (pager?.childCount ?: 0) > 0 }
        val options = pager.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycle_topic_radio_answer)
        options.scrollToPosition(1)
        idle()
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()        // 211: B
        idle()

        exam.findViewById<View>(R.id.iv_topic_choice).performClick()
        assertEquals(ChoiceQuestionActivity::class.java.name, shadowOf(exam).nextStartedActivity.component!!.className)
        // Posts the event the sheet sends for cell 221; the pager then moves to page 1.
        BusUtils.post("choiceQuestionOther", "221")                                    // a cell of the sheet
        idle(2)
        assertEquals(1, (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        exam.findViewById<View>(R.id.iv_topic_submit).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
            ArrayList<View>().also { root.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }.single { it is Button }.performClick()
        }
        var result: Intent? = null
        await { result = shadowOf(exam).nextStartedActivity; result?.component != null }   // past the gallery's intents
        assertEquals(ExaminationActivity::class.java.name, result!!.component!!.className)
        val record = server.ex.objs("records").single()
        assertEquals("B", record.getAsJsonObject("answers").str("211"))

        // The result screen is built from the hand-in intent, and tv_check opens the review with
        // the record's id.
        val resultScreen = Robolectric.buildActivity(ExaminationActivity::class.java, result).setup().get()
        resultScreen.findViewById<View>(R.id.tv_check).performClick()
        val review = shadowOf(resultScreen).nextStartedActivity
        assertEquals(QuestionPaperDetailsActivity::class.java.name, review.component!!.className)
        assertEquals(record.str("id"), review.getStringExtra("mId"))
    }

    @Test
    fun resultScreensLeadBackToTheCoursesPapersOrOnlyToTheReview() {
        PreferHelper.saveExamId(1)                                         // as the home's course tile leaves them
        PreferHelper.saveExamName("思想政治理论")
        val ids = Intent().putExtra("mId", "7").putExtra("mPaperId", "1")
        // A result screen for record 7 of paper 1, built without an exam run. Its tv_back opens
        // the paper list of the saved course id and name.
        val result = Robolectric.buildActivity(ExaminationActivity::class.java, Intent(ids).setClass(RuntimeEnvironment.getApplication(), ExaminationActivity::class.java)).setup().get()
        result.findViewById<View>(R.id.tv_back).performClick()
        val list = shadowOf(result).nextStartedActivity
        assertEquals(ExaminationListActivity::class.java.name, list.component!!.className)
        assertEquals(1 to "思想政治理论", list.getIntExtra("MID", 0) to list.getStringExtra("NAME"))
        val aiResult = Robolectric.buildActivity(ExaminationAiCourseActivity::class.java, Intent(ids).setClass(RuntimeEnvironment.getApplication(), ExaminationAiCourseActivity::class.java)).setup().get()
        // The AI course result screen hides tv_back but still opens the review of record 7.
        assertEquals(View.GONE, aiResult.findViewById<View>(R.id.tv_back).visibility)
        aiResult.findViewById<View>(R.id.tv_check).performClick()
        assertEquals("7", shadowOf(aiResult).nextStartedActivity.getStringExtra("mId"))
    }

    @Test
    fun answerSheetOutlivesARotationAndItsVisitIsLoggedAsPauseAndResume() {
        open()
        exam.findViewById<View>(R.id.iv_topic_choice).performClick()
        controller.pause().stop()
        // The exam is stopped while the sheet shows, as when the sheet covers it, and the sheet is
        // then recreated.
        val sheet = Robolectric.buildActivity(ChoiceQuestionActivity::class.java, shadowOf(exam).nextStartedActivity).setup().recreate()
        idle()
        assertEquals(1, sheet.get().supportFragmentManager.fragments.filterIsInstance<ChoiceQuestionFragment>().size)
        // Five type rows, one per question type of paper 1.
        assertEquals(5, sheet.get().findViewById<RecyclerView>(R.id.recycler_choice_question).adapter!!.itemCount)
        sheet.pause().stop().destroy()
        controller.restart().resume()
        // Visiting the sheet logs pause and then resume after start, with no end.
        assertEquals(listOf("start", "pause", "resume"), exam.mTimeLogList.map { it.event })
    }

    @Test
    fun longerPaperKeepsTypedTextPhotosAndThePagesOwnSubQuestion() {
        // Must run before open, so that the exam loads the longer paper.
        longerPaper(server)
        open()                                                                   // pages 141 142 at 4 5, readings 151 152 153 at 6 7 8
        val sub = exam.mExamList[4].examAppQuestionBoList[0].examAppSecondaryQuestionBoList!![2]     // 1513
        fun readingShort() = item(item(pager, 6).findViewById(R.id.recycle_topic_exam_reading), 2)
        readingShort().findViewById<EditText>(R.id.et_text).setText("言之成理。")
        photo(readingShort().findViewById(R.id.tv_upload), sub.imgs!!, 1)
        // The typed text of 1513 stays in its model across the photo pick.
        assertEquals("言之成理。", sub.answer)
        val shorts = exam.mExamList[3].examAppQuestionBoList
        photo(item(pager, 4).findViewById(R.id.tv_upload), shorts[0].imgs!!, 1)
        photo(item(pager, 5).findViewById(R.id.tv_upload), shorts[1].imgs!!, 1)
        idle()
        val pics = item(pager, 4).findViewById<RecyclerView>(R.id.recycle_simple_pic)
        item(pics, 0).findViewById<View>(R.id.iv_delete).performClick()          // 141's photo, after one of 142
        // After 142's photo is added, deleting 141's empties both 141's list and its adapter.
        assertEquals(0 to 0, shorts[0].imgs!!.size to pics.adapter!!.itemCount)
        // Moves reading 151 to 1512, then the pager on to 152.
        item(pager, 6).findViewById<RecyclerView>(R.id.recycle_topic_exam_reading).smoothScrollToPosition(1)   // 1512
        idle(2)
        pager.smoothScrollToPosition(7)
        idle(2)
        val topic = exam.supportFragmentManager.fragments.single { it is TopicFragment } as TopicFragment
        // 152's page reports its own first sub-question, not the 1512 from before.
        assertEquals("152" to "1521", topic.getDetailsInfo().run { id to childId })
        // A reading with no sub-questions must scroll without throwing.
        item(pager, 8).findViewById<RecyclerView>(R.id.recycle_topic_exam_reading).smoothScrollBy(20, 0)     // 153 has no sub-questions
        idle(2)
    }
}

/** Paper 1 with a second short answer 142, a second reading 152 (1521-1523) and a reading 153 without sub-questions. */
fun longerPaper(server: backend.BackendServer) {
    // Edits paper 1 in server.ex in place. Section 3 holds the short answers and section 4 the
    // readings, as the ids show.
    val sections = server.ex.objs("papers")[0].objs("sections")
    sections[3].arr("paperQuestionList").run { add(get(0).asJsonObject.deepCopy().apply { addProperty("id", "142") }) }
    sections[4].arr("paperQuestionList").run {
        // Replaces 151 with 152 in each sub-question id, so 1511 becomes 1521.
        add(get(0).asJsonObject.deepCopy().apply { addProperty("id", "152"); objs("examPaperSecondaryQuestionList").forEach { it.addProperty("id", it.str("id")!!.replace("151", "152")) } })
        // An empty sub-question array gives reading 153.
        add(get(0).asJsonObject.deepCopy().apply { addProperty("id", "153"); add("examPaperSecondaryQuestionList", JsonArray()) })
    }
}
