package com.valmetec.kaoyan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Test support for the course app's screens: waits on a condition while the main looper runs. */
fun until(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("timed out waiting for $what", done())
}

/** Clicks row [i] of [list] as a user taps it, once it is laid out. */
fun tapRow(list: RecyclerView, i: Int) {
    until("row $i") { list.findViewHolderForAdapterPosition(i) != null }
    list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
}

/** The next activity [a] started, as the class name and the intent. */
fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity ?: error("nothing started")

fun View.tap() = assertTrue(performClick())

/** Lets [ms] of the app's clock pass (a second click on a guarded button needs it). */
fun pass(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
