/*
 * Draws and claims the prize on the lucky-draw screen, opened with type 99. The drawn prize is
 * kept under an MMKV key until the claim is accepted, which clears it, and the backend then holds
 * the name typed into the form.
 */
package com.valmetec.kaoyan

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.module.ui.mine.view.LuckAwardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** After a first login the lucky-draw page draws the prize, then the winner claims it. */
@RunWith(RobolectricTestRunner::class)
class LuckAwardActivityTest : KaoyanSession() {
    @Test
    fun drawThenClaimThePrize() {
        login("13812340002")
        val prize = server.ky.get("prize").asString
        val screen = Robolectric.buildActivity(LuckAwardActivity::class.java, Intent().putExtra("type", 99)).setup().get()
        // Tapping the top image draws, and the wait ends when the stored prize equals the
        // backend's.
        screen.findViewById<android.view.View>(R.id.top_img).performClick()
        until { MMKVUtil.decodeString("SP_IS_LUCK_AWARD_KAO_YAN") == prize }
        // The claim form is the latest dialog, and its hint names the prize.
        val claim = ShadowDialog.getLatestDialog()
        assertEquals("恭喜您抽到了:${prize}赶快完善个人信息领取吧~", claim.findViewById<TextView>(R.id.hint_tv).text.toString())
        claim.findViewById<EditText>(R.id.et_name).setText("王五")
        claim.findViewById<EditText>(R.id.et_school).setText("示例大学")
        claim.findViewById<TextView>(R.id.upload_tv).performClick()
        // The stored prize is cleared once the claim is accepted.
        until { MMKVUtil.decodeString("SP_IS_LUCK_AWARD_KAO_YAN") == "" }
        // The backend user's realName is the name typed into the form.
        assertEquals("王五", server.userByPhone("13812340002")!!.get("realName").asString)
    }
}
