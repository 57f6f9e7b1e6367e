/*
 * Drives the course package screens in the Robolectric sandbox against the backend that
 * KaoyanSession starts for each test. Each test builds an activity or hosts a fragment, waits with
 * until for the network answer to fill a list, then taps rows and checks the intent started or the
 * record the backend keeps. table and tapSection walk the nested course table from stage to course
 * to chapter to section, and each level's list exists only after the level above is expanded. Some
 * tests add rows to the backend's meals array or stop the server before acting, which changes what
 * the later waits see.
 */
package com.valmetec.kaoyan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valmetec.kaoyan.module.ui.home.adapter.coursetable.CourseTable1Adapter
import com.valmetec.kaoyan.module.ui.home.adapter.coursetable.CourseTable2Adapter
import com.valmetec.kaoyan.module.ui.home.adapter.coursetable.CourseTable3Adapter
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.view.HomeTypeFragment
import com.valmetec.kaoyan.module.ui.home.view.FamousTeacherCourseActivity
import com.valmetec.kaoyan.module.ui.home.view.TeacherIntroduceActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CoursePlayActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseTableFragment
import com.valmetec.kaoyan.module.ui.home.view.teacher.TeacherCourseFragment
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** On screen: a package's course table, playback with its progress record, the teachers' pages. */
@RunWith(RobolectricTestRunner::class)
class CourseTableAndTeachersTest : KaoyanSession() {
    /** The course table tab of package [id]: its stage list and the screen. */
    private fun table(id: Int): Pair<CourseDetailsActivity, View> {
        // Page 1 of the details pager is the table tab. until re-runs its block on each pass, so
        // currentItem is set again until that page's fragment has a view.
        val screen = Robolectric.buildActivity(CourseDetailsActivity::class.java, Intent().putExtra("id", id)).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)
        lateinit var page: View
        until("table") {
            pager.currentItem = 1
            // pageView gives null while the page fragment has no view, and takeIf turns an empty
            // stage list into null too. So page is stored, and the block is true, only once a
            // filled table is shown.
            pageView(pager, 1)?.takeIf { it.findViewById<RecyclerView>(R.id.rv_course_list).adapter!!.itemCount > 0 }?.also { page = it } != null
        }
        return screen to page
    }

    /** Opens stage 0, course 0, chapter 0 and taps its section [i]. */
    private fun tapSection(page: View, i: Int) {
        // Each level's rows appear only after the level above is laid out. row waits for the
        // holder, and the switch tap expands the course so its chapter list gets rows, then the
        // chapter so its section list does.
        val course = row(row(page.findViewById(R.id.rv_course_list), 0).findViewById(R.id.rv_1), 0)
        course.findViewById<View>(R.id.rl_switch).tap()
        val chapter = row(course.findViewById(R.id.course_list_rv), 0)
        chapter.findViewById<View>(R.id.rl_switch).tap()
        // Index i counts sections within chapter 0 of course 0 of stage 0 only.
        row(chapter.findViewById(R.id.rv_3), i).tap()
    }

    @Test
    fun auditionPlaysAndAnUnboughtSectionSaysBuyFirst() {
        // This account has not bought package 1, so only the audition list may start playback.
        login("13812340005")
        val (screen, page) = table(1)
        // The audition row starts playback without a purchase, and its intent carries type 1.
        tapRow(page.findViewById(R.id.audition_course_rv), 0)
        started(screen).check(CoursePlayActivity::class, "type" to 1)
        tapSection(page, 1)   // 1.2 运动与静止: not bought
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast())
        // A refused tap starts nothing, so the shadow's next started activity stays null.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun boughtSectionPlaysAndItsProgressIsRecorded() {
        login()
        val (screen, page) = table(1)   // bought: the table opens first
        tapSection(page, 1)
        // The play screen is built from the intent the table started, so it gets the section's
        // extras as the app passes them.
        val play = Robolectric.buildActivity(CoursePlayActivity::class.java, started(screen)).setup().get()
        assertEquals("1.2 运动与静止", play.findViewById<TextView>(R.id.title_tv).text.toString())
        // Five seconds of app clock pass while playing, which is the duration the record is later
        // expected to hold.
        pass(5000)
        val controls = play.findViewById<AliyunVodPlayerView>(R.id.video_view).mControlView
        (0 until controls.childCount).map { controls.getChildAt(it) }.first { it is TextView && it.text == "暂停" }.tap()
        // The lambda reads the backend user's playing record for package 1 anew on each call, so
        // the wait sees updates. It is null until the app reports progress.
        val played = { server.userByPhone("13800000001")!!.getAsJsonObject("playing")?.getAsJsonObject("1") }
        // The record's last section must name the tapped section before its durations are read.
        until("record") { played()?.get("last")?.asString == "102" }
        assertEquals(5, played()!!.getAsJsonObject("durations").get("102").asInt)
        // the table opens at the chapter last watched
        val course = row(row(table(1).second.findViewById(R.id.rv_course_list), 0).findViewById(R.id.rv_1), 0)
        // The table is built a second time for the same package, and the course's chapter list is
        // visible with no tap on its switch.
        assertEquals(View.VISIBLE, course.findViewById<View>(R.id.course_list_rv).visibility)
    }

    @Test
    fun teacherPageListsTheTeachersCourses() {
        val vm = HomeViewModel()
        // The teacher bean comes from the package 3 info request, so the screen receives the same
        // serialized object the app passes.
        val info = ok(vm, vm.mCoursePackageInfo) { vm.getCoursePackageInfo(hashMapOf("id" to 3)) }.teacherDOList!![0]
        val screen = Robolectric.buildActivity(TeacherIntroduceActivity::class.java,
            Intent().putExtra("id", info!!.id).putExtra("teacherInfo", info as java.io.Serializable)).setup().get()
        assertEquals("赵老师", screen.findViewById<TextView>(R.id.teacher_name_tv).text.toString())
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)
        // The pager has exactly two tabs, courses taught and reviews, in that order.
        assertEquals(listOf("在授课程", "教师评价"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        lateinit var courses: RecyclerView
        until("courses") {
            // The null-aware calls let the block return false while the page or its list is not
            // made yet. courses is set whenever the list exists, and the wait ends only at exactly
            // one row.
            pageView(pager, 0)?.findViewById<RecyclerView>(R.id.rv_menu)?.also { courses = it }?.adapter?.itemCount == 1
        }
        tapRow(courses, 0)
        // The teacher's one course opens the details of package 3.
        started(screen).check(CourseDetailsActivity::class, "id" to 3)
    }

    @Test
    fun famousTeacherCoursePlaysItsTrialAndLeadsToThePackage() {
        val vm = HomeViewModel()
        // The first row of page 1 of the famous-teacher list (whole set to 1) is taken from the
        // view model, so the activity gets the bean as the app serializes it.
        val row = ok(vm, vm.mHomeFamousTeacherCourseListInfo) { vm.getHomeFamousTeacherCourseList(hashMapOf("pageNum" to 1, "whole" to 1)) }.rows!![0]
        val screen = Robolectric.buildActivity(FamousTeacherCourseActivity::class.java,
            Intent().putExtra("info", row as java.io.Serializable)).setup().get()
        assertEquals("政治名师公开课", screen.findViewById<TextView>(R.id.course_name_tv).text.toString())
        assertEquals("王老师", screen.findViewById<TextView>(R.id.name_tv).text.toString())
        // FLAG_SECURE must be among the window's flags, tested by masking.
        assertTrue(screen.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)
        // One second of app clock lets the trial video start before the controls are read.
        pass(1000)
        val controls = screen.findViewById<AliyunVodPlayerView>(R.id.video_view).mControlView
        assertTrue((0 until controls.childCount).any { (controls.getChildAt(it) as? TextView)?.text == "暂停" })   // playing
        screen.findViewById<View>(R.id.more_course_tv).tap()
        // The more-courses link opens package 1, the package this row belongs to.
        started(screen).check(CourseDetailsActivity::class, "id" to 1)
    }

    @Test
    fun courseTableRowsTakeNullOrEmptyListsAndDropTheListOfTheRowBefore() {
        // group holds one section and chapter wraps group, so each adapter below has a row with a
        // filled nested list.
        val group = CourseTableBean.ChapterSection("1.1", arrayListOf(CourseTableBean.SectionDO(101, "files/a.mp4")))
        val chapter = CourseTableBean.CourseChapter("第一章", arrayListOf(group))
        // The result is not used: this only checks that a section group with a null list, and a
        // chapter with a null list, bind without failing.
        reboundRow(CourseTable2Adapter(1, arrayListOf(CourseTableBean.CourseChapter("第二章", arrayListOf(CourseTableBean.ChapterSection("2.1", null))),
            CourseTableBean.CourseChapter("第三章", null))))
        // In each case the last row bound to the shared holder has a null or empty nested list and
        // follows a row with a filled one. The nested RecyclerView must then have no adapter
        // rather than keep the earlier row's list.
        val lists = listOf(
            reboundRow(CourseTable1Adapter(1, arrayListOf(CourseTableBean.CourseTable("基础", arrayListOf(chapter)), CourseTableBean.CourseTable("强化", null)))).findViewById<RecyclerView>(R.id.rv_1),
            reboundRow(CourseTable2Adapter(1, arrayListOf(chapter, CourseTableBean.CourseChapter("第二章", arrayListOf<CourseTableBean.ChapterSection>())))).findViewById(R.id.course_list_rv),
            reboundRow(CourseTable3Adapter(1, arrayListOf(group, CourseTableBean.ChapterSection("1.2", null)))).findViewById(R.id.rv_3))
        lists.forEach { assertEquals(null, it.adapter) }
    }

    @Test
    fun recreatedCourseTableAndTeacherCoursesKeepTheirIds() {
        // restored saves, destroys and rebuilds the host, so each fragment is recreated from its
        // arguments alone. The waits show it still loads package 1's table and teacher 3's
        // courses.
        val table = hosted(CourseTableFragment.getInstance(1)).restored()
        until("table") { table.shown<CourseTableFragment>().requireView().findViewById<RecyclerView>(R.id.rv_course_list).adapter!!.itemCount > 0 }
        val courses = hosted(TeacherCourseFragment.getInstance(3)).restored()
        until("courses") { courses.shown<TeacherCourseFragment>().requireView().findViewById<RecyclerView>(R.id.rv_menu).adapter!!.itemCount == 1 }
    }

    @Test
    fun aFailedPageEndsItsLoadGivesItsPageBackAndAFailedFirstPageOffersARetry() {
        val meals = server.ky.getAsJsonArray("meals")
        // The copies get ids 600 to 609, so that teacher's list outgrows one page of ten rows.
        repeat(10) { meals.add(meals[2].asJsonObject.deepCopy().apply { addProperty("id", 600 + it) }) }   // teacher 3: two pages
        val teacher = hosted(TeacherCourseFragment.getInstance(3)).shown<TeacherCourseFragment>()
        val refresh = teacher.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        until("page 1") { teacher.requireView().findViewById<RecyclerView>(R.id.rv_menu).adapter!!.itemCount == 10 }
        // With the server stopped, the load-more request fails.
        server.stop()
        refresh.autoLoadMore()
        // pass moves the app clock so the load animation ends. After the failure CURRENT_PAGE must
        // be back at 1 and the layout idle.
        until("failed") { pass(20); teacher.CURRENT_PAGE == 1 && refresh.state == RefreshState.None }
        // A fresh fragment whose first page fails hides its refresh layout as INVISIBLE, which
        // leaves room for the retry view. The home category tab is checked the same way.
        listOf(TeacherCourseFragment.getInstance(3), HomeTypeFragment.getInstance(2, "免费课程")).forEach {
            hosted(it)
            until("retry page") { it.requireView().findViewById<View>(R.id.refreshLayout).visibility == View.INVISIBLE }
        }
    }
}
