package com.valmetec.kaoyan

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.module.ui.login.bean.LoginBean
import com.valmetec.kaoyan.module.ui.login.viewmodel.LoginViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the backend stand-in on loopback, login through LoginViewModel as LoginActivity
 * does it, and view-model requests run until their LiveData or loadState answers.
 */
abstract class KaoyanSession {
    lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer().start()
        System.setProperty("api.base.url", server.baseUrl)
        SPUtils.getInstance("mmkv").clear()  // blankj keeps its stores across tests: each test starts signed out
        SPStaticUtils.clear()
    }

    @After
    fun stopBackend() = server.stop()

    /** Runs [request] until [live] is set (a null value too) or loadState is; gives whether [live] was set. */
    fun <T> answered(vm: BaseViewModel<*>, live: LiveData<T>, request: () -> Unit): Boolean {
        var got = false
        val o = Observer<T> { got = true }
        live.observeForever(o)
        got = false
        vm.loadState.value = null
        request()
        repeat(1000) {  // as until of HomeScreens.kt
            if (got || vm.loadState.value != null) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        live.removeObserver(o)
        return got
    }

    /** The answer [request] puts in [live]; fails with loadState's message when there is none. */
    fun <T> ok(vm: BaseViewModel<*>, live: LiveData<T>, request: () -> Unit): T {
        assertTrue("refused: ${vm.loadState.value?.message}", answered(vm, live, request) && vm.loadState.value == null)
        @Suppress("UNCHECKED_CAST") return live.value as T
    }

    /** The message loadState gets when [request] is refused; [live] must stay unset. */
    fun <T> refused(vm: BaseViewModel<*>, live: LiveData<T>, request: () -> Unit): String {
        assertFalse(answered(vm, live, request))
        return vm.loadState.value!!.message
    }

    /** Logs in with an SMS code and stores the token as LoginActivity does. */
    fun login(phone: String = "13800000001"): LoginBean {
        val vm = LoginViewModel()
        ok(vm, vm.mGetCodeData) { vm.getCode(hashMapOf("phone" to phone)) }
        val reply = ok(vm, vm.mUserInfoData) { vm.login(hashMapOf("phone" to phone, "code" to server.smsCodes[phone]!!, "isLogin" to 1)) }
        MMKVUtil.encode("SP_KEY_TOKEN", reply.data.token)
        return reply.data
    }
}
