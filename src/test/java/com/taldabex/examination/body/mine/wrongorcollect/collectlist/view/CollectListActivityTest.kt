/*
 * Opens CollectListActivity with collects already on the server and checks both tabs against what
 * they launch. tab selects a tab, waits for the fragment tagged "f" plus its index to have a view
 * and returns its list. Clicking a course row must start DetailsActivity with that course's
 * extras, and a time row must start DetailsInfoActivity with all loaded collects and the clicked
 * index.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.module.WrongOrCollectDetailsInfo
import com.taldabex.examination.body.mine.detailsinfo.view.DetailsInfoActivity
import com.taldabex.examination.body.mine.wrongorcollect.details.view.DetailsActivity
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsContract
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 收藏夹: collections by course (each opening its group) and by time (each opening its details), and their total. */
@RunWith(RobolectricTestRunner::class)
class CollectListActivityTest : BackendSession() {
    /**
     * Lazy, so the activity is set up only after each test has handed in and collected.
     */
    private val controller by lazy { Robolectric.buildActivity(CollectListActivity::class.java).setup() }
    private val screen get() = controller.get()

    private fun tab(i: Int): RecyclerView {
        screen.findViewById<TabLayout>(R.id.tl_layout).getTabAt(i)!!.select()
        await { screen.supportFragmentManager.findFragmentByTag("f$i")?.view != null }
        return screen.supportFragmentManager.findFragmentByTag("f$i")!!.requireView().findViewById(R.id.recycler_collect_list)
    }

    /**
     * Only laid-out rows are read, so callers wait for childCount first.
     */
    private fun titles(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }

    @Test
    fun byCourseAndByTimeWithTheTotal() {
        val review = QuestionPaperDetailsPresenter().apply { Presenter(view<QuestionPaperDetailsContract.View>()) }
        val politics = handIn("P2023ZZ", Triple("11", "111", "A"))
        val english = handIn("P2024EN1", Triple("21", "211", "B"))
        shown("showAddCollect") { review.getAddCollect(politics, "1", "11", "111") }
        shown("showAddCollect") { review.getAddCollect(english, "2", "21", "211") }

        val byCourse = tab(0)
        await { byCourse.childCount == 2 }
        assertEquals(setOf("思想政治理论", "英语一"), titles(byCourse).toSet())
        assertEquals("共2题", screen.findViewById<TextView>(R.id.tv_num).text.toString())
        // Row order is not fixed, so the English row is found by its title.
        byCourse.getChildAt(titles(byCourse).indexOf("英语一")).performClick()
        val group = shadowOf(screen).nextStartedActivity
        // The type, the English course's id and num 1, its single collect.
        assertEquals(listOf("收藏夹", "2", 1), listOf(group.getStringExtra("type"), group.getStringExtra("courseId"), group.getIntExtra("num", 0)))
        val details = Robolectric.buildActivity(DetailsActivity::class.java, group).setup().get()
        val header = { details.findViewById<RecyclerView>(R.id.recycle_wrong_details).findViewHolderForAdapterPosition(0)?.itemView }
        val type = { header()?.findViewById<RecyclerView>(R.id.recycler_wrong_type)?.getChildAt(0)?.findViewById<TextView>(R.id.tv_num_text)?.text?.toString() }
        // Up to 100 rounds of 10 ms real sleep and 50 ms looper time, until the header's first
        // type shows.
        repeat(100) { if (type() == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        assertEquals("单选题", type())

        val byTime = tab(1)
        await { byTime.childCount == 2 }
        byTime.getChildAt(1).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DetailsInfoActivity::class.java.name, opened.component!!.className)
        val info = opened.getBundleExtra("mBundle")!!.getSerializable("mBundle") as WrongOrCollectDetailsInfo
        // Both collects travel in the intent, and index points at the clicked second row, so its
        // paperName matches that row's title.
        assertEquals(listOf("收藏夹", 2, 2), listOf(info.type, info.num, info.detailsList.size))
        assertEquals(titles(byTime)[1], info.detailsList[info.index].paperName)
    }

    @Test
    fun aRotatedScreenKeepsBothPages() {
        val review = QuestionPaperDetailsPresenter().apply { Presenter(view<QuestionPaperDetailsContract.View>()) }
        val politics = handIn("P2023ZZ", Triple("11", "111", "A"))
        shown("showAddCollect") { review.getAddCollect(politics, "1", "11", "111") }
        tab(0)
        // Recreated after only tab 0 was shown; each tab must still list its one row, and exactly
        // one fragment per tab, f0 and f1, may exist.
        controller.recreate()
        for ((i, title) in listOf(0 to "思想政治理论", 1 to "2023年思想政治理论真题")) {
            val rows = tab(i)
            await { rows.childCount == 1 }
            assertEquals(listOf(title), titles(rows))
        }
        assertEquals(listOf("f0", "f1"), screen.supportFragmentManager.fragments.filterIsInstance<CollectListFragment>().mapNotNull { it.tag }.sorted())
    }
}
