/*
 * Drives the AI-course exam screen under Robolectric against the backend that BackendTest
 * provides. It opens paper 1 through an intent and then acts only through views, dialogs, the
 * event bus and the activity lifecycle. Each test starts with open(), which signs in, sets up the
 * activity and waits until the exam list is filled and the question pager shows a page. The
 * helpers page, tap and confirm scroll the pager, click options and press a dialog button, idling
 * the main looper after each step so posted work runs. Results are checked on the records the
 * server keeps, on the started activity and on the screen's own answer lists.
 */
package com.taldabex.examination.features.examination.topic

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.objs
import backend.str
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.topic.module.TimeLogList
import com.taldabex.examination.features.examination.topic.topic.view.ExaminationAiCourseActivity
import com.taldabex.examination.features.examination.topic.topic.view.TopicAiCourseActivity
import com.taldabex.examination.features.examination.topic.topic.view.TopicAiCourseFragment
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.TimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The AI-course chapter test: the exam screen with its answers, clock, pause, hand-in and exit. */
@RunWith(RobolectricTestRunner::class)
class TopicAiCourseActivityTest : BackendTest() {
    /**
     * Assigned in open(); the getters below read through it, so they work only after open() has
     * run.
     */
    private lateinit var controller: ActivityController<TopicAiCourseActivity>
    private val exam get() = controller.get()
    private val pager get() = exam.findViewById<RecyclerView>(R.id.recycler_topic)
    /**
     * Read fresh on each access, so every assertLeft sees the clock text as it is at that moment.
     */
    private val clock get() = exam.findViewById<TextView>(R.id.tv_topic_count).text.toString()

    @After
    fun leave() { if (::controller.isInitialized) controller.pause().stop().destroy() }   // its screens leave the bus

