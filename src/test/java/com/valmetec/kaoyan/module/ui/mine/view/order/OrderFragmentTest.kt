package com.valmetec.kaoyan.module.ui.mine.view.order

import android.view.View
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

/** Issue 12 on screen: a pending order in my orders: details with its countdown, paid in vain, cancelled, deleted. */
@RunWith(RobolectricTestRunner::class)
class OrderFragmentTest : KaoyanScreenTest() {

    @Test
    fun pendingOrderShowsItsExpiryStaysUnpaidThenIsCancelledAndDeleted() {
        login()
        val vm = MineViewModel()
        ok(vm, vm.mPayInfo) { vm.orderAdding(hashMapOf("amount" to "9800", "mealId" to 3, "payMethod" to 1)) }
        val screen = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        val list = ((screen.mViewBinding.viewpager.adapter as HomePageAdapter).getItem(0) as OrderFragment).mViewBinding.rvList   // 全部
        fun row() = list.findViewHolderForAdapterPosition(0)!!.itemView
        fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_tv).performClick()
        until { list.childCount == 1 }

        row().performClick()
        val details = Robolectric.buildActivity(MyOrderDetailsActivity::class.java, started().single()).setup().get()
        until { details.mViewBinding.statusTv.text.toString() == "待支付" }
        assertEquals(1_800_000.0, details.mViewBinding.cancelOrderCtv.remainTime.toDouble(), 120_000.0)   // expires in 30 minutes

        row().findViewById<View>(R.id.btn_right_tv).performClick()   // 去支付
        val pay = ShadowDialog.getLatestDialog()
        pay.findViewById<RadioButton>(R.id.rb_as).isChecked = true
        pay.findViewById<View>(R.id.btn).performClick()
        until { toast() == "支付失败" }   // the Alipay stand-in answers unpaid

        row().findViewById<View>(R.id.btn_left_tv).performClick()   // 取消订单
        confirm()
        until { row().findViewById<TextView>(R.id.status_tv).text.toString() == "已取消" }
        row().findViewById<View>(R.id.btn_right_tv).performClick()   // 删除订单
        confirm()
        until { list.adapter!!.itemCount == 0 }
        assertTrue(server.ky.getAsJsonArray("orders").isEmpty)
    }
}
