package com.valmetec.kaoyan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.valmetec.kaoyan.module.ui.home.view.FamousTeacherCourseActivity
import com.valmetec.kaoyan.module.ui.home.view.TeacherIntroduceActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CoursePlayActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 9 on screen: a package's course table, playback with its progress record, the teachers' pages. */
@RunWith(RobolectricTestRunner::class)
class CourseTableAndTeachersTest : KaoyanSession() {
    /** The course table tab of package [id]: its stage list and the screen. */
    private fun table(id: Int): Pair<CourseDetailsActivity, View> {
        val screen = Robolectric.buildActivity(CourseDetailsActivity::class.java, Intent().putExtra("id", id)).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)
        lateinit var page: View
        until("table") {
            pager.currentItem = 1
            pageView(pager, 1)?.takeIf { it.findViewById<RecyclerView>(R.id.rv_course_list).adapter!!.itemCount > 0 }?.also { page = it } != null
        }
        return screen to page
    }

    /** Opens stage 0, course 0, chapter 0 and taps its section [i]. */
    private fun tapSection(page: View, i: Int) {
        val course = row(row(page.findViewById(R.id.rv_course_list), 0).findViewById(R.id.rv_1), 0)
        course.findViewById<View>(R.id.rl_switch).tap()
        val chapter = row(course.findViewById(R.id.course_list_rv), 0)
        chapter.findViewById<View>(R.id.rl_switch).tap()
        row(chapter.findViewById(R.id.rv_3), i).tap()
    }

    @Test
    fun auditionPlaysAndAnUnboughtSectionSaysBuyFirst() {
        login("13812340005")
        val (screen, page) = table(1)
        tapRow(page.findViewById(R.id.audition_course_rv), 0)
        started(screen).check(CoursePlayActivity::class, "type" to 1)
        tapSection(page, 1)   // 1.2 运动与静止: not bought
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun boughtSectionPlaysAndItsProgressIsRecorded() {
        login()
        val (screen, page) = table(1)   // bought: the table opens first
        tapSection(page, 1)
        val play = Robolectric.buildActivity(CoursePlayActivity::class.java, started(screen)).setup().get()
        assertEquals("1.2 运动与静止", play.findViewById<TextView>(R.id.title_tv).text.toString())
        pass(5000)
        val controls = play.findViewById<AliyunVodPlayerView>(R.id.video_view).mControlView
        (0 until controls.childCount).map { controls.getChildAt(it) }.first { it is TextView && it.text == "暂停" }.tap()
        val played = { server.userByPhone("13800000001")!!.getAsJsonObject("playing")?.getAsJsonObject("1") }
        until("record") { played()?.get("last")?.asString == "102" }
        assertEquals(5, played()!!.getAsJsonObject("durations").get("102").asInt)
        // the table opens at the chapter last watched
        val course = row(row(table(1).second.findViewById(R.id.rv_course_list), 0).findViewById(R.id.rv_1), 0)
        assertEquals(View.VISIBLE, course.findViewById<View>(R.id.course_list_rv).visibility)
    }

    @Test
    fun teacherPageListsTheTeachersCourses() {
        val vm = HomeViewModel()
        val info = ok(vm, vm.mCoursePackageInfo) { vm.getCoursePackageInfo(hashMapOf("id" to 3)) }.teacherDOList!![0]
        val screen = Robolectric.buildActivity(TeacherIntroduceActivity::class.java,
            Intent().putExtra("id", info!!.id).putExtra("teacherInfo", info as java.io.Serializable)).setup().get()
        assertEquals("赵老师", screen.findViewById<TextView>(R.id.teacher_name_tv).text.toString())
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(listOf("在授课程", "教师评价"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        lateinit var courses: RecyclerView
        until("courses") {
            pageView(pager, 0)?.findViewById<RecyclerView>(R.id.rv_menu)?.also { courses = it }?.adapter?.itemCount == 1
        }
        tapRow(courses, 0)
        started(screen).check(CourseDetailsActivity::class, "id" to 3)
    }

    @Test
    fun famousTeacherCoursePlaysItsTrialAndLeadsToThePackage() {
        val vm = HomeViewModel()
        val row = ok(vm, vm.mHomeFamousTeacherCourseListInfo) { vm.getHomeFamousTeacherCourseList(hashMapOf("pageNum" to 1, "whole" to 1)) }.rows!![0]
        val screen = Robolectric.buildActivity(FamousTeacherCourseActivity::class.java,
            Intent().putExtra("info", row as java.io.Serializable)).setup().get()
        assertEquals("政治名师公开课", screen.findViewById<TextView>(R.id.course_name_tv).text.toString())
        assertEquals("王老师", screen.findViewById<TextView>(R.id.name_tv).text.toString())
        assertTrue(screen.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)
        pass(1000)
        val controls = screen.findViewById<AliyunVodPlayerView>(R.id.video_view).mControlView
        assertTrue((0 until controls.childCount).any { (controls.getChildAt(it) as? TextView)?.text == "暂停" })   // playing
        screen.findViewById<View>(R.id.more_course_tv).tap()
        started(screen).check(CourseDetailsActivity::class, "id" to 1)
    }
}
