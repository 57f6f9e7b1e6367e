/*
 * Takes an order through MyOrderActivity. The first test places an order with MineViewModel, then
 * checks its details and their 30-minute countdown. It pays without success, cancels and deletes,
 * each time waiting until the first row changes. The second test recreates the status tabs and
 * checks their counts. It then opens details whose request cannot succeed, and checks that the
 * course row opens nothing.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import android.content.Intent
import android.view.View
import backend.objs
import android.widget.RadioButton
import android.widget.TextView
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A pending order in my orders: details with its countdown, paid in vain, cancelled, deleted. */
@RunWith(RobolectricTestRunner::class)
class OrderFragmentTest : KaoyanScreenTest() {

    @Test
    fun pendingOrderShowsItsExpiryStaysUnpaidThenIsCancelledAndDeleted() {
        login()
        val vm = MineViewModel()
        // An order for package 3 at 9800 with no coupon, so one order is waiting.
        ok(vm, vm.mPayInfo) { vm.orderAdding(hashMapOf("amount" to "9800", "mealId" to 3, "payMethod" to 1)) }
        val screen = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        // Tab 0 lists all orders.
        val list = ((screen.mViewBinding.viewpager.adapter as HomePageAdapter).getItem(0) as OrderFragment).mViewBinding.rvList   // 全部
        // The row is looked up again on each call, because the list rebinds after every change.
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Clicks right_tv in the latest dialog.
        fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_tv).performClick()
        until { list.childCount == 1 }

        row().performClick()
        val details = Robolectric.buildActivity(MyOrderDetailsActivity::class.java, started().single()).setup().get()
        until { details.mViewBinding.statusTv.text.toString() == "待支付" }
        // 1,800,000 ms is 30 minutes, allowed to be up to 120,000 ms off.
        assertEquals(1_800_000.0, details.mViewBinding.cancelOrderCtv.remainTime.toDouble(), 120_000.0)   // expires in 30 minutes

        row().findViewById<View>(R.id.btn_right_tv).performClick()   // 去支付
        val pay = ShadowDialog.getLatestDialog()
        // rb_as is selected before the dialog's btn.
        pay.findViewById<RadioButton>(R.id.rb_as).isChecked = true
        pay.findViewById<View>(R.id.btn).performClick()
        until { toast() == "支付失败" }   // the Alipay stand-in answers unpaid

        row().findViewById<View>(R.id.btn_left_tv).performClick()   // 取消订单
        confirm()
        // After the cancel the same row shows its cancelled status, and its right button now
        // deletes.
        until { row().findViewById<TextView>(R.id.status_tv).text.toString() == "已取消" }
        row().findViewById<View>(R.id.btn_right_tv).performClick()   // 删除订单
        confirm()
        until { list.adapter!!.itemCount == 0 }
        // The order is removed from the server data too.
        assertTrue(server.ky.getAsJsonArray("orders").isEmpty)
    }

    @Test
    fun recreatedTabsKeepTheirStatusAndTheCourseRowWaitsForTheDetails() {
        login()
        val vm = MineViewModel()
        // Two orders are placed and the second is then set to 101, so one waits and one is
        // cancelled.
        repeat(2) { ok(vm, vm.mPayInfo) { vm.orderAdding(hashMapOf("amount" to "9800", "mealId" to 3, "payMethod" to 1)) } }
        server.ky.objs("orders").last().addProperty("payStatus", 101)
        val screen = Robolectric.buildActivity(MyOrderActivity::class.java).setup()
        fun counts() = screen.get().supportFragmentManager.fragments.filterIsInstance<OrderFragment>().map { it.mViewBinding.rvList.adapter!!.itemCount }
        // The first tab holds both orders, and two other tabs hold one each.
        until { counts() == listOf(2, 1, 0, 1, 0) }
        screen.recreate()
        // After recreate, the restored tabs give the same counts as the old ones.
        until { counts() == listOf(2, 1, 0, 1, 0, 2, 1, 0, 1, 0) }   // the restored tabs as well

        System.setProperty("api.base.url", server.baseUrl + "none/")   // the details never come
        // The id is read from the server data, because the screen cannot fetch it.
        val orderId = server.ky.objs("orders").last().get("id").asInt
        val details = Robolectric.buildActivity(MyOrderDetailsActivity::class.java, Intent().putExtra("order_id", orderId)).setup().get()
        // Takes the intents started so far, so the final check sees only the course row click.
        started()
        details.mViewBinding.courseInfoRl.performClick()
        // Without loaded details, clicking the course row starts no screen.
        assertEquals(listOf<String?>(), startedNames())
    }
}
