package com.valmetec.kaoyan

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Test support for screens: waiting on the main looper, the last toast, the activities started. */
abstract class KaoyanScreenTest : KaoyanSession() {

    /** Idles the main looper until [done] holds (replies come from other threads). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("not reached in time", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Lets [seconds] of the screen's clock pass. */
    fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The activities started since the last call, in order. */
    fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().reversed()

    fun startedNames() = started().map { it.component?.className }
}
