/*
 * Runs the startup screen: reads the installed version name, asks the presenter for the newest
 * version, then either shows UpdateDialog or goes on to routing. Routing waits two seconds on a
 * background thread, then opens LoginActivity or MainActivity depending on whether a saved token
 * exists, and finishes this screen. The activity registers itself with BusUtils between onStart
 * and onDestroy, and UpdateDialog posts its "checkLocalData" and "updateApp" events through
 * BusUtils.
 */
package com.taldabex.examination.features.welcome.view

import android.content.pm.PackageManager
import android.os.Bundle
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.XPopup
import com.taldabex.examination.R
import com.taldabex.examination.body.MainActivity
import com.taldabex.examination.common.common.module.BaseActivityNoBack
import com.taldabex.examination.common.login.view.LoginActivity
import com.taldabex.examination.features.welcome.module.VersionItem
import com.taldabex.examination.features.welcome.presenter.WelcomeContract
import com.taldabex.examination.features.welcome.presenter.WelcomePresenter
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils
import com.taldabex.examination.utils.androidutilcode.PermissionHelper

class WelcomeActivity : BaseActivityNoBack(), WelcomeContract.View {


    private lateinit var mPresenter: WelcomeContract.Presenter
    private lateinit var appVersion: String

    init {
        // mPresenter is assigned only in setPresenter, so the getNewVersion call in onCreate
        // relies on this constructor-time call having already invoked it.
        WelcomePresenter().Presenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        val pm: PackageManager = packageManager // 获取应用的版本信息 类似清单文件的信息
        try {
            // appVersion has to be read before getNewVersion, because showNewVersion compares
            // against it.
            appVersion  = pm.getPackageInfo(this.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        mPresenter.getNewVersion()
    }


    private fun checkLocalData() {

        // A background thread keeps the two-second wait from blocking the UI thread; navigation
        // and finish are then called from that thread.
        Thread{
            try {
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            
            val token = PreferHelper.getToken()
            // A null, empty or whitespace-only token sends the user to login.
            if (token.isNullOrBlank()){
                LoginActivity.newInstance(this)
            }else{
                MainActivity.newInstance(this)
            }
            finish()
        }.start()



    }


    //------------------------------需要重写部分-----------------------------------------------------
    override fun showNewVersion(version: VersionItem) {
        //版本比较

        val local = appVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val remote = version.version.split(".").map { it.toIntOrNull() ?: 0 }
        // Example: local "1.2.9" gives [1,2,9] and remote "1.3" gives [1,3]; the lists are padded
        // with 0 to three places, so diff is [0,1,-9]. Non-numeric parts count as 0.
        val diff = (0 until maxOf(local.size, remote.size)).map { remote.getOrElse(it) { 0 } - local.getOrElse(it) { 0 } }
        // Continues without a dialog when every part is equal, or when the first differing part is
        // lower on the remote side.
        if (!((diff.firstOrNull { it != 0 } ?: 0) > 0)){
            // Both versions are compared part by part as numbers, so "1.2" against "1.3" or "1.10"
            // shows the dialog, and an equal or newer local version goes straight on.
            checkLocalData()
            return
        }

        // A newer version marked "2" is skipped, and startup goes on as if there were no update.
        if (version.forceUpdate == "2"){
            checkLocalData()
        }else{
            // Back press and outside taps are disabled, so the popup can only be left through its
            // buttons.
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    UpdateDialog(this).apply {
                        mVersionItem = version
                    }
                )
                .show()
        }
    }

    //------------------------------ERROR---------------------------------------------------------


    override fun showError(errorCode: Int, error: String) {
        ThirdUtils.showError(this, errorCode, error)
        // A failed version check is shown to the user and then still leads on to normal routing.
        checkLocalData()
    }


    //---------------------------------MAVP-------------------------------------------------------
    override fun setPresenter(presenter: WelcomeContract.Presenter) {
        mPresenter = presenter
    }


    //------------------------------注册EventBus---------------------------------------------------

    override fun onStart() {
        super.onStart()
        // Registration starts here and lasts until onDestroy, so events posted while the activity
        // is stopped but not destroyed can still arrive.
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    /**
     * Requests the storage permission group only when it is missing, showing the rationale through
     * PermissionHelper.
     */
    fun getUpdateApp(param: String) {
        if (!PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
            PermissionUtils.permissionGroup(PermissionConstants.STORAGE)
                .rationale { activity, shouldRequest ->
                    PermissionHelper.showRationaleDialog(activity, shouldRequest)
                }
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(permissionsGranted: MutableList<String>) {
                    }

                    override fun onDenied(
                            permissionsDeniedForever: MutableList<String>,
                            permissionsDenied: MutableList<String>,
                    ) {
                        // On denial, a short toast tells the user to enable the storage permission
                        // manually in settings.
                        ThirdUtils.showShort("请前往设置手动打开存储权限")
                    }

                }).request()
        }
    }

    /**
     * Public wrapper that lets outside callers trigger the private checkLocalData.
     */
    fun getCheckLocalData() {
        checkLocalData()
    }



}
