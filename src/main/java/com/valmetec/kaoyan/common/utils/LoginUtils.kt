package com.valmetec.kaoyan.common.utils

import android.content.Context
import android.content.Intent
import com.valmetec.kaoyan.module.ui.login.view.LoginActivity

/**
 * Whether a student is logged in; when not, the login screen opens.
 */
fun isLogin(context: Context): Boolean {
    if (!MMKVUtil.decodeString("SP_KEY_TOKEN").isNullOrEmpty()) return true
    context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return false
}