    /** Opens paper 1 (单选 111, 112; 多选 121; 判断 131; 简答 141; 阅读 151 with 1511-1513) as the chapter-test dialog does. */
    private fun open() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicAiCourseActivity::class.java)
            .putExtra("mId", 1).putExtra("mCode", "P2023ZZ")
        // setup() runs create, start, postCreate, resume and visible, so the screen starts loading
        // the paper at once.
        controller = Robolectric.buildActivity(TopicAiCourseActivity::class.java, intent).setup()
        // Loading is asynchronous; waiting for both the list and a laid-out pager child keeps the
        // later holder lookups from coming back null.
        await { exam.mExamList.isNotEmpty() && pager.childCount > 0 }
    }

    /**
     * Advances the paused main looper by the given seconds and runs everything due by then; with 0
     * it only drains pending tasks, which lets the clock tests move the exam timer without real
     * waiting.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Question [i]'s page, scrolled into view. */
    private fun page(i: Int): View {
        // RecyclerView binds holders only near the visible window, so the page is scrolled to and
        // laid out before its holder is looked up; the !! fails the test if it is still unbound.
        pager.scrollToPosition(i)
        idle()
        return pager.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps option [k] on question [i]'s page. */
    private fun tap(i: Int, k: Int) {
        // The options are a nested list inside the page, so they need the same scroll-then-idle
        // step before their holder exists.
        val options = page(i).findViewById<RecyclerView>(R.id.recycle_topic_radio_answer)
        options.scrollToPosition(k)
        idle()
        options.findViewHolderForAdapterPosition(k)!!.itemView.performClick()
        idle()
    }

    private fun confirm(button: String) {
        // Only the newest dialog is searched, so this must follow the action that opened the
        // dialog.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val all = ArrayList<View>().also { root.findViewsWithText(it, button, View.FIND_VIEWS_WITH_TEXT) }
        (all.single { it is Button }).performClick()
        idle()
    }

    /**
     * Expects exactly one hand-in record on the server; single throws on zero or several.
     */
    private fun answers() = server.ex.objs("records").single().getAsJsonObject("answers")

    @Test
    fun answersOfEveryKindAreHandedInAfterConfirmation() {
        open()
        tap(0, 0)                       // 111: A
        tap(2, 0); tap(2, 2)            // 121: A and C
        tap(3, 0); tap(3, 1)            // 131: a judge keeps the last choice, B
        // Set on the field directly rather than typed; it still comes back as 141's answer below.
        page(4).findViewById<EditText>(R.id.et_text).setText("二者辩证统一。")
        // Index 5 is reading question 151 and index 1 its second sub-question, 1512; its options
        // are checked in place and then announced on the bus as a checkbox click would be.
        val sub = exam.mTopicList[5].paperQuestionList.examPaperSecondaryQuestionList[1]
        sub.item!![0].isCheck = true; sub.item!![2].isCheck = true
        BusUtils.post("onReadCheckboxClick", Bundle().apply { putSerializable("SubQuestionsItem", sub) })
        idle()
        // Hand-in only opens a confirmation dialog; nothing is sent until confirm presses its
        // button.
        exam.findViewById<View>(R.id.iv_topic_submit).performClick()
        idle()
        confirm("确定")
        await { exam.isFinishing }
        val next = shadowOf(exam).nextStartedActivity
        assertEquals(ExaminationAiCourseActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("mPaperId"))
        val given = answers()
        // Multiple choice is joined without a separator (AC), the reading sub-question's choices
        // with a comma (A,C), and 141's text passes unchanged.
        assertEquals(listOf("A", "AC", "B", "二者辩证统一。", "A,C"), listOf("111", "121", "131", "141", "1512").map { given.str(it) })
        // An untouched question has no key in the record at all.
        assertFalse(given.has("112"))
    }

    @Test
    fun backAsksThenLeavesWithoutHandingIn() {
        open()
        // Back only shows a dialog; the activity stays open until it is confirmed.
        exam.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(exam.isFinishing)
        confirm("确定")
        assertTrue(exam.isFinishing)
        // Leaving this way writes no record.
        assertTrue(server.ex.objs("records").isEmpty())
    }

    /** Seconds left on the clock; the tick may land a second either side. */
    private fun assertLeft(expected: Long) = assertTrue("$expected vs $clock", Math.abs(TimeUtils.formatTurnSecond(clock) - expected) <= 1)

    @Test
    fun clockPausesOnHomeAndGoesOnFromThereOnEachReturn() {
        open()
        // The run-out test below implies a 7200-second clock, so ten idle seconds leave 7190.
        idle(10)
        assertLeft(7190)
        // The home-key broadcast is the signal the screen pauses on; the pause and stop after it
        // mirror what Android does when home is pressed.
        exam.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        idle()
        controller.pause().stop()
        // These sixty stopped seconds must not count: ten more running seconds bring the clock to
        // 7180, not 7120.
        idle(60)
        controller.restart().resume()
        idle(10)
        assertLeft(7180)
        controller.pause()          // e.g. the answer sheet opens over the exam
        // Without the home-key broadcast the clock keeps running through a pause: five paused plus
        // five resumed seconds take it from 7180 to 7170.
        idle(5)
        controller.resume()
        idle(5)
        assertLeft(7170)
    }

    @Test
    fun clockRunOutHandsInWithTheEndLogged() {
        open()
        // Two hours of idle time use up the clock, which then hands in without any tap.
        idle(2 * 3600)
        await { exam.isFinishing }
        assertEquals("考试结束", toast())
        assertEquals(ExaminationAiCourseActivity::class.java.name, shadowOf(exam).nextStartedActivity.component!!.className)
        // A record is written even though nothing was answered; 111 has no answer in it.
        assertNull(answers().str("111"))
    }

    @Test
    fun aShortAnswerTakesSixPhotosAtMostAndLosesADeletedOne() {
        open()
        // Three bytes are enough; only the upload and its URL are checked.
        val photo = File.createTempFile("answer", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val upload = page(4).findViewById<View>(R.id.tv_upload)
        val picked = Intent().setData(Uri.fromFile(photo))
        // mExamList index 3 is the short-answer group and 0 its first question, 141, whose imgs
        // list the page's photos are added to.
        val imgs = exam.mExamList[3].examAppQuestionBoList[0].imgs!!
        repeat(6) { n ->
            upload.performClick()
            // Each upload tap opens a chooser dialog; it is dismissed and a gallery result is
            // handed straight to the fragment.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
            ShadowAlertDialog.getLatestAlertDialog().dismiss()
            exam.supportFragmentManager.fragments.first { it is TopicAiCourseFragment }.onActivityResult(4097, Activity.RESULT_OK, picked)  // 相册
            // A URL is added only after the upload request returns, hence the wait.
            await { imgs.size == n + 1 }
        }
        // reset forgets the latest dialog, so the null below shows that the seventh tap opened
        // none.
        ShadowAlertDialog.reset()
        upload.performClick()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Stored entries are full URLs; stripping the base URL leaves the key the server filed the
        // upload under.
        assertTrue(imgs.all { server.uploads.containsKey(it.removePrefix(server.baseUrl)) })
        val pics = page(4).findViewById<RecyclerView>(R.id.recycle_simple_pic)
        idle()
        pics.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()   // the answer loses it too
        assertEquals(5, imgs.size)
    }

    @Test
    fun longerPaperKeepsTypedTextPhotosThePagesOwnSubQuestionAndThePickersTime() {
        // Must run before open() so the screen loads the changed paper.
        longerPaper(server)
        open()                                                                   // pages 141 142 at 4 5, readings 151 152 at 6 7
        val fragment = exam.supportFragmentManager.fragments.single { it is TopicAiCourseFragment } as TopicAiCourseFragment
        // Adds one photo and waits until the given list holds exactly one URL, so it suits only a
        // list that starts empty.
        fun photo(upload: View, imgs: List<String>) {
            upload.performClick()
            idle()
            ShadowAlertDialog.getLatestAlertDialog().dismiss()
            fragment.onActivityResult(4097, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File.createTempFile("answer", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })))
            await { imgs.size == 1 }
        }
        // Position 2 of the reading page's nested list is sub-question 1513, which has its own
        // text field and upload button.
        val reading = page(6).findViewById<RecyclerView>(R.id.recycle_topic_exam_reading)
        reading.scrollToPosition(2)
        idle()
        val short = reading.findViewHolderForAdapterPosition(2)!!.itemView
        val sub = exam.mExamList[4].examAppQuestionBoList[0].examAppSecondaryQuestionBoList!![2]     // 1513
        short.findViewById<EditText>(R.id.et_text).setText("言之成理。")
        idle()
        photo(short.findViewById(R.id.tv_upload), sub.imgs!!)
        // Typing into the sub-question's field writes into that sub-question's answer.
        assertEquals("言之成理。", sub.answer)
        val shorts = exam.mExamList[3].examAppQuestionBoList
        photo(page(4).findViewById(R.id.tv_upload), shorts[0].imgs!!)
        photo(page(5).findViewById(R.id.tv_upload), shorts[1].imgs!!)
        val pics = page(4).findViewById<RecyclerView>(R.id.recycle_simple_pic)
        idle()
        // Each short-answer page keeps its own photos: after 142 gets one, deleting on 141's page
        // empties both 141's list and its thumbnails.
        pics.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()   // 141's, after 142's
        assertEquals(0 to 0, shorts[0].imgs!!.size to pics.adapter!!.itemCount)
        // The reading list is moved to 1512, then the pager to 152; getDetailsInfo must report 152
        // with its own sub-question 1521, not the one last seen on 151's page.
        page(6).findViewById<RecyclerView>(R.id.recycle_topic_exam_reading).smoothScrollToPosition(1)          // 1512
        idle(2)
        pager.smoothScrollToPosition(7)
        idle(2)
        assertEquals("152" to "1521", fragment.getDetailsInfo().run { id to childId })
        exam.findViewById<View>(R.id.iv_topic_choice).performClick()             // the answer sheet, and back
        controller.pause().stop().restart().resume()
        // mTimeLogList is private, so it is read by reflection.
        val log = TopicAiCourseActivity::class.java.getDeclaredField("mTimeLogList").apply { isAccessible = true }.get(exam) as List<*>
        // The whole trip to the answer sheet and back is logged as a single pause and resume after
        // the start.
        assertEquals(listOf("start", "pause", "resume"), log.map { (it as TimeLogList).event })
    }
}
