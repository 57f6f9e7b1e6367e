/*
 * Robolectric checks of the web-view screen. Each test gets an activity built with a url and title
 * extra and taken through setup. One test recreates the activity and checks that every
 * WebViewFragment left in the fragment manager has loaded that same url into its web view. The
 * other test swaps a TitleFragment into the title slot and reads back the right-hand text the
 * fragment was created with.
 */
package com.taldabex.examination.features.h5

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.taldabex.examination.R
import com.taldabex.examination.features.h5.view.WebViewActivity
import com.taldabex.examination.features.h5.view.WebViewFragment
import com.taldabex.examination.utils.TitleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The agreement page: its web view after a rotation, and a title bar with a right text. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val url = "https://example.com/agreement.html"
    /**
     * Built as a field, so JUnit's fresh instance per test gives each test its own activity
     * already past setup.
     */
    private val screen = Robolectric.buildActivity(WebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url).putExtra("title", "用户协议")).setup()

    @Test
    fun pageIsLoadedAgainAfterRotation() {
        // recreate runs the destroy-and-rebuild path of a configuration change, so the fragments
        // checked below are the restored ones.
        screen.recreate()
        val pages = screen.get().supportFragmentManager.fragments.filterIsInstance<WebViewFragment>()
        // Guards the forEach below, which would pass with nothing checked on an empty list.
        assertTrue(pages.isNotEmpty())
        pages.forEach { assertEquals(url, shadowOf(it.requireView().findViewById<WebView>(R.id.wv_view)).lastLoadedUrl) }
    }

    @Test
    fun titleBarShowsItsRightText() {
        val title = TitleFragment().newInstance("个人资料", true, "保存")
        // commitNow makes the fragment's view exist before requireView is called on it.
        screen.get().supportFragmentManager.beginTransaction().replace(R.id.layout_title, title).commitNow()
        assertEquals("保存", title.requireView().findViewById<TextView>(R.id.tv_text).text.toString())
    }
}
