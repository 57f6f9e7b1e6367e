/*
 * Hosts EducationFragment in a bare FragmentActivity and follows the leaflet request to its end.
 * Either the reply's page loads into the web view, or, if the fragment is removed first, the late
 * reply must raise no RxJava error.
 */
package com.taldabex.examination.body.education

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.body.education.view.EducationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EducationFragmentTest : BackendSession() {

    @Test
    fun leafletPageLoadsIntoTheWebView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EducationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = shadowOf(fragment.requireView().findViewById<WebView>(R.id.wv_web))
        await { web.lastLoadedUrl != null }
        assertEquals(server.baseUrl + "files/leaflet.html", web.lastLoadedUrl)
    }

    @Test
    fun aLeafletArrivingAfterTheScreenIsGoneIsDropped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EducationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The synchronous remove happens before the looper is idled, so the reply can only arrive
        // after the view is gone.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()  // before the reply
        assertEquals(emptyList<Throwable>(), crashesDuring {
            // Sleeping gives the io thread time to get the reply. Idling then delivers it on the
            // main thread inside crashesDuring, where any error reaches the handler.
            Thread.sleep(500)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        })
    }
}
