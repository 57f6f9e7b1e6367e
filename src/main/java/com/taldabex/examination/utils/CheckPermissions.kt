/*
 * Asks for runtime permissions and for an exemption from battery optimization for an activity, but
 * only on Android 6.0 or later. getPersimmions checks both location permissions directly. It
 * passes storage, phone state and camera through addPermission, and may open the system
 * battery-optimization dialog. It then requests every collected permission in a single call.
 * addPermission reads mActivity, so it works only after getPersimmions has set that field.
 */
package com.taldabex.examination.utils

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

class CheckPermissions {

    /**
     * This request code is passed to requestPermissions, so the activity's
     * onRequestPermissionsResult sees the result under 127.
     */
    private val SDK_PERMISSION_REQUEST = 127
    private var permissionInfo: String? = null
    private lateinit var mActivity: Activity
    fun getPersimmions(activity: Activity) {
        mActivity = activity
        // checkSelfPermission and requestPermissions exist only from API 23, so on older versions
        // the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = ArrayList<String>()
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            if (mActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            /***
             * 读写权限和电话状态权限非必要权限(建议授予)只会申请一次，用户同意或者禁止，只会弹一次
             */
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n"
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n"
            }
            // 相机权限
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                permissionInfo += "Manifest.permission.CAMERA Deny \n"
            }
            //电池优化白名单
            val powerManager =
                mActivity.getSystemService(Context.POWER_SERVICE) as PowerManager
            // This is true when the app already has the exemption.
            val hasIgnored = powerManager.isIgnoringBatteryOptimizations(mActivity.packageName)
            //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
            if (!hasIgnored) {
                val intent =
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:" + mActivity.packageName)
                // The settings dialog is started separately from the permission request below, so
                // both prompts can appear.
                mActivity.startActivity(intent)
            }
            // A request is sent only when at least one permission was collected.
            if (permissions.size > 0) {

                mActivity.requestPermissions(permissions.toTypedArray(), SDK_PERMISSION_REQUEST)
            }
        }
    }

    /**
     * Adds the permission to the list and returns false only when it is not granted and no
     * rationale is due. For example, a camera permission that was never asked for is added. After
     * one denial the rationale becomes due, so the method returns true and the permission is not
     * asked for again. An already granted permission also returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun addPermission(
        permissionsList: ArrayList<String>,
        permission: String
    ): Boolean {
        if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            /***
             * shouldShowRequestPermissionRationale()
             * 如果应用之前没有请求过此权限或者设置不提示此权限了，此方法为否
             * 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
             * 用户拒绝了权限申请并勾选了不再提醒，此方法为否
             * 设备的策略禁止了此应用获取此权限，此方法返回 false。
             */
            if (mActivity.shouldShowRequestPermissionRationale(permission)) {
                return true
            } else {
                permissionsList.add(permission)
                return false
            }
        } else {
            return true
        }
    }
}
