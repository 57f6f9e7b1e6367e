/*
 * Robolectric tests of CourseDetailsActivity. open builds the activity for a package id and waits
 * until the price shows. pageList switches the pager to a tab and waits until a list in it reaches
 * a given size, and tapBuy and text are shorthands for the buy button and a text view. The tests
 * walk through the free-sibling trial, the login and real-name gates in front of the order
 * preview, the teachers tab, and the share text. They check started intents, dialogs, toasts,
 * device storage and the server's user record.
 */
package com.valmetec.kaoyan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.module.dialog.UserInformationDialog
import com.valmetec.kaoyan.module.ui.home.view.PaySuccessActivity
import com.valmetec.kaoyan.module.ui.home.view.TeacherIntroduceActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.login.view.LoginActivity
import com.valmetec.kaoyan.module.ui.mine.view.order.OrderPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** On screen: a course package's details, its sibling packages, free trial and buy. */
@RunWith(RobolectricTestRunner::class)
class CourseDetailsActivityTest : KaoyanSession() {
    private lateinit var screen: CourseDetailsActivity
    /**
     * Kept so a test can pause and resume the same activity, as on returning from the success
     * page.
     */
    private lateinit var ctl: org.robolectric.android.controller.ActivityController<CourseDetailsActivity>
    private fun tapBuy() = screen.findViewById<View>(R.id.submit_order_tv).tap()
    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun open(id: Int) {
        ctl = Robolectric.buildActivity(CourseDetailsActivity::class.java, Intent().putExtra("id", id)).setup()
        screen = ctl.get()
        // The price text gets its "￥" prefix only once the package has loaded, so it marks the end
        // of loading.
        until("package") { text(R.id.price_tv).startsWith("￥") }
    }

    /** The rows of page [page]'s list [list] once it holds [n]. */
    private fun pageList(page: Int, list: Int, n: Int): RecyclerView {
        val pager = screen.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = page
        lateinit var rv: RecyclerView
        until("page $page") {
            // The page and its list may not exist yet, so each step is null-safe, and the list
            // found on the poll that matches n is captured.
            pageView(pager, page)?.findViewById<RecyclerView>(list)?.also { rv = it }?.adapter?.itemCount == n
        }
        return rv
    }

    @Test
    fun switchToTheFreeSiblingThenTryIt() {
        login("13812340003")
        open(1)
        assertTrue(text(R.id.title_tv).startsWith("2025政治全程班"))
        assertEquals("￥999" to "￥1999", text(R.id.price_tv) to text(R.id.original_price_tv))
        assertEquals("课程时间：2024-03-01 - 2025-12-31", text(R.id.content_tv))
        val tags = screen.findViewById<ViewGroup>(R.id.switch_meal_tag)
        // One TextView per sibling package, in server order.
        assertEquals(listOf("政治全程", "英语体验"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
        tags.getChildAt(1).tap()
        until("sibling") { text(R.id.title_tv).startsWith("英语0元体验课") }
        // For a free package the buy button reads 立即体验.
        assertEquals("立即体验", text(R.id.submit_order_tv))
        pageList(1, R.id.rv_course_list, 1)   // the sibling's own course table: one stage
        screen.findViewById<View>(R.id.submit_order_tv).tap()
        // peek leaves the intent in place, so started below can still read it.
        until("trial") { shadowOf(screen).peekNextStartedActivity() != null }
        started(screen).check(PaySuccessActivity::class, "type" to 1)
        // After the trial, the server's record for this phone lists meal 2.
        assertTrue(2 in server.userByPhone("13812340003")!!.getAsJsonArray("meals").map { it.asInt })
        // Pausing and resuming is how the screen sees the return. Afterwards the course-table tab
        // (item 1) is shown and the pay bar is gone.
        ctl.pause().resume()   // back from the success page: enrolled, the course table comes first
        until("enrolled") { screen.findViewById<ViewPager>(R.id.viewpager).currentItem == 1 && screen.findViewById<View>(R.id.rl_pay_info).visibility == View.GONE }
    }

    @Test
    fun buyAsksLoginThenRealNameThenOpensThePreview() {
        open(3)
        // A signed-out user sees the pay bar for package 3.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_pay_info).visibility)
        screen.findViewById<View>(R.id.submit_order_tv).tap()
        // With no session, the first tap opens LoginActivity instead of any purchase step.
        started(screen).check(LoginActivity::class)
        login("13812340004")
        // Repeating the tap inside the wait covers taps that are dropped for coming too soon.
        until("form") { tapBuy(); ShadowDialog.getLatestDialog() is UserInformationDialog }   // one tap a second gets through
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<View>(R.id.bt_create).tap()
        // Submitting the empty form is rejected with a toast asking for the real name first.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.et_real_name).setText("赵六")
        form.findViewById<EditText>(R.id.et_id_card_num).setText("110101200001018888")
        form.findViewById<EditText>(R.id.et_school_name).setText("示例大学")
        form.findViewById<View>(R.id.bt_create).tap()
        until("preview") { shadowOf(screen).peekNextStartedActivity() != null }
        started(screen).check(OrderPreviewActivity::class, "id" to 3)
        // The name is also stored on the device under SP_KEY_REAL_NAME, and the ID number reaches
        // the server.
        assertEquals("赵六", MMKVUtil.decodeString("SP_KEY_REAL_NAME"))
        assertEquals("110101200001018888", server.userByPhone("13812340004")!!.get("idCard").asString)
        // With the name stored, a further tap goes straight to the preview.
        until("preview again") { tapBuy(); shadowOf(screen).peekNextStartedActivity() != null }   // the name is kept: no form
        started(screen).check(OrderPreviewActivity::class)
        // Counting the shown UserInformationDialogs proves the form appeared only once over both
        // purchases.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is UserInformationDialog })
    }

    @Test
    fun teachersTabOpensTheTeacher() {
        open(3)
        // Tapping the only teacher row opens that teacher's page with id 3.
        tapRow(pageList(2, R.id.rv_teacher_introduce, 1), 0)
        started(screen).check(TeacherIntroduceActivity::class, "id" to 3)
    }

    /** The text that sharing package [id] to WeChat sends. */
    private fun shared(id: Int): String {
        open(id)
        shadowOf(screen.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.title).findViewById<View>(R.id.img_right).tap()
        // The share board is an AlertDialog. The sent text is read from the intent wrapped in
        // EXTRA_INTENT of the started intent.
        val board = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        shadowOf(board).clickOnItem(0)   // WeChat
        return started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun shareSendsThePackageToTheChosenApp() {
        assertTrue(shared(1).startsWith("2025政治全程班\n课程时间：2024-03-01 - 2025-12-31"))
    }

    @Test   // a package without an end time is shared without its course time
    fun shareLeavesOutAMissingCourseTime() {
        // Clearing endTime on the first served meal leaves only the title and the download line in
        // the shared text.
        server.ky.getAsJsonArray("meals")[0].asJsonObject.addProperty("endTime", null as String?)
        assertEquals("2025政治全程班\nhttp://www.course-share.example/download.html", shared(1))
    }
}
