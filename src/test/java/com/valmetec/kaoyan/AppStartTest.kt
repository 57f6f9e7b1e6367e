/*
 * Start-up tests of the course app. The splash opens MainActivity and finishes after its wait. The
 * study tab sends a signed-out user to login and falls back to the home tab, and two back presses
 * close the main screen. A privacy-consent event on RxBus leads UserSession to record appStatus.
 */
package com.valmetec.kaoyan

import android.os.Looper
import android.widget.RadioButton
import com.valmetec.kaoyan.common.utils.UserSession
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.login.view.LoginActivity
import com.valmetec.kaoyan.module.ui.splash.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest : KaoyanSession() {

    @Test
    fun splashOpensMainAfterItsWait() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor advances the main looper's clock by 2.5 s and runs the delayed posts due in that
        // time, so the splash's timed start fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun studyTabAsksForLoginAndBackTwiceExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RadioButton>(R.id.rb_study).isChecked = true
        // Runs what the check change posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.findViewById<RadioButton>(R.id.rb_home).isChecked)
        // The first back press must leave the activity open; only the second one finishes it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun privacyConsentIsRemembered() {
        assertFalse(UserSession.getInstance().appStatus)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // appStatus starts false; the event is posted after MainActivity is set up, and the looper
        // is idled before appStatus is read again.
        com.hwangjr.rxbus.RxBus.get().post(com.valmetec.kaoyan.common.event.MainFEvent(false))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UserSession.getInstance().appStatus)
    }
}
