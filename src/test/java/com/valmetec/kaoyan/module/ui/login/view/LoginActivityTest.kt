/*
 * Goes through LoginActivity in the order the screen checks its input: no phone number, then a
 * code request and its countdown, then no code, then an unchecked agreement, then the login. The
 * server user is first set to loginNum 0, so this counts as the first login, and the prize screen
 * follows MainActivity.
 */
package com.valmetec.kaoyan.module.ui.login.view

import com.taldabex.examination.utils.PreferHelper
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.mine.view.LuckAwardActivity
import com.valmetec.kaoyan.module.ui.web.GetDataActivity
import com.valmetec.kaoyan.pass
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The SMS code with its countdown, the refusals, then a first login. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : KaoyanScreenTest() {

    @Test
    fun codeCountsDownRefusalsThenFirstLoginStoresTheTokenAndOpensThePrize() {
        val phone = "13800000001"
        server.userByPhone(phone)!!.addProperty("loginNum", 0)   // never logged in yet
        val b = Robolectric.buildActivity(LoginActivity::class.java).setup().get().getMViewBinding()
        // url1 opens GetDataActivity with type 2.
        b.url1.performClick()
        val agreement = started().single()
        assertEquals(GetDataActivity::class.java.name to 2, agreement.component!!.className to agreement.getIntExtra("type", 0))

        // With the phone field still empty, the code request is refused with a toast.
        b.getCode.performClick()
        assertEquals("请先输入手机号码", toast())
        b.phoneEt.setText(phone)
        b.getCode.performClick()
        // The test waits for both things: the server has stored a code for the number, and the
        // button has switched to its countdown text.
        until { server.smsCodes[phone] != null && b.getCode.text.endsWith("s后获取") }
        assertFalse(b.getCode.isEnabled)
        // Passing 61 seconds gets past the countdown, which puts the button back to the resend
        // text and enables it again.
        pass(61_000)
        assertEquals("重新发送" to true, b.getCode.text.toString() to b.getCode.isEnabled)

        b.login.performClick()
        assertEquals("请输入验证码", toast())
        // The code the server stored is typed back in.
        b.codeEt.setText(server.smsCodes[phone])
        b.login.performClick()
        assertEquals("请先阅读并同意隐私政策", toast())
        b.agreeCb.isChecked = true
        b.login.performClick()
        // The token is written to MMKV asynchronously, so the test waits for it.
        until { MMKVUtil.decodeString("SP_KEY_TOKEN") != null }
        // The same token must also be held by PreferHelper.
        assertEquals(MMKVUtil.decodeString("SP_KEY_TOKEN"), PreferHelper.getToken())
        assertEquals("张三", MMKVUtil.decodeString("SP_KEY_REAL_NAME"))
        val next = started()
        // The two screens must start in this order.
        assertEquals(listOf(MainActivity::class.java.name, LuckAwardActivity::class.java.name), next.map { it.component!!.className })
        // The prize screen is opened with type 99.
        assertEquals(99, next[1].getIntExtra("type", 0))
    }
}
