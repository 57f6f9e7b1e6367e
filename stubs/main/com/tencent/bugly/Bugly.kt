// Stand-in for the Bugly crash-report SDK (a reporting service, no server here): init only keeps the context.
package com.tencent.bugly

import android.content.Context

object Bugly {
    internal var context: Context? = null

    @JvmStatic
    fun init(context: Context, appId: String, isDebug: Boolean) {
        this.context = context.applicationContext
    }
}
