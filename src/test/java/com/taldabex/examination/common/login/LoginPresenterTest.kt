/*
 * Drives LoginPresenter against the backend that BackendTest supplies as server, through a View
 * stub that appends every callback argument to one list. Each test starts a login, waits until the
 * list fills, and then checks two things: what the presenter showed, and what it saved through
 * PreferHelper. The three tests cover a password login of a known account, an SMS-code login of a
 * new phone, and a refused password.
 */
package com.taldabex.examination.common.login

import com.taldabex.examination.BackendTest
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.common.login.presenter.LoginContract
import com.taldabex.examination.common.login.presenter.LoginPresenter
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest : BackendTest() {
    /**
     * Every View callback appends here in arrival order, so the tests read how many results came,
     * and in what order, from the size and the indices. An error is stored as its code and message
     * joined by one space.
     */
    private val seen = ArrayList<Any>()
    private val presenter = LoginPresenter()

    @Before
    fun bind() = presenter.Presenter(object : LoginContract.View {
        override fun setPresenter(presenter: LoginContract.Presenter) {}
        override fun showVerifyCode(msg: String) { seen += msg }
        override fun showUserInfo(mUserInfo: UserInfo) { seen += mUserInfo }
        override fun showError(errorCode: Int, error: String) { seen += "$errorCode $error" }
    })

    @Test
    fun passwordLoginKeepsSessionPhoneAndMajor() {
        // The password is passed as the lowercase MD5 hex of the plain text, and the SMS-code
        // argument is null, which makes this a password login.
        presenter.getLogin("13800000001", ThirdUtils.encryptMD5ToString("123456").lowercase(), null)
        await { seen.isNotEmpty() }
        assertEquals("101", (seen.single() as UserInfo).majorId)
        // The saved token must map to user id "1" in the server's token table, so the token was
        // both issued by the server and stored locally.
        assertEquals("1", server.tokens[PreferHelper.getToken()])
        assertEquals("13800000001", PreferHelper.getTaldaBexTel())
        assertEquals(101, PreferHelper.getTaldaBexMajorId())
        assertEquals("101", PreferHelper.userInfo.majorId)
    }

    @Test
    fun smsCodeLoginOfANewPhoneGivesAUserWithoutMajor() {
        // The code request must show exactly one message before the code is read back from
        // server.smsCodes.
        presenter.getVerifyCode("13900000009", "2")
        await { seen.size == 1 }
        // Here the password is null and the code is passed instead.
        presenter.getLogin("13900000009", null, server.smsCodes["13900000009"])
        await { seen.size == 2 }
        val user = seen[1] as UserInfo
        assertEquals("13900000009", user.account)
        assertNull(user.majorId)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() {
        presenter.getLogin("13800000001", ThirdUtils.encryptMD5ToString("654321").lowercase(), null)
        await { seen.isNotEmpty() }
        // A refusal produces a single showError entry: the code, one space, then the server's
        // message.
        assertEquals(listOf("500 账号或密码错误"), seen)
        // No token is saved when the login is refused.
        assertTrue(PreferHelper.getToken().isNullOrEmpty())
    }
}
