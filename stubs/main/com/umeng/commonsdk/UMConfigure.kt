// Stand-in for the Umeng analytics SDK (analytics service, not served): init and logging switch do nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {}

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {}
}
