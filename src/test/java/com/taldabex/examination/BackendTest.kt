package com.taldabex.examination

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.blankj.utilcode.util.SPStaticUtils
import com.taldabex.examination.utils.PreferHelper
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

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
        repeat(500) {  // 10 s of real time (the sandbox's clock stands still)
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("no reply in time", done())
    }

    /** Runs the main looper with its clock moving (animations) until [done] holds, 10 s of that clock at most. */
    fun settle(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** Drags across [target] at height [y] from its right edge to its left edge, as a finger does. */
    fun swipeLeft(target: ViewGroup, y: Float) {
        val down = SystemClock.uptimeMillis()
        var t = down
        fun touch(action: Int, x: Float) = MotionEvent.obtain(down, t, action, x, y, 0).also { target.dispatchTouchEvent(it); it.recycle(); t += 10 }
        touch(MotionEvent.ACTION_DOWN, target.width - 2f)
        for (x in target.width - 12 downTo 2 step 10) touch(MotionEvent.ACTION_MOVE, x.toFloat())
        touch(MotionEvent.ACTION_UP, 2f)
    }

    /** The text of the last toast shown (blankj shows it in its own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    /** Runs [block]; gives the errors thrown in replies on the main thread meanwhile, what would end the app. */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val crashes = ArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes += it }
        try { block() } finally { RxJavaPlugins.reset() }
        return crashes
    }

    /** Leaves a session of the user with [phone] as a login does. */
    fun signIn(phone: String = "13800000001") = PreferHelper.saveToken(server.newToken(server.userByPhone(phone)!!))
}
