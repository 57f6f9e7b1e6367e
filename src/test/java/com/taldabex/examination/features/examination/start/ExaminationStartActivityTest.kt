/*
 * Opens ExaminationStartActivity with a serialised ExaminationListItem, presses its start button,
 * and checks whether the guide dialog or TopicActivity comes next. start builds the page, can
 * recreate it, idles the looper so the list is bound, and taps the button in row 2. Within one
 * test, the guide shows on the first start and is skipped on the second.
 */
package com.taldabex.examination.features.examination.start

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.start.view.ExaminationStartActivity
import com.taldabex.examination.features.examination.start.view.ExaminationStartFragment
import com.taldabex.examination.features.examination.topic.topic.view.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The paper's start page: the first exam goes through the guide, later ones start at once. */
@RunWith(RobolectricTestRunner::class)
class ExaminationStartActivityTest : BackendTest() {
    /**
     * Id 2 and code P2024EN1 are what the exam intent must carry.
     */
    private val paper = ExaminationListItem(2, "P2024EN1", "英语一模拟卷（一）", "2024", "1", "闭卷作答", "180", "100", "1", "北京", "0")

    private fun start(recreated: Boolean = false): ExaminationStartActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExaminationStartActivity::class.java)
            .putExtra("bundle", Bundle().apply { putSerializable("ExaminationListItem", paper) })
        // When recreated is set, the page is recreated before it is returned, as after a rotation.
        val page = Robolectric.buildActivity(ExaminationStartActivity::class.java, intent).setup().apply { if (recreated) recreate() }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The start button sits in row 2 of the page's list, and that row must be bound without
        // scrolling.
        page.findViewById<RecyclerView>(R.id.recycle_examination_start).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<Button>(R.id.bt_examination_start_submit).performClick()
        return page
    }

    private fun assertExamOfThePaper(intent: Intent?) {
        assertEquals(TopicActivity::class.java.name, intent!!.component!!.className)
        // TopicActivity receives mId as an Int and mCode as a String.
        assertEquals(2 to "P2024EN1", intent.getIntExtra("mId", 0) to intent.getStringExtra("mCode"))
    }

    @Test
    fun guideShowsBeforeTheFirstExamOnly() {
        val first = start()
        // On the first start no activity opens yet, because the guide dialog comes first.
        assertNull(shadowOf(first).nextStartedActivity)
        val next = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.bt_prompt_next)
        // The first press advances the guide and changes the button's text; the second press
        // starts the exam.
        next.performClick()
        assertEquals("开始考试", next.text.toString())
        next.performClick()
        assertExamOfThePaper(shadowOf(first).nextStartedActivity)
        // Cleared so the check below sees only dialogs from the second start.
        ShadowDialog.reset()
        val again = start()
        assertNull(ShadowDialog.getLatestDialog())
        assertExamOfThePaper(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun aRecreatedPageShowsThePaperOnce() {
        val page = start(recreated = true)  // as after a rotation
        // Recreation leaves one start fragment, not a restored one plus a new one.
        assertEquals(1, page.supportFragmentManager.fragments.count { it is ExaminationStartFragment })
        assertNull(shadowOf(page).nextStartedActivity)  // the guide shows before the first exam
    }
}
