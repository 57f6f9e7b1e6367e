// Stand-in for the Alipay SDK (billing, not served): answers unpaid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    /** Returns Alipay's result map; "6001" (not paid, the payer left) is never success ("9000"). */
    fun payV2(orderInfo: String?, showPayLoading: Boolean): MutableMap<String, String> =
        mutableMapOf("resultStatus" to "6001", "result" to "", "memo" to "未支付")
}
