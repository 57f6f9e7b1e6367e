package com.taldabex.examination.body

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.view.CollectListActivity
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.view.WrongListActivity
import com.taldabex.examination.features.examination.list.view.ExaminationListActivity
import com.taldabex.examination.features.examination.question.list.view.QuestionPaperListActivity
import com.taldabex.examination.features.major.view.MajorActivity
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The question bank's home: signs in with what the login left (the major chosen), lists the major's courses, opens its tiles. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : BackendTest() {
    /** The home's row at a position, scrolled into view. */
    private fun rows(home: MainActivity): (Int) -> View {
        val rows = home.findViewById<RecyclerView>(R.id.recycle_home_test)
        return { i ->
            rows.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(i)!!.itemView
        }
    }

    @Test
    fun homeListsTheMajorsCoursesAndItsTilesOpenTheirScreens() {
        signIn()
        PreferHelper.saveTaldaBexTel("13800000001")
        PreferHelper.saveTaldaBexMajorId(111)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = rows(home)
        // Row 3 holds the course list. Two children means the courses of major 111 arrived and
        // were bound; HomePresenterTest shows that major has two.
        await { row(3).findViewById<RecyclerView>(R.id.recycle_course).childCount == 2 }
        val tiles = row(1).findViewById<RecyclerView>(R.id.recycle_type)
        // Each click's started intent is taken off the queue by nextStartedActivity, so each read
        // sees only the intent from that click.
        val screens = (0..2).map { tiles.getChildAt(it).performClick(); Class.forName(shadowOf(home).nextStartedActivity.component!!.className) }
        assertEquals(listOf<Class<out Activity>>(WrongListActivity::class.java, QuestionPaperListActivity::class.java, CollectListActivity::class.java), screens)
        row(3).findViewById<RecyclerView>(R.id.recycle_course).getChildAt(1).performClick()
        val list = shadowOf(home).nextStartedActivity
        assertEquals(ExaminationListActivity::class.java.name, list.component!!.className)
        // The second course tile passes its id and name as the MID and NAME extras.
        assertEquals(2 to "英语一", list.getIntExtra("MID", 0) to list.getStringExtra("NAME"))
        // The question bank login with major 111 leaves that id on the stored user info.
        assertEquals("111", PreferHelper.userInfo.majorId)
    }

    @Test
    fun theDefaultMajorSubmittedIsTheHighlightedOneWhoseCoursesHomeLists() {
        signIn()
        PreferHelper.saveTaldaBexTel("13800000001")
        val major = Robolectric.buildActivity(MajorActivity::class.java, Intent().putExtra("title", "选择专业")).setup().get()
        // The fragment appears once the major tree has loaded. The inline note names the path
        // highlighted by default.
        await { major.supportFragmentManager.fragments.isNotEmpty() }   // 学术硕士 / 经济学 / 金融学 highlighted
        major.findViewById<View>(R.id.bt_submit).performClick()
        // peekNextStartedActivity leaves the intent queued, so this only waits for the submit
        // reply without consuming anything.
        await { shadowOf(major).peekNextStartedActivity() != null }
        // Submitting without choosing stores the highlighted major, whose id is 101.
        assertEquals(101, PreferHelper.getTaldaBexMajorId())
        val row = rows(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // A fresh home then lists that default major's three courses.
        await { row(3).findViewById<RecyclerView>(R.id.recycle_course).childCount == 3 }   // 金融学's three courses
    }

    @Test
    fun withoutTheAccountPhoneHomeClosesAskingToLogIn() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With no saved phone, the activity finishes during setup and shows this toast.
        assertTrue(home.isFinishing)
        assertEquals("登录后才能查看题库", toast())
    }
}
