/*
 * Checks that one headset-hook press, given to EarPhoneReceiver as a key-down and then a key-up
 * broadcast, posts exactly one EarPhoneEvent on RxBus. The test object subscribes itself through
 * heard, counts deliveries in events, and unregisters before asserting.
 */
package com.valmetec.kaoyan.module.receiver

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.valmetec.kaoyan.common.event.EarPhoneEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One press of the headset button, sent as a key-down and a key-up, is one event. */
@RunWith(RobolectricTestRunner::class)
class EarPhoneReceiverTest {
    /**
     * Counts the events heard while registered.
     */
    private var events = 0

    @Subscribe
    fun heard(event: EarPhoneEvent) { events++ }

    @Test
    fun onePressPostsOneEvent() {
        RxBus.get().register(this)
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
            EarPhoneReceiver().onReceive(RuntimeEnvironment.getApplication(),
                Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(it, KeyEvent.KEYCODE_HEADSETHOOK)))
        }
        // Draining the main looper before unregistering lets posts queued to the main thread
        // arrive. If both actions posted, the count would be 2.
        shadowOf(Looper.getMainLooper()).idle()
        RxBus.get().unregister(this)
        assertEquals(1, events)
    }
}
