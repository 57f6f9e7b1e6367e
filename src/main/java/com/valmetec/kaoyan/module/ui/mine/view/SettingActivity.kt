/*
 * Settings screen that sends every row tap through the single onClick handler, matched by view id.
 * Logout opens LoginOutDialog, the agreement and privacy rows open GetDataActivity, and the
 * version row asks Bugly for an upgrade check. The account-cancellation row opens a confirm dialog
 * that calls mViewModel.logOff. When mLogOffInfo then emits, the observer clears the stored token
 * and real name and restarts the app at MainActivity.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.bugly.beta.Beta
import com.umeng.commonsdk.utils.UMUtils
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.manager.AppManager
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.common.view.MyTitleView
import com.valmetec.kaoyan.databinding.ActivityMySettingBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.dialog.LogOffDialog
import com.valmetec.kaoyan.module.dialog.LoginOutDialog
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import com.valmetec.kaoyan.module.ui.web.GetDataActivity

/**
 * desc   :  我的设置
 */
class SettingActivity : BaseLifeCycleActivity<MineViewModel, ActivityMySettingBinding>(),
    View.OnClickListener {

    private var myTitleView: MyTitleView? = null

    override fun initView() {
        initToolBar()
        // The version label is built from the app's version name, read through UMUtils.
        mViewBinding.currentVersionTv.text = "当前版本 ${UMUtils.getAppVersionName(this)}"
        mViewBinding.logout.setOnClickListener(this)
        mViewBinding.userAgreementLay.setOnClickListener(this)
        mViewBinding.userPrivacyLay.setOnClickListener(this)
        mViewBinding.versionCodeLay.setOnClickListener(this)
        mViewBinding.logOffTv.setOnClickListener(this)
    }

    private fun initToolBar() {
        initStatusColor(window, ContextCompat.getColor(this, R.color.white))
        myTitleView = MyTitleView(findViewById(R.id.title)).apply {
            setTitleText("设置")
            setTitleLeftButton(this@SettingActivity)
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {
    }

    override fun initData() {
    }

    override fun initDataObserver() {
        // Runs on each emission of mLogOffInfo, and the order matters: both MMKV keys are removed
        // before the activities are cleared and MainActivity is started, so the new screen starts
        // without the token and real name.
        mViewModel.mLogOffInfo.observe(this,{
            showToast("注销成功")
            MMKVUtil.removeKey("SP_KEY_TOKEN")
            MMKVUtil.removeKey("SP_KEY_REAL_NAME")
            // Clears the activities held by AppManager before launching MainActivity, which is
            // started with a plain intent and no flags.
            AppManager.getInstance().finishAllActivity()
            startActivity(Intent(this, MainActivity::class.java))
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.logout -> {
                //注销登录
                LoginOutDialog(this).show()
            }
            R.id.user_agreement_lay -> {
                // Both document rows open GetDataActivity and differ only in the "type" extra: 2
                // here for the agreement and 3 below for privacy.
                val intent = Intent(this, GetDataActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
            R.id.user_privacy_lay -> {
                val intent = Intent(this, GetDataActivity::class.java)
                intent.putExtra("type", 3)
                startActivity(intent)
            }
            R.id.log_off_tv -> {
                //注销账号
                LogOffDialog(this@SettingActivity).apply {
                    show()
                    // Nothing is requested until the user confirms. showLoading runs before
                    // logOff, and the outcome comes back through the mLogOffInfo observer, not
                    // through this callback.
                    setOnClickConfirm(object : LogOffDialog.OnClickConfirm {
                        override fun click() {
                            showLoading();mViewModel.logOff()
                        }
                    })
                }
            }
            R.id.version_code_lay -> {
                // Runs Bugly's Beta upgrade check only when the version row is tapped, passing
                // true and false as its two flags.
                Beta.checkUpgrade(true, false);
            }
        }
    }
}
