/*
 * Robolectric tests of AllCourseActivity and its per-year AllCourseFragment pages. open builds the
 * activity for a home-menu type, waits for the two year tabs, switches to the requested tab and
 * returns that page once it exists. names reads the package titles from a page's right-hand list,
 * and pick taps a filter label and clicks a row in the popup it shows. The tests then tap rows,
 * banners or filters and wait for the list size, for refresh_layout turning invisible when nothing
 * matches, or for the activity started. Two more tests bind course rows through both adapters
 * directly and restore a hosted fragment.
 */
package com.valmetec.kaoyan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valmetec.kaoyan.common.view.AppendViewAfterTextView
import com.valmetec.kaoyan.module.ui.home.adapter.AllCourseAdapter
import com.valmetec.kaoyan.module.ui.home.adapter.BoutiqueCourseAdapter
import com.valmetec.kaoyan.module.ui.home.bean.CourseKaoYanBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.module.ui.home.view.allcourse.AllCourseActivity
import com.valmetec.kaoyan.module.ui.home.view.allcourse.AllCourseFragment
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** On screen: the course catalogue by exam year, its categories, stages and filters. */
@RunWith(RobolectricTestRunner::class)
class AllCourseActivityTest : KaoyanSession() {
    /**
     * Set by open; pick reads the application from it to reach the latest popup window.
     */
    private lateinit var screen: AllCourseActivity

