package com.taldabex.examination.body.mine.center.details.information.view

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.str
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.common.login.view.LoginActivity
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.TitleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 个人中心: the profile, and changing phone or password through ModifyDialog with an SMS code, after which login opens. */
@RunWith(RobolectricTestRunner::class)
class InformationActivityTest : BackendTest() {
    private val controller by lazy {
        signIn()
        Robolectric.buildActivity(InformationActivity::class.java).setup().also { c ->
            await { c.get().findViewById<TextView>(R.id.tv_phone).text.toString() == "13800000001" }
        }
    }
    /**
     * A getter, so after recreate it returns the new activity instance, not the first one.
     */
    private val screen get() = controller.get()

    private fun dialog(row: Int): Dialog {
        screen.findViewById<View>(row).performClick()
        // Dialogs opened earlier stay in the shown list, so only the latest showing dialog with a
        // code field is used.
        await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.et_code) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.et_code) != null }
    }

    private fun Dialog.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<TextView>(id).text = text }

    /** Asks for a code for [phone], then submits with it; login must open on a cleared session. */
    private fun Dialog.submitWithCode(phone: String) {
        type(R.id.et_phone to phone)
        findViewById<View>(R.id.tv_code).performClick()
        await { server.smsCodes[phone] != null }
        type(R.id.et_code to server.smsCodes[phone]!!)
        findViewById<View>(R.id.bt_submit).performClick()
        await { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // An empty account counts as cleared, the same as null.
        assertEquals(listOf(true, null), listOf(PreferHelper.getToken().isNullOrBlank(), PreferHelper.userInfo.account?.takeIf { it.isNotEmpty() }))
    }

    @Test
    fun phoneIsChangedOnlyWithTheCodeSentToIt() {
        val d = dialog(R.id.rl_update_phone)
        assertEquals("修改手机号" to View.GONE, d.findViewById<TextView>(R.id.tv_title).text.toString() to d.findViewById<View>(R.id.et_pass).visibility)
        // A made-up code is submitted first, so the refusal is checked before the real code is
        // used.
        d.type(R.id.et_phone to "13900000009", R.id.et_code to "000000")
        d.findViewById<View>(R.id.bt_submit).performClick()
        await { toast() == "验证码错误" }
        // The wrong code leaves the session in place.
        assertEquals(false, PreferHelper.getToken().isNullOrBlank())
        d.submitWithCode("13900000009")
        // The user with id "1" now answers to the new phone.
        assertEquals("1", server.userByPhone("13900000009")?.str("id"))
    }

    @Test
    fun passwordIsChangedWithACodeOnceBothEntriesMatch() {
        val d = dialog(R.id.rl_update_pass)
        // The mismatch is caught on the device: the toast is read straight after the click with no
        // wait, so placeholder code "1" never matters.
        d.type(R.id.et_phone to "13800000001", R.id.et_code to "1", R.id.et_pass to "654321", R.id.et_pass_again to "654320")
        d.findViewById<View>(R.id.bt_submit).performClick()
        assertEquals("两次输入的密码不同，请重新输入", toast())
        d.type(R.id.et_pass_again to "654321")
        // submitWithCode replaces the placeholder code with the one that was sent.
        d.submitWithCode("13800000001")
        // The expected value is the same one MineCenterPresenterTest passes to getUpdatePass, so
        // both paths store the same form.
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", server.userByPhone("13800000001")!!.str("password"))
    }

    @Test
    fun aRotatedProfileShowsTheUserOnceAndAReplyAfterLeavingIsDropped() {
        // Recreating stands in for a rotation. The screen must reload the user and keep exactly
        // one title and one information fragment, with none duplicated from restored state.
        controller.recreate()
        await { screen.findViewById<TextView>(R.id.tv_phone).text.toString() == "13800000001" }
        assertEquals(listOf(TitleFragment::class.java, InformationFragment::class.java), screen.supportFragmentManager.fragments.map { it.javaClass })

        assertEquals(emptyList<Throwable>(), crashesDuring {
            controller.pause().resume()  // asks again, and the user leaves before the reply
            controller.pause().stop().destroy()
            // Twenty-five rounds of 20 ms give the reply about half a second to arrive after
            // destroy, and crashesDuring collects any error raised when it is delivered.
            repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        })
    }
}
