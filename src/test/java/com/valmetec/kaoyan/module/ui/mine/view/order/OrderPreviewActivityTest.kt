/*
 * Tests OrderPreviewActivity for package 3. The total starts at 9800, and a coupon picked in
 * ChooseCouponActivity lowers it. Taking the coupon off raises it again. Placing the order opens
 * JHPayActivity, where a weixin URL hand-off and a resume make the screen poll the order and close
 * it. Other tests cover choosing a teacher as a new student, the label of a hot-only package, and
 * a paid order closing both screens. Results from the choosers are fed back by hand with
 * receiveResult.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import android.content.Intent
import android.view.View
import android.webkit.WebView
import backend.objs
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.mine.view.ChooseCouponActivity
import com.valmetec.kaoyan.module.ui.mine.view.ChooseTeacherActivity
import com.valmetec.kaoyan.module.ui.web.JHPayActivity
import com.valmetec.kaoyan.pass
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Checkout re-priced by a chosen coupon, the order placed, its pay page left unpaid; the teacher chosen; the package's labels. */
@RunWith(RobolectricTestRunner::class)
class OrderPreviewActivityTest : KaoyanScreenTest() {

    @Test
    fun couponRepricesBothWaysThenThePlacedOrderStaysUnpaid() {
        login()
        val preview = Robolectric.buildActivity(OrderPreviewActivity::class.java, Intent().putExtra("id", 3)).setup().get()
        val b = preview.mViewBinding
        // 9800 is package 3's full price.
        until { b.payPriceTv1.text.toString() == "9800" }
        // The plan in force shows its period and price, here period 6 at 1634.
        assertEquals("第6期价格 ￥1634", "${b.currentStagesPriceTitle.text} ${b.currentStagesPriceTv.text}")   // the plan in force

        // Opens the coupon chooser from the launched intent and waits for its single coupon row.
        // It runs pick, then feeds the chooser's result code and intent back to the preview as the
        // answer to that request.
        fun chooseCoupon(pick: (ChooseCouponActivity) -> Unit) {
            b.couponUserInfoTv.performClick()
            val ask = started().single()
            val chooser = Robolectric.buildActivity(ChooseCouponActivity::class.java, ask).setup().get()
            until { chooser.mViewBinding.rvList.childCount == 1 }
            pick(chooser)
            shadowOf(preview).receiveResult(ask, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        }
        chooseCoupon { it.mViewBinding.rvList.getChildAt(0).performClick() }
        // 9800 minus the 50 coupon gives 9750.
        until { b.payPriceTv1.text.toString() == "9750" }
        assertEquals("减￥50", b.couponUserInfoTv.text.toString())
        chooseCoupon { it.mViewBinding.noUserCouponTv.performClick() }   // 不使用: the full price again
        until { b.payPriceTv1.text.toString() == "9800" }

        // The coupon is off again here, so the order is placed at the full price.
        b.goPayTv.performClick()
        var payPage: Intent? = null
        // Keeps the last launched intent in payPage. lastOrNull lets the loop go on while nothing
        // has started yet.
        until { started().lastOrNull()?.also { payPage = it } != null }
        assertEquals(JHPayActivity::class.java.name, payPage!!.component!!.className)
        // The stored order carries plan 2, which is the plan shown above.
        assertEquals(2, server.ky.objs("orders").last().get("dividePlanId").asInt)   // ordered by that plan
        val pay = Robolectric.buildActivity(JHPayActivity::class.java, payPage).setup()
        val web = pay.get().findViewById<WebView>(R.id.webView)
        // The pay screen loads the url extra that checkout passed.
        assertEquals(payPage!!.getStringExtra("url"), shadowOf(web).lastLoadedUrl)
        // Passes the WebViewClient a weixin URL, as the page would when handing payment over.
        web.webViewClient.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1")   // the page hands over to WeChat
        pay.pause().resume()   // back from WeChat: the order is polled
        // Each step passes two seconds for the polling, until the screen finishes.
        until { pass(2_000); pay.get().isFinishing }
        assertEquals("未支付", toast())
    }

    @Test
    fun aNewStudentChoosesTheirTeacherAtCheckout() {
        login("13812340006")
        val preview = Robolectric.buildActivity(OrderPreviewActivity::class.java, Intent().putExtra("id", 3)).setup().get()
        val b = preview.mViewBinding
        until { b.payPriceTv1.text.toString() == "9800" }
        // The details arrow is visible while no teacher is set.
        assertEquals(View.VISIBLE, b.teacherDetailsImg.visibility)   // none yet
        b.teacherInfoTv.performClick()
        val ask = started().single()
        val chooser = Robolectric.buildActivity(ChooseTeacherActivity::class.java, ask).setup().get()
        // Confirming with no teacher picked is refused with a toast.
        chooser.mViewBinding.btnUpload.performClick()   // nobody picked
        until { toast() == "老师不存在" }
        until { chooser.mViewBinding.listRv.childCount == 2 }
        chooser.mViewBinding.listRv.getChildAt(1).performClick()
        chooser.mViewBinding.btnUpload.performClick()
        until { chooser.isFinishing }
        shadowOf(preview).receiveResult(ask, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals("招生老师小李", b.teacherInfoTv.text.toString())
        // The server stores the picked teacher as adviserId 12.
        assertEquals("12", server.userByPhone("13812340006")!!.get("adviserId").asString)
    }

    @Test
    fun aHotOnlyPackageShowsOnlyItsHotLabel() {
        login()
        // Package 1 is hot-only.
        val b = Robolectric.buildActivity(OrderPreviewActivity::class.java, Intent().putExtra("id", 1)).setup().get().mViewBinding
        until { b.avaTv.text.startsWith("2025政治全程班") }
        // The label must match exactly, spaces included.
        assertEquals("2025政治全程班  热 ", b.avaTv.text.toString())
    }

    @Test
    fun anOrderPaidOnItsPageClosesCheckout() {
        login()
        val preview = Robolectric.buildActivity(OrderPreviewActivity::class.java, Intent().putExtra("id", 3)).setup().get()
        until { preview.mViewBinding.payPriceTv1.text.toString() == "9800" }
        preview.mViewBinding.goPayTv.performClick()
        var payPage: Intent? = null
        until { started().lastOrNull()?.also { payPage = it } != null }
        // The order is set to status 103 before the pay screen polls it.
        server.ky.objs("orders").last().addProperty("payStatus", 103)   // paid on the page
        val pay = Robolectric.buildActivity(JHPayActivity::class.java, payPage).setup()
        val web = pay.get().findViewById<WebView>(R.id.webView)
        web.webViewClient.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1")
        pay.pause().resume()
        // A paid order finishes both the pay screen and the checkout screen.
        until { pay.get().isFinishing && preview.isFinishing }
    }
}
