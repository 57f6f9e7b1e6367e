/*
 * Handles phone-and-verification-code login. onClick validates the input, shows loading and builds
 * a parameter map that goes to LoginViewModel. Results come back through the LiveData observers
 * registered in initDataObserver, and each observer dismisses loading. A get-code result starts a
 * 60-second countdown that locks the get-code button. A successful login stores the token and real
 * name, opens MainActivity and, for an early login count, also opens a reward page.
 */
package com.valmetec.kaoyan.module.ui.login.view

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer

import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.databinding.ActivityLoginBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.model.network.constant.URLConstant
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.login.viewmodel.LoginViewModel
import com.valmetec.kaoyan.module.ui.mine.view.LuckAwardActivity
import com.valmetec.kaoyan.module.ui.web.GetDataActivity
import com.taldabex.examination.utils.PreferHelper
import com.zj.singclick.SingleClick

import java.util.HashMap

class LoginActivity :
    BaseLifeCycleActivity<LoginViewModel, ActivityLoginBinding>(), View.OnClickListener {


    // 验证码倒计时 60 秒
    private val mTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            getMViewBinding().getCode.text = (millisUntilFinished / 1000).toString() + "s后获取"
            getMViewBinding().getCode.isEnabled = false
        }

        override fun onFinish() {
            getMViewBinding().getCode.text = "重新发送"
            getMViewBinding().getCode.isEnabled = true
        }
    }


    override fun initData() {

    }

    override fun initView() {
        setListener()
    }

    override fun initDataObserver() {

        // Any emission starts the countdown, whatever response it carries.
        mViewModel.mGetCodeData.observe(this, Observer {
            dismissLoading()
            mTimer.start()
        })

        mViewModel.mUserInfoData.observe(this, Observer {
            dismissLoading()
            // Only the SUCCESS code saves the session. The token is written twice, to MMKV under
            // SP_KEY_TOKEN and through PreferHelper.
            if (it.code == URLConstant.SUCCESS) {
                MMKVUtil.encode("SP_KEY_TOKEN", it.data.token)
                MMKVUtil.encode("SP_KEY_REAL_NAME", it.data.realName)
                PreferHelper.saveToken(it.data.token)
                startActivity(Intent(this, MainActivity::class.java))


                // A null loginNum skips the reward page. A count of 0 or 1 starts
                // LuckAwardActivity right after MainActivity, so it opens on top of it.
                if (it.data.loginNum != null) {
                    if (it.data.loginNum!! <= 1) {
                        val intent = Intent(this, LuckAwardActivity::class.java)
                        intent.putExtra("type", 99)
                        intent.putExtra("title", "新生有奖")
                        intent.putExtra("url", "http://203.0.113.10:10004/")
                        startActivity(intent)
                    }
                }

            } else if (it.code == 922) {
                ToastUtil.showToast(this@LoginActivity, "授权设备达到上限")
            }
        })

    }

    private fun setListener() {
        getMViewBinding().exitImg.setOnClickListener(this)
        getMViewBinding().url1.setOnClickListener(this)
        getMViewBinding().url2.setOnClickListener(this)
        getMViewBinding().login.setOnClickListener(this)
        getMViewBinding().getCode.setOnClickListener(this)
    }


    @SingleClick(1500)
    override fun onClick(v: View) {
        when (v.id) {

            R.id.get_code -> {
                // Only emptiness is checked here, so whitespace passes and is sent trimmed.
                if (getMViewBinding().phoneEt.text.toString().isEmpty()) {
                    ToastUtil.showToast(this, "请先输入手机号码")
                    return
                }
                showLoading()
                getCode()
            }

            R.id.exit_img -> {
                finish()
            }

            R.id.login -> {
                if (checkInfo()) {
                    showLoading()
                    login()
                }
            }

            // url_1 and url_2 both open GetDataActivity and differ only in the type extra, 2 or 3.
            R.id.url_1 -> {
                val intent = Intent(this, GetDataActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }

            R.id.url_2 -> {
                val intent = Intent(this, GetDataActivity::class.java)
                intent.putExtra("type", 3)
                startActivity(intent)
            }

        }
    }

    private fun getCode() {
        val map = HashMap<String, Any>()
        map["phone"] = getMViewBinding().phoneEt.text.toString().trim()
        mViewModel.getCode(map)
    }

    private fun login() {
        val map = HashMap<String, Any>()
        map["phone"] = getMViewBinding().phoneEt.text.toString().trim()
        map["code"] = getMViewBinding().codeEt.text.toString().trim()
        // isLogin is fixed at 1 and sent with the trimmed phone and code.
        map["isLogin"] = 1
        mViewModel.login(map)
    }

    /**
     * 检查数据
     */
    private fun checkInfo(): Boolean {

        // Checks stop at the first failure, so only one toast shows. The privacy agreement is
        // checked after both fields are filled.
        if (getMViewBinding().phoneEt.text.toString().isEmpty()) {
            ToastUtil.showToast(this, "请输入手机号")
            return false
        }

        if (getMViewBinding().codeEt.text.toString().isEmpty()) {
            ToastUtil.showToast(this, "请输入验证码")
            return false
        }

        if (!getMViewBinding().agreeCb.isChecked) {
            ToastUtil.showToast(this, "请先阅读并同意隐私政策")
            return false
        }

        return true
    }


    /**
     * Left empty, so failures reported through StateType change nothing on this screen.
     */
    override fun requestFail(msgType: StateType, msg: String) {

    }

}
