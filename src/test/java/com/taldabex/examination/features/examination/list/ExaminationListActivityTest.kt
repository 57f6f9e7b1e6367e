/*
 * Opens ExaminationListActivity for course 1, with eleven extra mock papers seeded into server.ex,
 * and walks it as a user would. It reads tab pages through their RecyclerViews, drives
 * SmartRefreshLayout load-more and refresh, picks filters in the drawer and starts a paper. The
 * helpers find each tab's fragment by its paperTypeId, wait with settle inside await until a list
 * reaches an expected row count, and scroll each row into view before reading it, because
 * RecyclerView only has holders for laid-out positions.
 */
package com.taldabex.examination.features.examination.list

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.arr
import backend.obj
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.list.view.ExaminationListActivity
import com.taldabex.examination.features.examination.list.view.ExaminationListFragment
import com.taldabex.examination.features.examination.list.view.ExaminationTimeFragment
import com.taldabex.examination.features.examination.start.view.ExaminationStartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A course's paper list: the three tabs, load more and pull to refresh, the year and province filters, opening a paper. */
@RunWith(RobolectricTestRunner::class)
class ExaminationListActivityTest : BackendTest() {
    /**
     * Set inside the test before any helper runs; tabPage, list and choose read it.
     */
    private lateinit var screen: ExaminationListActivity

    /**
     * Runs the main looper's tasks that fall due within the next 2.5 s of Robolectric's clock; the
     * helpers call it between actions.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))

    /** The tab at pager index [i]; it lists the paper type [i] gives (0 all, 2 past papers, 1 mock exams). */
    private fun tabPage(i: Int) = screen.supportFragmentManager.fragments.filterIsInstance<ExaminationListFragment>().firstOrNull { it.paperTypeId == listOf(0, 2, 1)[i] }
    /**
     * Null until the fragment has a view as well.
     */
    private fun list(i: Int): RecyclerView? = tabPage(i)?.view?.findViewById(R.id.recycle)

    /** The paper names that tab [i] shows, once it shows [n] of them. */
    private fun names(i: Int, n: Int): List<String> {
        // Waits for exactly n rows, so an expected count also proves that a page loaded or a
        // filter was applied.
        await { settle(); list(i)?.adapter?.itemCount == n }
        val r = list(i)!!
        // Each position is scrolled to and settled before findViewHolderForAdapterPosition, which
        // returns null for unbound positions. The !! turns a missing row into a failure.
        return (0 until n).map { k -> r.scrollToPosition(k); settle(); r.findViewHolderForAdapterPosition(k)!!.itemView.findViewById<TextView>(R.id.tv_exam_title).text.toString() }
    }

    /** In the drawer, taps row [k] of page [page] (0 years, 1 provinces), or its "全部" when [k] is -1. */
    private fun choose(page: Int, k: Int) {
        // Selecting the drawer tab first lets its fragment attach and inflate.
        screen.findViewById<TabLayout>(R.id.tb_draw_layout).getTabAt(page)!!.select()
        var rows: RecyclerView? = null
        // For page 0 it takes an ExaminationTimeFragment; otherwise it takes any fragment that is
        // neither that nor a list tab. It then takes that fragment's year or province list and
        // retries until the list exists.
        await { settle(); rows = screen.supportFragmentManager.fragments.firstOrNull { it is ExaminationTimeFragment == (page == 0) && it !is ExaminationListFragment }?.view?.findViewById(if (page == 0) R.id.recycle_dialog_time else R.id.recycle_dialog_province); rows != null }
        // With k below zero only the tv_all view beside the rows is clicked. The let ends in Unit
        // so the early return fits this Unit function.
        if (k < 0) return (rows!!.parent as View).findViewById<View>(R.id.tv_all).let { it.performClick(); Unit }
        // As in names, the row is scrolled into view and settled before its holder is looked up.
        rows!!.scrollToPosition(k)
        settle()
        rows!!.findViewHolderForAdapterPosition(k)!!.itemView.performClick()
    }

    /**
     * Selects top tab i: 0 all, 1 past papers, 2 mock exams, matching tabPage's index map.
     */
    private fun tab(i: Int) = screen.findViewById<TabLayout>(R.id.tb_layout).getTabAt(i)!!.select()

    @Test
    fun papersAreListedByTabPagedFilteredAndOpened() {
        signIn()
        // Adds papers 101 to 111, coded M1 to M11, all of type 1 and in province 北京. With the
        // seeded papers, the all tab then holds twelve: ten on page one and two after load more,
        // as the counts below show.
        for (n in 1..11) server.ex.arr("papers").add(obj("id" to 100 + n, "code" to "M$n", "name" to "模拟$n", "year" to "2024", "courseId" to 1,
            "duration" to "180", "scoreTotal" to "100", "paperTypeId" to "1", "province" to "北京"))
        // MID picks the course and NAME is its title.
        val intent = Intent(RuntimeEnvironment.getApplication(), ExaminationListActivity::class.java).putExtra("MID", 1).putExtra("NAME", "思想政治理论")
        screen = Robolectric.buildActivity(ExaminationListActivity::class.java, intent).setup().get()
        // The past paper leads the first page of the all tab.
        assertEquals("2023年思想政治理论真题", names(0, 10)[0])

        tabPage(0)!!.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // The twelfth row is the last seeded mock paper, so the second page appended rows 11 and
        // 12.
        assertEquals("模拟11", names(0, 12)[11])
        tabPage(0)!!.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        await { settle(); toast() == "没有数据" }                               // past the end the list stays
        assertEquals(12, list(0)!!.adapter!!.itemCount)
        settle()                                                          // the load-more footer closes
        // Refresh reloads page one, and the list drops back to ten rows.
        tabPage(0)!!.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        names(0, 10)

        // This image opens the filter drawer that choose works in.
        screen.findViewById<View>(R.id.image_title_confirm).performClick()
        settle()
        choose(0, 10)                                                     // 2023年
        assertEquals("2023年", screen.findViewById<TextView>(R.id.tv_text).text.toString())
        // Submitting applies the chosen year, and only one paper matches it.
        screen.findViewById<View>(R.id.bt_examination_submit).performClick()
        assertEquals(listOf("2023年思想政治理论真题"), names(0, 1))
        screen.findViewById<View>(R.id.image_title_confirm).performClick()
        settle()
        // The year is set back to all before province row 1 is chosen, so only the province filter
        // remains.
        choose(0, -1)
        choose(1, 1)                                                      // 北京
        screen.findViewById<View>(R.id.bt_examination_submit).performClick()
        // With the province filter alone, the all tab shows ten rows headed by the first seeded
        // mock paper.
        assertEquals("模拟1", names(0, 10)[0])

        tab(1)
        // Tab 1 lists paperTypeId 2, which holds one paper here.
        assertEquals(listOf("2023年思想政治理论真题"), names(1, 1))        // 历年真题
        tab(2)
        names(2, 10)                                                     // 模拟考试
        list(2)!!.scrollToPosition(0)
        settle()
        // The start button of the first mock row launches ExaminationStartActivity. The row's
        // ExaminationListItem is serialised under "ExaminationListItem" inside the "bundle" extra,
        // and code M1 shows it is the tapped row's item.
        list(2)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_exam_start).performClick()
        val start = shadowOf(screen).nextStartedActivity
        assertEquals(ExaminationStartActivity::class.java.name, start.component!!.className)
        assertEquals("M1", (start.getBundleExtra("bundle")!!.getSerializable("ExaminationListItem") as ExaminationListItem).code)
    }
}
