/*
 * Tests the settings screen: the version text, the privacy page loaded into its WebView, logout,
 * and account deletion. Both logout and deletion are confirmed through the same dialog button by
 * confirm. Both must clear the stored token and leave only MainActivity started.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.widget.TextView
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.web.GetDataActivity
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings show the version, open the privacy policy, log out, and delete the account. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : KaoyanScreenTest() {

    /**
     * Clicks go_real_name_btn in the latest dialog.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.go_real_name_btn).performClick()

    @Test
    fun privacyPageThenLogOutForgetsTheSession() {
        login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("当前版本 1.0", settings.mViewBinding.currentVersionTv.text.toString())
        settings.mViewBinding.userPrivacyLay.performClick()
        val page = Robolectric.buildActivity(GetDataActivity::class.java, started().single()).setup().get()
        // The page loads its content with loadDataWithBaseURL, so the test waits for that call
        // before reading its title and data.
        until { shadowOf(page.mViewBinding.webView).lastLoadDataWithBaseURL != null }
        assertEquals("隐私政策", page.mViewBinding.title.tvTitle.text.toString())
        assertTrue(shadowOf(page.mViewBinding.webView).lastLoadDataWithBaseURL.data.contains("我们仅收集"))

        // Logout acts on the settings screen while the privacy page is still open.
        settings.mViewBinding.logout.performClick()
        confirm()
        assertNull(MMKVUtil.decodeString("SP_KEY_TOKEN"))
        // Logout finishes both the settings screen and the page opened from it.
        assertTrue(settings.isFinishing && page.isFinishing)
        assertEquals(listOf(MainActivity::class.java.name), startedNames())
    }

    @Test
    fun deletingTheAccountEndsItOnTheServerToo() {
        login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.mViewBinding.logOffTv.performClick()
        confirm()
        // The deletion answer comes asynchronously, and its toast marks it.
        until { toast() == "注销成功" }
        assertNull(MMKVUtil.decodeString("SP_KEY_TOKEN"))
        // The user is also gone on the server.
        assertNull(server.userByPhone("13800000001"))
        assertEquals(listOf(MainActivity::class.java.name), startedNames())
    }
}
