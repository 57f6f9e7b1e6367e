/*
 * Runs a runtime permission request through PermissionUtils and turns its result into a callback.
 * When every permission is granted it calls onGranted, any permanently denied permission goes to
 * showOpenAppSettingDialog, and other denials show an error Snackbar and call onDenied. Before the
 * system prompt appears, showRationaleDialog shows ChoicePermissionDialog and resumes or cancels
 * the request through ShouldRequest.again.
 */
package com.taldabex.examination.utils.androidutilcode

import android.content.Context

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.lxj.xpopup.XPopup

object PermissionHelper {
    fun request(context: Context, callback: PermissionUtils.SimpleCallback, vararg permissions: String) {

        //应用所需的权限， 如果权限有部分授予的、部分拒绝的，都不会回调onGranted方法。
        PermissionUtils.permission(*permissions)
            //此回调方法会在请求权限前被调用，操作可以在回调方法中弹出对话框向用户请求继续申请权限，需要执行给定的 ShouldRequest 的again方法
            .rationale { activity, shouldRequest ->
                showRationaleDialog(activity, shouldRequest)
            }
            .callback { isAllGranted, granted, deniedForever, denied ->
                LogUtils.d(isAllGranted, granted, deniedForever, denied)
                // Branch order matters here: a mixed result that includes any permanently denied
                // permission takes the settings branch, so onDenied is not called for it.
                when {
                    isAllGranted -> callback.onGranted()
                    deniedForever.isNotEmpty() -> {
                        showOpenAppSettingDialog(context)
                    }
                    else -> {
                        // The Snackbar needs an Activity content view, so it is skipped when the
                        // context resolves to no Activity, but onDenied still runs.
                        ActivityUtils.getActivityByContext(context)?.let {
                            SnackbarUtils.with(it.findViewById(android.R.id.content))
                                .setMessage("Permission denied: ${permissions2String(denied)}")
                                .showError(true)
                        }
                        callback.onDenied()
                    }
                }
            }
            //执行权限申请
            .request()
    }

    fun showRationaleDialog(context: Context, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        val builder = XPopup.Builder(context)
        val dialog = ChoicePermissionDialog(context)
        dialog.setOnItemClickListener(object : ChoicePermissionDialog.OnItemClickListener {
            override fun onSubmitClick() {
                // again runs only after the dismiss animation ends, so the system prompt does not
                // overlap the closing popup.
                dialog.dismissWith {
                    shouldRequest.again(true)
                }
            }

            override fun onCancleClick() {
                dialog.dismissWith {
                    shouldRequest.again(false)
                }
            }
        })
        builder.asCustom(dialog).show()
    }

    fun showExplainDialog(context: Context, denied: List<String>, shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest) {
    }


    fun showOpenAppSettingDialog(context: Context) {
    }

    /**
     * 返回拒绝的权限
     */
    private fun permissions2String(permissions: MutableList<String>): String {
        // Guards the empty case, where substring(2) below would throw on an empty builder.
        if (permissions.isEmpty()) {
            return "[]"
        }
        val builder = StringBuilder()

        // Keeps the text after the last dot: [android.permission.CAMERA,
        // android.permission.RECORD_AUDIO] builds ", CAMERA, RECORD_AUDIO", and dropping the first
        // two characters gives [CAMERA, RECORD_AUDIO].
        permissions.forEach { builder.append(", ${it.substring(it.lastIndexOf('.') + 1)}") }
        return "[${builder.substring(2)}]"
    }
}
