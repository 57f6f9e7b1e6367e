/*
 * Opens 我的 from a signed-in home and checks its content and actions. home is lazy: its first use
 * signs in, saves the phone and major, builds MainActivity and waits until the login reply has
 * stored the user. mine clicks the title's right icon, waits until the container holds
 * MineFragment and returns that fragment's view. It is called again after back navigation for a
 * fresh view.
 */
package com.taldabex.examination.body.mine.center.center.view

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.body.MainActivity
import com.taldabex.examination.body.home.view.TestHomeFragment
import com.taldabex.examination.body.mine.center.details.information.view.InformationActivity
import com.taldabex.examination.body.mine.center.details.personal.view.PersonalActivity
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.view.CollectListActivity
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.view.WrongListActivity
import com.taldabex.examination.common.login.view.LoginActivity
import com.taldabex.examination.features.examination.question.list.view.QuestionPaperListActivity
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 我的, opened from the home title's right icon: the user, the shortcuts, the leaflet, certification for the uncertified, log out. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : BackendTest() {
    private val home by lazy {
        signIn()
        PreferHelper.saveTaldaBexTel("13800000001")
        PreferHelper.saveTaldaBexMajorId(101)
        // Waiting on the stored name ensures the question bank login has finished before any test
        // clicks.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { h -> await { PreferHelper.userInfo.name == "张三" } }
    }

    private fun mine(): View {
        home.findViewById<View>(R.id.image_title_confirm).performClick()
        // The fragment swap isn't immediate, so await idles until the container holds
        // MineFragment.
        await { home.supportFragmentManager.findFragmentById(R.id.layout_container) is MineFragment }
        return home.supportFragmentManager.findFragmentById(R.id.layout_container)!!.requireView()
    }

    @Test
    fun mineShowsTheUserItsShortcutsAndTheLeafletThenLogsOut() {
        var mine = mine()
        assertEquals("张三", mine.findViewById<TextView>(R.id.tv_account).text.toString())
        val web = shadowOf(mine.findViewById<WebView>(R.id.wv_web))
        await { web.lastLoadedUrl != null }
        assertEquals(server.baseUrl + "files/leaflet.html", web.lastLoadedUrl)
        val opened = listOf(R.id.civ_head, R.id.rl_Recording, R.id.rl_Wrong, R.id.rl_Collect, R.id.rl_Authentication).map {
            mine.findViewById<View>(it).performClick()
            // Each click's intent is taken off the queue, and null is recorded if the click starts
            // nothing.
            shadowOf(home).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(InformationActivity::class, QuestionPaperListActivity::class, WrongListActivity::class, CollectListActivity::class, PersonalActivity::class).map { it.java.name }, opened)

        // Back returns the container to TestHomeFragment. The old view is then stale, so mine is
        // called again.
        home.onBackPressed()
        await { home.supportFragmentManager.findFragmentById(R.id.layout_container) is TestHomeFragment }
        mine = mine()
        mine.findViewById<View>(R.id.btn_logout).performClick()
        // Logging out starts login, finishes the home and clears the token.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
        assertTrue(PreferHelper.getToken().isNullOrBlank())
    }

    @Test
    fun certifiedUsersSeeNoCertificationEntry() {
        // home is first touched after this change, so the login reply already carries the flag
        // when the fragment is built.
        server.userByPhone("13800000001")!!.addProperty("isCertification", 1)
        assertEquals(View.GONE, mine().findViewById<View>(R.id.rl_Authentication).visibility)
    }
}
