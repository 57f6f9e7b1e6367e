/*
 * Drives the Home tab of MainActivity in the Robolectric sandbox. home builds the activity and
 * waits until the backend's answers fill the eight-entry menu and the two category tabs. Each test
 * then taps banners, menu entries, images or list rows and checks the intent that each starts.
 * main is set by home and read by v, menu and tapMenu, so home must run first wherever those are
 * used. Some tests change the backend's arrays or sign in between taps, and the app sees the new
 * state on its next request.
 */
package com.valmetec.kaoyan

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.exam.view.MyQuestionBankActivity
import com.valmetec.kaoyan.module.ui.home.view.FamousTeacherCourseActivity
import com.valmetec.kaoyan.module.ui.home.view.HomeTypeFragment
import com.valmetec.kaoyan.module.ui.home.view.UnderDevelopmentActivity
import com.valmetec.kaoyan.module.ui.home.view.aicourse.AiCoursePlayActivity
import com.valmetec.kaoyan.module.ui.home.view.allcourse.AllCourseActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.login.view.LoginActivity
import com.valmetec.kaoyan.module.ui.mine.view.LuckAwardActivity
import com.valmetec.kaoyan.module.ui.web.H5UrlActivity
import com.valmetec.kaoyan.module.ui.web.OnlyImgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** On screen: the Home tab of the course app's main screen. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : KaoyanSession() {
    private lateinit var main: MainActivity
    /**
     * The view type is fixed by the caller, so a wrong type fails as a cast where the result is
     * used.
     */
    private fun <T : View> v(id: Int): T = main.findViewById(id)
    private val menu get() = v<RecyclerView>(R.id.rv_menu)

    private fun home() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Eight menu rows and two tabs show that both home requests were answered.
        until("home") { menu.adapter!!.itemCount == 8 && v<TabLayout>(R.id.tablayout).tabCount == 2 }
    }

    /**
     * Some entries start their screen only after a request, so it waits for an intent before
     * taking it.
     */
    private fun tapMenu(i: Int): Intent { tapRow(menu, i); until("start") { shadowOf(main).peekNextStartedActivity() != null }; return started(main) }

    @Test
    fun bannerTeachersAndCategoryTabsOpenTheirScreens() {
        home()
        until("teachers") { v<RecyclerView>(R.id.rv_teacher_course).adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, v<View>(R.id.title_teacher).visibility)
        (v<ViewGroup>(R.id.banner).getChildAt(0) as ViewPager).let { until("pages") { it.childCount > 0 }; it.getChildAt(0).tap() }
        started(main).check(CourseDetailsActivity::class, "id" to 1)
        tapRow(v(R.id.rv_teacher_course), 1)
        started(main).check(FamousTeacherCourseActivity::class)
        val tabs = v<TabLayout>(R.id.tablayout)
        // Tab 1 has a custom view whose title is the free-course label.
        assertEquals("免费课程", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tab_title).text.toString())
        tabs.getTabAt(1)!!.select()
        // Selecting the tab makes its page, and pageView then reads that fragment's list.
        val list = pageView(v(R.id.viewpager), 1)!!.findViewById<RecyclerView>(R.id.rv_menu)
        tapRow(list, 0)
        started(main).check(CourseDetailsActivity::class, "id" to 2)
    }

    @Test
    fun menuEntriesOpenTheirScreensAndLoginGatesTheirOwn() {
        home()
        // Entries 2 to 7 are tapped while signed out. Entries 3 and 4 go to login, and the others
        // open their screens with the type extra shown.
        tapMenu(2).check(AllCourseActivity::class, "type" to 3)
        tapMenu(3).check(LoginActivity::class)   // question bank
        tapMenu(4).check(LoginActivity::class)   // AI course
        tapMenu(5).check(UnderDevelopmentActivity::class, "type" to 1)
        tapMenu(6).check(OnlyImgActivity::class, "type" to 1)
        tapMenu(7).check(UnderDevelopmentActivity::class, "type" to 5)
        // After login, the same two entries open their own screens.
        login()
        tapMenu(3).check(MyQuestionBankActivity::class)
        tapMenu(4).check(AiCoursePlayActivity::class)
    }

    @Test
    fun promoImagesAndLuckyDraw() {
        home()
        v<View>(R.id.img_one).tap()
        started(main).check(OnlyImgActivity::class, "type" to 3)
        v<View>(R.id.customer_service_img).tap()
        started(main).check(OnlyImgActivity::class)
        // Signed out, the lucky draw goes to login. Signed in with this account, it reaches the
        // draw screen only after a request, hence the wait.
        v<View>(R.id.img_luck_award).tap()
        started(main).check(LoginActivity::class)
        login("13812340002")
        v<View>(R.id.img_luck_award).tap()
        until("draw") { shadowOf(main).peekNextStartedActivity() != null }
        started(main).check(LuckAwardActivity::class)
        // The default account, with a prize set on the backend, gets the already-drawn toast
        // instead of a screen.
        login()
        server.userByPhone("13800000001")!!.addProperty("prize", "政治资料")
        v<View>(R.id.img_luck_award).tap()
        until("toast") { ShadowToast.getTextOfLatestToast() == "您已经抽过奖了~" }
    }

    @Test   // the pulls animate on the sandbox's clock: the waits move it on
    fun pullToRefreshReloadsAndTabsLoadMore() {
        val meals = server.ky.getAsJsonArray("meals")
        val first = meals[0].asJsonObject
        // The copies get ids 500 to 510, which gives the first category more than ten rows.
        // Loading page 2 later brings the list to 13.
        repeat(11) { meals.add(first.deepCopy().apply { addProperty("id", 500 + it); addProperty("mealName", "加课$it") }) }
        home()
        // A third banner, copied from the second with id 9, is added after home has loaded, so
        // only a refresh can show it.
        server.ky.getAsJsonArray("banners").add(server.ky.getAsJsonArray("banners")[1].deepCopy().also { (it as JsonObject).addProperty("id", 9) })
        val refresh = v<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        val pager = v<ViewGroup>(R.id.banner).getChildAt(0) as ViewPager
        // Each round moves the app clock so the refresh animation ends. Three pages and an idle
        // state mark the refresh done.
        until("3 banners") { pass(20); pager.adapter!!.count == 3 && refresh.state == RefreshState.None }
        // Link type 2 with a URL makes the first banner open the web screen with that URL.
        server.ky.getAsJsonArray("banners")[0].asJsonObject.apply { addProperty("linkType", 2); addProperty("linkUrl", "http://news.example/a") }
        refresh.autoRefresh()   // a banner with a link opens it in the app's web page
        var link: Intent? = null
        until("link") {   // the pager keeps its pages as children in no fixed order: each is tapped
            pass(20)
            (0 until pager.childCount).forEach { pager.getChildAt(it).performClick() }
            // Started intents are drained in order and the first one for H5UrlActivity is kept.
            // Intents from the other clicked pages are dropped.
            link = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == H5UrlActivity::class.java.name }
            link != null
        }
        assertEquals("http://news.example/a", link!!.getStringExtra("url"))
        until("refreshed") { pass(20); refresh.state == RefreshState.None }
        val page = pageView(v(R.id.viewpager), 0)!!
        val list = page.findViewById<RecyclerView>(R.id.rv_menu)
        until("page 1") { list.adapter!!.itemCount == 10 }
        // Load more on the tab's own refresh layout asks for page 2 of that category.
        page.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        until("page 2") { pass(20); list.adapter!!.itemCount == 13 }
        server.stop()   // a failed refresh ends the pull and keeps what is shown
        // The toast count is taken before the failing refresh. The wait then needs a new toast and
        // an idle layout.
        val toasts = ShadowToast.shownToastCount()
        refresh.autoRefresh()
        until("failed") { pass(20); ShadowToast.shownToastCount() > toasts && refresh.state == RefreshState.None }
        // The three banners shown before the failure are still there.
        assertEquals(3, pager.adapter!!.count)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the save decodes the art as a real bitmap
    fun promoImageSavesOnLongPressAndUnderDevelopmentCloses() {
        // The save needs both storage permissions granted to the application.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val promo = Robolectric.buildActivity(OnlyImgActivity::class.java, Intent().putExtra("type", 3)).setup().get()
        assertTrue(promo.findViewById<View>(R.id.img).performLongClick())
        until("saved") { ShadowToast.getTextOfLatestToast() == "图片保存成功" }
        // The path joins the files dir and the name with no separator between them, and the file
        // must be non-empty.
        assertTrue(java.io.File(promo.getExternalFilesDir(null)!!.path + "zaixianzixun3.jpg").length() > 0)
        val dev = Robolectric.buildActivity(UnderDevelopmentActivity::class.java, Intent().putExtra("type", 5)).setup().get()
        // Type 5 gives the page the free-materials title.
        assertEquals("免费资料", dev.findViewById<View>(R.id.title_top).findViewById<TextView>(R.id.tv_title).text.toString())
        dev.findViewById<View>(R.id.finish_tv).tap()
        assertTrue(dev.isFinishing)
    }

    @Test
    fun recreatedCategoryTabKeepsItsCategoryAndLabel() {
        // The category tab is rebuilt from saved state, so category 2 and its label must come back
        // from its arguments.
        val host = hosted(HomeTypeFragment.getInstance(2, "免费课程")).restored()
        val list = host.shown<HomeTypeFragment>().requireView().findViewById<RecyclerView>(R.id.rv_menu)
        until("courses") { list.adapter!!.itemCount == 1 }
        // The row's logo label shows the label that was passed to getInstance.
        assertEquals("免费课程", row(list, 0).findViewById<TextView>(R.id.course_logo_tv).text.toString())
    }
}
