package com.taldabex.examination

import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import com.taldabex.examination.utils.PreferHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Test helper: the backend stand-in on loopback for each test, and waiting for its replies. */
abstract class BackendTest {
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        SPStaticUtils.clear()  // blankj keeps one preferences object across tests
        server = BackendServer(File("stubs/backend/data")).start()
        System.setProperty("api.base.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /** Idles the main looper until [done] holds: replies come from the io thread. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no reply in time", done())
    }

    /** The text of the last toast shown (blankj shows it in its own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    /** Leaves a session of the user with [phone] as a login does. */
    fun signIn(phone: String = "13800000001") = PreferHelper.saveToken(server.newToken(server.userByPhone(phone)!!))
}
