// Stand-in for Umeng's utilities (analytics SDK, not served): the app's version name from the package manager.
package com.umeng.commonsdk.utils

import android.content.Context

object UMUtils {
    @JvmStatic
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
