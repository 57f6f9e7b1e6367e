/*
 * Checks SMS-code login and the profile request through the view models and the Retrofit client,
 * against the backend KaoyanSession starts for each test. login asks for a code, reads the code
 * the backend issued for the phone, lets the test alter it, and sends it. The profile is then read
 * with the stored token. The last two tests show how a refusal and an unreachable port each reach
 * loadState while the data stays unset.
 */
package com.valmetec.kaoyan

import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import com.valmetec.kaoyan.module.ui.login.viewmodel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/**
 * Login by SMS code and the profile read with the token it gives, through the view models and the
 * Retrofit client against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAndProfileTest : KaoyanSession() {
    private val phone = "13812345678"

    /**
     * code maps the issued code to the one sent, so a test can send a wrong one. Both waits need
     * the LiveData set, and the login reply sets it even when refused.
     */
    private fun login(code: (String) -> String): LoginViewModel {
        val vm = LoginViewModel()
        vm.getCode(hashMapOf("phone" to phone))
        until { vm.mGetCodeData.value != null }
        vm.login(hashMapOf("phone" to phone, "code" to code(server.smsCodes[phone]!!), "isLogin" to 1))
        until { vm.mUserInfoData.value != null }
        return vm
    }

    @Test
    fun issuedCodeLogsInAndTokenReadsProfile() {
        val reply = login { it }.mUserInfoData.value!!
        assertEquals(200, reply.code)
        // The profile request succeeds only once the token is stored under this key, as the
        // no-token test shows.
        MMKVUtil.encode("SP_KEY_TOKEN", reply.data.token)

        val home = HomeViewModel()
        home.getUserInfo()
        until { home.mUserInfo.value != null }
        // The nickname here ends with the last four digits of the phone, 5678.
        assertEquals("学员5678", home.mUserInfo.value!!.nickName)
    }

    @Test
    fun wrongCodeIsRefusedWithServersMessage() {
        // It sends 111111 when the issued code is 000000 and 000000 otherwise, so the sent code
        // always differs from the issued one.
        val vm = login { if (it == "000000") "111111" else "000000" }
        val reply = vm.mUserInfoData.value!!
        assertTrue(reply.code != 200)
        assertEquals("验证码错误", reply.msg)
        assertEquals(StateType.ERROR, vm.loadState.value!!.code)
        assertEquals("验证码错误", vm.loadState.value!!.message)
    }

    @Test
    fun refusedCallReportsErrorAndLeavesDataUnset() {
        val home = HomeViewModel()
        home.getUserInfo()   // no token stored
        until { home.loadState.value != null }
        assertEquals(StateType.ERROR, home.loadState.value!!.code)
        assertEquals("请先登录", home.loadState.value!!.message)
        assertNull(home.mUserInfo.value)
    }

    @Test
    fun unreachableServerReportsNetworkError() {
        // Binding port 0 and closing the socket gives a free port with nothing listening, so the
        // connection fails.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        val home = HomeViewModel()
        home.getUserInfo()
        until { home.loadState.value != null }
        assertEquals(StateType.NETWORK_ERROR, home.loadState.value!!.code)
        assertNull(home.mUserInfo.value)
    }
}
