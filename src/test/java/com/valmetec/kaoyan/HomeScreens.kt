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

/** The row of [adapter] after all its rows in turn were bound to one holder, as a recycled row is. */
fun <T> reboundRow(adapter: com.chad.library.adapter.base.BaseQuickAdapter<T, com.chad.library.adapter.base.viewholder.BaseViewHolder>): View {
    val list = RecyclerView(org.robolectric.Robolectric.setupActivity(Activity::class.java))
    list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(list.context)
    list.adapter = adapter
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
    (0 until adapter.itemCount).forEach { adapter.bindViewHolder(holder, it) }
    return holder.itemView
}

/** An activity that shows [fragment]; restored() rebuilds it as the system does. */
fun hosted(fragment: androidx.fragment.app.Fragment) = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
    .also { it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow() }

/** The one fragment of type [F] the host activity shows now (after a recreate, the restored one). */
inline fun <reified F : androidx.fragment.app.Fragment> org.robolectric.android.controller.ActivityController<out androidx.fragment.app.FragmentActivity>.shown(): F =
    get().supportFragmentManager.fragments.filterIsInstance<F>().single()

/** The host made anew from its saved state, as after the process was ended: no view model is kept. */
fun org.robolectric.android.controller.ActivityController<out androidx.fragment.app.FragmentActivity>.restored() =
    android.os.Bundle().let { state -> pause().saveInstanceState(state).stop().destroy()
        org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup(state) }
