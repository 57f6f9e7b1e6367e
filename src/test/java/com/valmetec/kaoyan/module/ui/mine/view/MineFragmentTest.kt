/*
 * Tests the Mine tab and its follow-on screens. The first test switches MainActivity to the mine
 * radio button and finds MineFragment by tag "2". It waits for the profile, clicks each entry, and
 * expects one screen per click in the same order, then opens a package from my packages. The
 * second test checks that my-packages paging keeps its rows when a later page arrives without
 * rows. The third test checks that a denied storage permission saves no image.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.Manifest
import android.view.View
import android.widget.RadioButton
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.mine.view.order.MyOrderActivity
import com.valmetec.kaoyan.module.ui.web.OnlyImgActivity
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.pass
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Mine tab's header from the profile, each entry opening its screen; my packages. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest : KaoyanScreenTest() {

    @Test
    fun mineTabShowsTheProfileAndOpensEachEntryThenMyPackages() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RadioButton>(R.id.rb_mine).isChecked = true
        // The fragment is looked up by tag, so it exists only after the radio button is checked.
        val b = (main.supportFragmentManager.findFragmentByTag("2") as MineFragment).mViewBinding
        until { b.userNameTv.text.toString() == "小研" }
        assertEquals("ID：1", b.idTv.text.toString())
        // The intents started so far are taken here, so the next check sees only those from the
        // entry clicks.
        started()
        val entries = listOf(b.clUserInfo, b.myMeal, b.myOrderTv, b.myCouponTv, b.myLatelyPlayTv, b.connectServiceRl, b.feedbackRl, b.settingRl)
        entries.forEach { it.performClick() }
        // The comparison is in order, so the clicks above must run in the same order as this list.
        assertEquals(listOf(UserInfoActivity::class.java, MyMealActivity::class.java, MyOrderActivity::class.java, MyCouponActivity::class.java,
            RecentlyWatchedActivity::class.java, OnlyImgActivity::class.java, FeedbackActivity::class.java, SettingActivity::class.java).map { it.name },
            startedNames())
        b.mineActivityImg.performClick()   // the draw opens once the profile shows no prize yet
        until { startedNames() == listOf(LuckAwardActivity::class.java.name) }

        b.myMeal.performClick()
        // The launched intent is used to build MyMealActivity with its extras.
        val meals = Robolectric.buildActivity(MyMealActivity::class.java, started().single()).setup().get().mViewBinding.rvMenu
        until { meals.childCount == 2 }
        meals.getChildAt(1).performClick()
        val details = started().single()
        // The second package row opens CourseDetailsActivity with id 2.
        assertEquals(CourseDetailsActivity::class.java.name to 2, details.component!!.className to details.getIntExtra("id", 0))
    }

    @Test
    fun aLaterPageOfMyPackagesWithoutRowsKeepsTheList() {
        login()
        // Nine more package ids are added to the two already there, making 11. The counts below
        // show 10 rows on the first page and 1 on the second.
        server.userByPhone("13800000001")!!.getAsJsonArray("meals").apply { repeat(9) { add(1) } }   // 11: two pages
        val screen = Robolectric.buildActivity(MyMealActivity::class.java).setup().get()
        val list = screen.mViewBinding.rvMenu
        until { list.adapter!!.itemCount == 10 }
        // autoLoadMore asks for the next page, which brings the count from 10 to 11.
        screen.mViewBinding.refreshLayout.autoLoadMore()
        until { list.adapter!!.itemCount == 11 }
        // Setting the LiveData value directly replays a page-2 answer whose rows are null and
        // whose total is 11.
        screen.mViewModel.mMyMealInfo.value = CourseListBean(rows = null, total = 11)   // page 2 again, answered without rows
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun theServiceImageIsNotSavedWithoutTheStoragePermission() {
        // The two storage permissions are reported as requested and then denied.
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(OnlyImgActivity::class.java).setup().get()
        val img = screen.findViewById<View>(R.id.img)
        // A long click starts the permission request through the RxPermissions fragment.
        img.performLongClick()
        // -1 is PackageManager.PERMISSION_DENIED, given here for both permissions.
        screen.supportFragmentManager.findFragmentByTag("RxPermissions")!!.onRequestPermissionsResult(1, perms, intArrayOf(-1, -1))   // denied
        // pass(0) lets the queued main-thread work from the result run before the toast is
        // checked.
        pass(0)
        assertEquals(null, toast())   // nothing saved
    }
}
