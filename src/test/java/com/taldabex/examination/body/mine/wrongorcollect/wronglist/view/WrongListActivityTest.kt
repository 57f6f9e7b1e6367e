/*
 * Opens WrongListActivity with hand-ins on the server and checks both tabs: tab selects one, waits
 * for its fragment tagged "f" plus the index to have a view, and returns that view. Rows must open
 * DetailsActivity with the group's extras, an empty book must show ll_default in place of the
 * list, a resume after load-more must reflect the server as it is then, and a reply after the
 * screen is destroyed must not throw.
 */
package com.taldabex.examination.body.mine.wrongorcollect.wronglist.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.details.view.DetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 错题集: the wrong-question groups by course and by paper, each opening its details; an empty book. */
@RunWith(RobolectricTestRunner::class)
class WrongListActivityTest : BackendSession() {
    /**
     * Lazy, so the hand-ins come before setup.
     */
    private val controller by lazy { Robolectric.buildActivity(WrongListActivity::class.java).setup() }
    private val screen get() = controller.get()

    private fun tab(i: Int): View {
        screen.findViewById<TabLayout>(R.id.tl_layout).getTabAt(i)!!.select()
        await { screen.supportFragmentManager.findFragmentByTag("f$i")?.view != null }
        return screen.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()
    }

    @Test
    fun groupsByCourseAndByPaperOpenTheirDetails() {
        handIn("P2023ZZ", Triple("11", "111", "B"), Triple("12", "121", "AB"))
        // Per tab the expected name, courseId and paperId: the course tab sends a courseId and no
        // paperId, the paper tab the reverse.
        val groups = listOf(0 to listOf("思想政治理论", "1", null), 1 to listOf("2023年思想政治理论真题", null, "1"))
        for ((i, want) in groups) {
            val rows = tab(i).findViewById<RecyclerView>(R.id.recycler_wrong_list)
            await { rows.childCount == 1 }
            assertEquals(listOf(want[0], "错题集：2"), listOf(R.id.tv_title, R.id.tv_num).map { rows.getChildAt(0).findViewById<TextView>(it).text.toString() })
            rows.getChildAt(0).performClick()
            val details = shadowOf(screen).nextStartedActivity
            assertEquals(DetailsActivity::class.java.name, details.component!!.className)
            // The count and type follow the string extras; num is 2, the two wrong questions.
            assertEquals(want + listOf(2, "错题集"), listOf("name", "courseId", "paperId").map { details.getStringExtra(it) } + listOf(details.getIntExtra("num", 0), details.getStringExtra("type")))
        }
    }

    @Test
    fun anEmptyBookShowsItsEmptyState() {
        for (i in 0..1) {
            val page = tab(i)
            await { page.findViewById<View>(R.id.ll_default).visibility == View.VISIBLE }
            assertEquals(View.GONE, page.findViewById<View>(R.id.recycler_wrong_list).visibility)
        }
    }

    @Test
    fun comingBackAfterLoadingMoreShowsTheBookAsItIsNow() {
        handIn("P2023ZZ", Triple("11", "111", "B"))
        val page = tab(1)
        await { page.findViewById<RecyclerView>(R.id.recycler_wrong_list).childCount == 1 }
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        // Up to 200 rounds of 10 ms sleep and 50 ms looper time until the refresh layout reports
        // Loading.
        repeat(200) { if (refresh.state != RefreshState.Loading) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        server.ex.add("mistakes", JsonArray())  // meanwhile the question leaves the book
        // Pause and resume make the page ask again, now getting the empty book.
        controller.pause().resume()
        await { page.findViewById<View>(R.id.ll_default).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_default).visibility)
    }

    @Test
    fun aRotatedScreenKeepsTheCourseTabAndAReplyAfterLeavingIsDropped() {
        handIn("P2023ZZ", Triple("11", "111", "B"))
        tab(0)
        controller.recreate()
        val rows = tab(0).findViewById<RecyclerView>(R.id.recycler_wrong_list)
        await { rows.childCount == 1 }
        assertEquals("思想政治理论", rows.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // Only f0 was ever shown, and recreate must not add a second course fragment.
        assertEquals(listOf("f0"), screen.supportFragmentManager.fragments.filterIsInstance<WrongListFragment>().map { it.tag })

        // crashesDuring collects any throwable; the 25 rounds of 20 ms sleep and looper idling
        // give the reply time to arrive after destroy.
        assertEquals(emptyList<Throwable>(), crashesDuring {
            controller.pause().resume()  // asks again, and the user leaves before the reply
            controller.pause().stop().destroy()
            repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        })
    }
}
