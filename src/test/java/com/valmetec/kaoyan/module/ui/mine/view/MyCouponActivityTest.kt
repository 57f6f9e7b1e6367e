/*
 * Checks that MyCouponActivity sorts coupons into three tabs by useCondition. Each tab is a
 * CouponFragment taken from HomePageAdapter, and the tabs are compared as a list of row counts.
 * The second test recreates the screen and checks that the restored fragments filter the same way.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.view.View
import android.widget.TextView
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My coupons by condition, an expired one marked as such. */
@RunWith(RobolectricTestRunner::class)
class MyCouponActivityTest : KaoyanScreenTest() {

    @Test
    fun couponsAreSortedIntoTheirTabs() {
        login()
        // Setting the second coupon's useCondition to -1 moves it to the third tab, which gives
        // the counts 1, 0 and 1.
        server.userByPhone("13800000001")!!.getAsJsonArray("coupons")[1].asJsonObject.addProperty("useCondition", -1)
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val pages = screen.mViewBinding.viewpager.adapter as HomePageAdapter
        // The pages are taken by index, 0 to 2.
        val lists = (0 until 3).map { (pages.getItem(it) as CouponFragment).mViewBinding.rvList }
        until { lists.map { it.adapter!!.itemCount } == listOf(1, 0, 1) }
        // itemCount counts data, but childCount counts laid-out rows, so the third tab must be
        // shown first.
        screen.mViewBinding.viewpager.currentItem = 2
        until { lists[2].childCount == 1 }
        val expired = lists[2].getChildAt(0)
        assertEquals("100", expired.findViewById<TextView>(R.id.coupon_value).text.toString())
        assertEquals(View.VISIBLE, expired.findViewById<View>(R.id.expired_tv).visibility)
    }

    @Test
    fun recreatedTabsKeepTheirCondition() {
        login()
        // The first coupon is set to 1 and the second to -1, so the counts are 0, 1 and 1.
        server.userByPhone("13800000001")!!.getAsJsonArray("coupons").forEachIndexed { i, c -> c.asJsonObject.addProperty("useCondition", listOf(1, -1)[i]) }
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup()
        // Reads every CouponFragment in the fragment manager, in the manager's order.
        fun counts() = screen.get().supportFragmentManager.fragments.filterIsInstance<CouponFragment>().map { it.mViewBinding.rvList.adapter!!.itemCount }
        until { counts() == listOf(0, 1, 1) }
        screen.recreate()
        // After recreate the old and restored sets are both listed, and each keeps its condition,
        // giving six counts.
        until { counts() == listOf(0, 1, 1, 0, 1, 1) }   // the restored tabs as well
    }
}
