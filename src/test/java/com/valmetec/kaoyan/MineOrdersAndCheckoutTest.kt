/*
 * Runs MineViewModel calls straight against the test server session from KaoyanSession, and each
 * test logs in first. Every call goes through ok or refused, given the view model, the field the
 * call fills and the call itself. The tests read ok's result as the response and refused's result
 * as the refusal text. checkout chains the order preview, order placement and pay page, so tests
 * that need a waiting order start from it. The one vm serves every step of a test, so each read
 * sees the field filled by the call just before it.
 */
package com.valmetec.kaoyan

import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL
import java.text.SimpleDateFormat

/** Mine, profile edit, checkout to an unpaid payment, orders by status, coupons, account log-off. */
@RunWith(RobolectricTestRunner::class)
class MineOrdersAndCheckoutTest : KaoyanSession() {
    /**
     * One view model is shared by all the helpers and steps of a test.
     */
    private val vm = MineViewModel()

    /**
     * Reduces the coupon list to a set of ids, so comparisons ignore order. useCondition picks the
     * tab, and the tests use 0 and 1.
     */
    private fun coupons(useCondition: Int) = ok(vm, vm.mCouponListInfo) { vm.getCouponList(hashMapOf("useCondition" to useCondition)) }.map { it.couponId }.toSet()

    /**
     * Orders with one payStatus. The tests use 100 for a waiting order and 101 after a cancel.
     * They query 0 after a delete to show that nothing is left.
     */
    private fun orders(status: Int) = ok(vm, vm.mOrderListInfo) { vm.studentOrderList(hashMapOf("payStatus" to status)) }

    /** OrderPreviewActivity: preview with a coupon, place the order, get the pay page; gives the order number. */
    private fun checkout(mealId: Int, couponId: Int): String {
        // The preview is asked for with the same coupon that the order uses below.
        val preview = ok(vm, vm.mOrderReviewInfo) { vm.initOrder(hashMapOf("mealId" to mealId, "couponId" to couponId)) }
        // With coupon 501 on package 3, the preview must total 9750, with 50 taken off.
        assertEquals("9750" to "50", preview.totalPrice to preview.discountPrice)
        val num = ok(vm, vm.mPayInfo) {
            // The order is placed for the previewed total rather than a new one. If orderNum is
            // missing, the !! throws and the test fails here.
            vm.orderAdding(hashMapOf("amount" to preview.totalPrice!!, "mealId" to mealId, "payMethod" to 1, "couponId" to couponId))
        }.orderNum!!
        // from is 2 here. The page's toString is then opened as a URL.
        val page = ok(vm, vm.mZSInfo) { vm.zsPay(hashMapOf("amount" to preview.totalPrice!!, "from" to 2, "orderNum" to num)) }
        // Fetching the pay page and finding the unpaid marker shows that checkout leaves the order
        // unpaid.
        assertTrue(URL(page.toString()).readText().contains("未支付"))
        return num
    }

    @Test
    fun profileShowsThenEditsTeacherAndAvatar() {
        login()
        // The top-level nickName is the student's, and the nested user's nickName is the assigned
        // teacher's.
        assertEquals("小研" to "招生老师小王", ok(vm, vm.mUserInfo) { vm.getUserInfo() }.let { it.nickName to it.user!!.nickName })
        // Index 1 picks the second teacher, so the list must hold at least two.
        val teacher = ok(vm, vm.getMTeacherListInfo()) { vm.listTeacher() }[1]
        // Sending the teacher's id as userId assigns that teacher, which shows later as
        // user.nickName.
        ok(vm, vm.getMEditUserInfo()) { vm.editUserInfo(hashMapOf("userId" to teacher.id!!)) }
        // A three-byte JPEG form part named file, so the bytes can be compared after upload.
        val part = MultipartBody.Part.createFormData("file", "a.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaTypeOrNull()))
        val url = ok(vm, vm.mPhotoImgUrl) { vm.uploadPhotoImg(part) }.toString()
        ok(vm, vm.getMEditUserInfo()) { vm.editUserInfo(hashMapOf("headUrl" to url, "gender" to "0")) }
        val user = ok(vm, vm.mUserInfo) { vm.getUserInfo() }
        // The list is typed Any? because name and URL are strings and gender is an Int. Gender is
        // sent as "0" and must come back as 0.
        assertEquals(listOf<Any?>(teacher.nickName, url, 0), listOf(user.user!!.nickName, user.headUrl, user.gender))
        // Downloading the uploaded URL must give back exactly the three bytes sent.
        assertEquals(listOf<Byte>(1, 2, 3), URL(url).readBytes().toList())
    }

    @Test
    fun checkoutEndsUnpaidAndTheOrderWaitsWithItsExpiry() {
        login()
        val num = checkout(3, 501)
        assertEquals(100, ok(vm, vm.mOrderIsPayInfo) { vm.queryOrderDetail(hashMapOf("orderNum" to num)) }.payStatus)   // JHPayActivity: "未支付"
        // single() also fails if any other order is waiting.
        val order = orders(100).single()
        val details = ok(vm, vm.mOrderDetailsInfo) { vm.getOrderDetail(hashMapOf("orderId" to order.id!!)) }
        // failureTime is parsed in this pattern and must lie in the future.
        assertTrue(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(details.failureTime).time > System.currentTimeMillis())
        assertEquals(emptySet<Int>() to setOf(501, 502), coupons(0) to coupons(1))   // coupon tabs: usable, used
    }

    @Test
    fun cancelFreesTheCouponThenDeleteRemovesTheOrder() {
        login()
        checkout(3, 501)
        val id = orders(100).single().id!!
        // A waiting order cannot be deleted yet.
        assertEquals("订单不可删除", refused(vm, vm.mDeleteOrderInfo) { vm.deleteOrder(hashMapOf("orderId" to id)) })
        ok(vm, vm.mCancelOrderInfo) { vm.cancelOrder(hashMapOf("orderId" to id)) }
        // Cancelling moves the same order id to status 101.
        assertEquals(listOf(id), orders(101).map { it.id })
        // Cancelling returns coupon 501 to the usable tab.
        assertEquals(setOf(501), coupons(0))
        ok(vm, vm.mDeleteOrderInfo) { vm.deleteOrder(hashMapOf("orderId" to id)) }
        // After the delete, the query with status 0 returns no orders.
        assertEquals(0, orders(0).size)
    }

    @Test
    fun logOffEndsTheAccount() {
        login()
        // Log-off must answer with code 200.
        assertEquals(200, ok(vm, vm.mLogOffInfo) { vm.logOff() }.code)
        assertEquals("请先登录", refused(vm, vm.mUserInfo) { vm.getUserInfo() })   // the old token no longer opens it
    }
}