    /** Opens the catalogue of home menu [type] on year tab [year]; gives that tab's page. */
    private fun open(type: Int, year: Int): View {
        screen = Robolectric.buildActivity(AllCourseActivity::class.java, Intent().putExtra("type", type)).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)
        // The year tabs come from the server, so the adapter count is polled until both years are
        // in.
        until("years") { pager.adapter!!.count == 2 }
        pager.currentItem = year
        lateinit var page: View
        // The page view exists only after the pager has laid out the chosen item, so pageView is
        // polled and its result captured.
        until("page") { pageView(pager, year)?.also { page = it } != null }
        return page
    }

    /**
     * Binds each row of rv_right in adapter order and reads the text of its ava_tv.
     */
    private fun names(page: View): List<String> = page.findViewById<RecyclerView>(R.id.rv_right).let { rv ->
        (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<AppendViewAfterTextView>(R.id.ava_tv).text.toString() }
    }

    @Test
    fun yearTabsCategoriesAndOpeningAPackage() {
        val page = open(1, 0)
        assertEquals(listOf("2025考研", "2026考研"), (0..1).map { screen.findViewById<ViewPager>(R.id.viewpager).adapter!!.getPageTitle(it).toString() })
        val list = page.findViewById<RecyclerView>(R.id.rv_right)
        until("packages") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("2025政治全程班"), names(page))
        // rv_sort holds the menu's categories.
        assertEquals(2, page.findViewById<RecyclerView>(R.id.rv_sort).adapter!!.itemCount)   // 政治, 英语
        tapRow(list, 0)
        started(screen).check(CourseDetailsActivity::class, "id" to 1)
        // the year's banner opens its package too
        (page.findViewById<ViewGroup>(R.id.banner).getChildAt(0) as ViewPager).let { until("banner") { it.childCount > 0 }; it.getChildAt(0).tap() }
        started(screen).check(CourseDetailsActivity::class, "id" to 1)
        // The second category has no packages, so success is refresh_layout going invisible rather
        // than a row count.
        tapRow(page.findViewById(R.id.rv_sort), 1)   // 英语: nothing in it yet
        until("empty") { page.findViewById<View>(R.id.refresh_layout).visibility == View.INVISIBLE }
    }

    /** Picks row [i] of the popup list the filter label [label] opens. */
    private fun pick(page: View, label: Int, i: Int) {
        page.findViewById<View>(label).tap()
        // Robolectric keeps the most recent PopupWindow on the application shadow; its content
        // view here is a ListView, clicked by position.
        val popup = org.robolectric.Shadows.shadowOf(screen.application).latestPopupWindow
        (popup.contentView as android.widget.ListView).performItemClick(null, i, 0)
    }

    @Test
    fun campsFilterByStageAndWalkInModeFreeCoursesListAtOnce() {
        val page = open(3, 1)   // 集训营, 2026: the left list holds the stages, the first one chosen
        val stages = page.findViewById<RecyclerView>(R.id.rv_sort)
        val box = page.findViewById<View>(R.id.refresh_layout)
        // The first stage is chosen when the page opens. It has no camp, so refresh_layout is
        // already invisible once the three stages are in.
        until("stages") { stages.adapter!!.itemCount == 3 && box.visibility == View.INVISIBLE }   // none in 基础阶段
        tapRow(stages, 2)   // 冲刺阶段
        until("camp") { box.visibility == View.VISIBLE }
        assertEquals(listOf("2026数学集训营"), names(page))
        val row = page.findViewById<RecyclerView>(R.id.rv_right).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("集训营", row.findViewById<TextView>(R.id.course_logo_tv).text.toString())
        // In the 走读 popup, row 1 matches nothing and row 2 matches the camp; the box's visibility
        // after each pick tells which.
        pick(page, R.id.tv_zoudu_type, 1)   // 全日走读
        until("none") { box.visibility == View.INVISIBLE }
        assertEquals("全日走读", page.findViewById<TextView>(R.id.tv_zoudu_type).text.toString())
        pick(page, R.id.tv_zoudu_type, 2)   // 周末走读
        until("weekend") { box.visibility == View.VISIBLE }
        // The next open builds a new activity with type 2 and reassigns screen.
        screen.finish()
        val free = open(2, 0)   // 0元体验课: the packages straight away, no banner, no categories
        until("free") { free.findViewById<RecyclerView>(R.id.rv_right).adapter!!.itemCount == 1 }
        assertEquals(listOf("英语0元体验课"), names(free))
        // The free menu hides both the banner and the category list with GONE, not just INVISIBLE.
        assertEquals(View.GONE to View.GONE, free.findViewById<View>(R.id.banner).visibility to free.findViewById<View>(R.id.rv_sort).visibility)
    }

    @Test
    fun courseRowsShowTheDiscountAndNoLabelOrDateOfTheRowBefore() {
        // The first row has a label. The second has neither a label nor a start time but does have
        // both prices. In each adapter's rebound row, both label images must be gone and the
        // original price shown.
        val rows = arrayListOf(CourseListBean.Row(CourseListBean.Meal(littleLabel = "惠热")),
            CourseListBean.Row(CourseListBean.Meal(littleLabel = null, startTime = null, originalPrice = "1999", presentPrice = "999")))
        for (row in listOf(reboundRow(AllCourseAdapter(rows)), reboundRow(BoutiqueCourseAdapter("", rows)))) {
            assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(R.id.hui_label_img, R.id.re_label_img, R.id.original_price_tv).map { row.findViewById<View>(it).visibility })
            // takeLast(6) keeps the tail of content_tv: the label followed by an empty time range
            // where the missing dates would go.
            assertEquals("时间： - ", row.findViewById<TextView>(R.id.content_tv).text.toString().takeLast(6))
        }
    }

    @Test
    fun recreatedYearTabKeepsItsMenuYearAndBanners() {
        val banners = arrayListOf(CourseKaoYanBean.Banner(1, "files/year1.png", 3, "", 1, "files/year1.png"))
        // The fragment for year 1 of menu 1 with one banner is hosted and restored. The banner tap
        // below shows that the restored page still has its banner and opens package 1.
        val host = hosted(AllCourseFragment.getInstance(1, 1, banners)).restored()
        val page = host.shown<AllCourseFragment>().requireView()
        until("packages") { page.findViewById<RecyclerView>(R.id.rv_right).adapter!!.itemCount == 1 }
        (page.findViewById<ViewGroup>(R.id.banner).getChildAt(0) as ViewPager).let { until("banner") { it.childCount > 0 }; it.getChildAt(0).tap() }
        started(host.get()).check(CourseDetailsActivity::class, "id" to 1)
    }
}
