/*
 * Plays AI courses under Robolectric, and each until step advances time by one second with pass so
 * playback can move forward. The first test loads the list through HomeViewModel, then passes
 * through the jump popup and the chapter-test dialog to TopicAiCourseActivity with the paper id
 * and code. The second test shows that a section list with no chapter test closes the screen at
 * its end. It also shows that a fragment given only a history live URL plays.
 */
package com.valmetec.kaoyan.module.ui.home.view.aicourse

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.taldabex.examination.features.examination.topic.topic.view.TopicAiCourseActivity
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.hosted
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.shown
import com.valmetec.kaoyan.module.ui.home.view.course.CoursePlayActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import com.valmetec.kaoyan.pass
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** On screen: the AI course plays, pops up its jump video at its second, and ends in the chapter test. */
@RunWith(RobolectricTestRunner::class)
class AiCoursePlayActivityTest : KaoyanScreenTest() {

    @Test
    fun aiCoursePlaysItsPopupThenOffersTheChapterTest() {
        login()
        val vm = HomeViewModel()
        // The AI course list handed to newInstance comes from the server.
        val list = ok(vm, vm.mAiCourseInfo) { vm.listAiVideoCourse() }
        // newInstance only starts an intent, which started() then hands to buildActivity.
        AiCoursePlayActivity.newInstance(Robolectric.setupActivity(Activity::class.java), 0, 0, list)   // as the home menu's AI entry does
        val play = Robolectric.buildActivity(AiCoursePlayActivity::class.java, started().single()).setup().get()
        until { pass(1_000); ShadowDialog.getLatestDialog() is JumpVideoDialog }
        // The window is 30,000 to 31,000 ms, so with one-second steps the popup must appear in the
        // second after its popupSecond.
        assertEquals(30_500.0, play.mAliVideoFragment.getCurrentTime().toDouble(), 500.0)   // at its popupSecond, 30
        val jump = ShadowDialog.getLatestDialog() as JumpVideoDialog
        // jump_tv on the popup launches CoursePlayActivity.
        jump.findViewById<View>(R.id.jump_tv).performClick()
        val video = started().single()
        assertEquals(CoursePlayActivity::class.java.name, video.component!!.className)

        // Playback keeps running on the AI screen after the jump, until its item ends.
        until { pass(1_000); ShadowDialog.getLatestDialog() is ChapterTestHintDialog }   // the item ends: its chapter test is offered
        assertEquals("播放完成", toast())   // it was the last one
        val hint = ShadowDialog.getLatestDialog()
        assertEquals("本章节已经结束，快来测验一下你的能力吧~", hint.findViewById<TextView>(R.id.hint_tv).text.toString())
        hint.findViewById<View>(R.id.jump_tv).performClick()
        // The intent launched by jump_tv on the hint dialog must open the chapter test.
        val test = started().single()
        assertEquals(TopicAiCourseActivity::class.java.name, test.component!!.className)
        assertEquals(3 to "PAI001", test.getIntExtra("mId", 0) to test.getStringExtra("mCode"))
    }

    @Test
    fun sectionsPlayToTheEndAndALiveUrlPlaysWithoutAList() {
        // This starts with a one-section list, no login and no course list.
        AiCoursePlayActivity.newInstance(Robolectric.setupActivity(Activity::class.java), 1, 1, 0, arrayListOf(CourseTableBean.SectionDO(101, "files/ai1.mp4")))
        val play = Robolectric.buildActivity(AiCoursePlayActivity::class.java, started().single()).setup().get()
        // The screen finishes after its only section ends.
        until { pass(1_000); play.isFinishing }   // the last one ended, with no chapter test: the screen closes
        assertEquals("试看完成", toast())
        // hosted shows the fragment, and shown returns it typed. It is given only mHistoryLiveUrl.
        val live = hosted(AiAliVideoFragment().apply { mHistoryLiveUrl = "files/ai1.mp4" }).shown<AiAliVideoFragment>()
        // More than 2,000 ms of play time shows that the URL alone plays.
        until { pass(1_000); live.getCurrentTime() > 2_000 }
    }
}
