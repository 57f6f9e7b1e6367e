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
    repeat(1500) {  // 15 s or more of real time: System.currentTimeMillis is the sandbox's clock here, which tests move
        if (done()) return
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("timed out waiting for $what", done())
}

/** Row [i] of [list] once it is laid out. */
fun row(list: RecyclerView, i: Int): View {
    until("row $i") { list.findViewHolderForAdapterPosition(i) != null }
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

/** Clicks row [i] of [list] as a user taps it. */
fun tapRow(list: RecyclerView, i: Int) = row(list, i).tap()

/** The view of page [i] of a pager of fragments, once made. */
fun pageView(pager: androidx.viewpager.widget.ViewPager, i: Int): View? =
    (pager.adapter as? androidx.fragment.app.FragmentPagerAdapter)?.getItem(i)?.view

/** The next activity [a] started, as the class name and the intent. */
fun started(a: Activity): Intent = shadowOf(a).nextStartedActivity ?: error("nothing started")

/** Asserts this intent opens [screen] with the int [extras]. */
fun Intent.check(screen: kotlin.reflect.KClass<*>, vararg extras: Pair<String, Int>) {
    org.junit.Assert.assertEquals(screen.java.name, component!!.className)
    extras.forEach { (k, v) -> org.junit.Assert.assertEquals(k, v, getIntExtra(k, Int.MIN_VALUE)) }
}

fun View.tap() = assertTrue(performClick())

/** Lets [ms] of the app's clock pass (a second click on a guarded button needs it). */
fun pass(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
