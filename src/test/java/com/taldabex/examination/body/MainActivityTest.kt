package com.taldabex.examination.body

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.view.CollectListActivity
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.view.WrongListActivity
import com.taldabex.examination.features.examination.list.view.ExaminationListActivity
import com.taldabex.examination.features.examination.question.list.view.QuestionPaperListActivity
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The question bank's home: signs in with what the login left, lists the major's courses, opens its tiles. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : BackendTest() {
    @Test
    fun homeListsTheMajorsCoursesAndItsTilesOpenTheirScreens() {
        signIn()
        PreferHelper.saveTaldaBexTel("13800000001")
        PreferHelper.saveTaldaBexMajorId(111)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = home.findViewById<RecyclerView>(R.id.recycle_home_test)
        fun row(i: Int): View {
            rows.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            return rows.findViewHolderForAdapterPosition(i)!!.itemView
        }
        await { row(3).findViewById<RecyclerView>(R.id.recycle_course).childCount == 2 }
        val tiles = row(1).findViewById<RecyclerView>(R.id.recycle_type)
        val screens = (0..2).map { tiles.getChildAt(it).performClick(); Class.forName(shadowOf(home).nextStartedActivity.component!!.className) }
        assertEquals(listOf<Class<out Activity>>(WrongListActivity::class.java, QuestionPaperListActivity::class.java, CollectListActivity::class.java), screens)
        row(3).findViewById<RecyclerView>(R.id.recycle_course).getChildAt(1).performClick()
        val list = shadowOf(home).nextStartedActivity
        assertEquals(ExaminationListActivity::class.java.name, list.component!!.className)
        assertEquals(2 to "英语一", list.getIntExtra("MID", 0) to list.getStringExtra("NAME"))
        assertEquals("111", PreferHelper.userInfo.majorId)
    }

    @Test
    fun withoutTheAccountPhoneHomeClosesAskingToLogIn() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(home.isFinishing)
        assertEquals("登录后才能查看题库", toast())
    }
}
