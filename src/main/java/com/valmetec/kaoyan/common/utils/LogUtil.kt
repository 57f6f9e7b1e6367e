/*
 * Writes error-level logs under the tag kaoyan, logging "null" for a null message.
 */
package com.valmetec.kaoyan.common.utils

import android.util.Log

object LogUtil {
    private const val TAG = "kaoyan"

    fun e(msg: String?) {
        Log.e(TAG, msg ?: "null")
    }
}
