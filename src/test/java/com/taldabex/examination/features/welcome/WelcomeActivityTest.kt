/*
 * Drives WelcomeActivity and checks where it goes after the version check. nextScreen builds the
 * activity and waits until it has both started another activity and begun finishing; it then
 * returns that activity's class. The tests vary the saved session or the base url to steer that
 * outcome. The last test instead raises the version on the server and expects an update dialog
 * showing the new version, with no navigation afterwards.
 */
package com.taldabex.examination.features.welcome

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.taldabex.examination.R
import com.taldabex.examination.BackendTest
import com.taldabex.examination.body.MainActivity
import com.taldabex.examination.common.login.view.LoginActivity
import com.taldabex.examination.features.welcome.view.UpdateDialog
import com.taldabex.examination.features.welcome.view.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: the version check, then login or home by the saved session (the manifest's versionName is 1.0). */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest : BackendTest() {
    private fun nextScreen(): Class<out Activity> {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        var next: String? = null
        // nextStartedActivity consumes the intent it returns, so the first class name found is
        // kept in next and not read again. The wait ends only once the welcome screen is also
        // finishing.
        await { next = next ?: shadowOf(welcome).nextStartedActivity?.component?.className; next != null && welcome.isFinishing }
        @Suppress("UNCHECKED_CAST") return Class.forName(next!!) as Class<out Activity>
    }

    @Test
    fun sameVersionWithoutSessionGoesToLogin() = assertEquals(LoginActivity::class.java, nextScreen())

    @Test
    fun sameVersionWithSessionGoesHome() {
        signIn()
        assertEquals(MainActivity::class.java, nextScreen())
    }

    @Test
    fun anHttpErrorOnTheVersionCheckStillGoesOn() {
        // Points the app at a path the server doesn't serve, so the version request ends in an
        // HTTP error instead of data.
        System.setProperty("api.base.url", server.baseUrl + "none/")  // the server answers 404
        assertEquals(LoginActivity::class.java, nextScreen())
    }

    /**
     * Both "1.1" and "1.0.1" are newer than the manifest's 1.0: one differs in the second part,
     * the other only by an extra third part.
     */
    @Test
    fun newerVersionShowsTheUpdateDialogAndStaysPut() = listOf("1.1", "1.0.1").forEach { newer ->
        server.ex.getAsJsonObject("app").addProperty("version", newer)
        // Clears Robolectric's dialog record so getLatestDialog can't return the dialog left by
        // the previous version in the loop.
        ShadowDialog.reset()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val version = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_version)
        assertEquals(newer, version.text.toString())
        // Walks up the parent chain from the version text, so the check holds however deep the
        // dialog nests it.
        assertTrue(generateSequence(version.parent) { it.parent }.any { it is UpdateDialog })
        // Real time passes and the main looper is then drained, so any delayed start would have
        // run; none may happen while the update dialog is shown.
        Thread.sleep(2500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(welcome).nextStartedActivity)
    }
}
