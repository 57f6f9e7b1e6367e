/*
 * Runs LoginActivity through its password and SMS-code forms against the test server, whose tokens
 * and smsCodes show what was issued. Each click is followed by 4 s of looper time, past the 3 s
 * debounce, so the next click counts and delayed work has run. Each test checks where login leads:
 * MainActivity for a known account, MajorActivity for a new phone, nowhere on a wrong password or
 * an unticked agreement.
 */
package com.taldabex.examination.common.login

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.body.MainActivity
import com.taldabex.examination.common.login.view.LoginActivity
import com.taldabex.examination.common.login.view.LoginFragment
import com.taldabex.examination.features.major.view.MajorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : BackendTest() {
    private val controller by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup() }
    private val login get() = controller.get()

    private fun type(id: Int, text: String?) = login.findViewById<EditText>(id).setText(text)

    /** Clicks, then lets the 3 s click debounce pass. */
    private fun click(id: Int) {
        login.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    private fun nextScreen() = shadowOf(login).nextStartedActivity

    @Test
    fun passwordLoginWaitsForTheAgreementThenGoesHome() {
        type(R.id.et_num, "13800000001")
        type(R.id.et_pwd, "123456")
        click(R.id.btn_login)
        // Without the agreement box ticked, only a toast appears and no token is issued.
        assertEquals("请选择同意《用户协议》和《隐私协议》", toast())
        assertTrue(server.tokens.isEmpty())
        login.findViewById<CheckBox>(R.id.cb_check).isChecked = true
        click(R.id.btn_login)
        await { login.isFinishing }
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun smsCodeLoginOfANewPhoneGoesToChooseAMajor() {
        click(R.id.tv_Captcha)
        type(R.id.et_c_num, "13900000009")
        // The code the server recorded for the phone is typed back, and the button text switches
        // to a countdown starting 剩下.
        click(R.id.tv_verification)
        await { server.smsCodes["13900000009"] != null }
        assertTrue(login.findViewById<TextView>(R.id.tv_verification).text.startsWith("剩下"))
        type(R.id.et_c_pwd, server.smsCodes["13900000009"])
        login.findViewById<CheckBox>(R.id.cb_check).isChecked = true
        click(R.id.btn_c_login)
        await { login.isFinishing }
        val next = nextScreen()
        assertEquals(MajorActivity::class.java.name, next.component!!.className)
        // A phone with no account goes to MajorActivity with the title extra 选择专业.
        assertEquals("选择专业", next.getStringExtra("title"))
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        login.findViewById<CheckBox>(R.id.cb_check).isChecked = true
        type(R.id.et_num, "13800000001")
        type(R.id.et_pwd, "654321")
        click(R.id.btn_login)
        // The toast carries the server's message and no screen is started.
        await { toast() == "账号或密码错误" }
        assertNull(nextScreen())
    }

    @Test
    fun aRotatedScreenKeepsItsTwoFormsAndSwitchesThem() {
        controller.recreate()
        // Each fragment as its layout id and hidden flag; after recreate there must still be
        // exactly the two forms, password shown and SMS-code hidden, and tv_Captcha swaps them.
        val forms = { login.supportFragmentManager.fragments.map { (it as LoginFragment).layoutId to it.isHidden } }
        assertEquals(listOf(R.layout.fragment_login_pass_test to false, R.layout.fragment_login_captcha to true), forms())
        click(R.id.tv_Captcha)
        assertEquals(listOf(R.layout.fragment_login_pass_test to true, R.layout.fragment_login_captcha to false), forms())
    }
}
