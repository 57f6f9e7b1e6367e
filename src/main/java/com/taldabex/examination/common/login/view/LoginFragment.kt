/*
 * One fragment class serves both login modes, and the layout id stored in its arguments picks
 * which one. The password layout's button checks the agreement box, the phone format and the
 * password, then sends the phone with a lowercase MD5 of the password. The code layout's button
 * runs the same checks and sends the code, and its send-code view starts a 60-second countdown and
 * requests a code. The initializer builds a LoginPresenter, while mPresenter is assigned only
 * through setPresenter. Results come back through showVerifyCode, showUserInfo and showError, and
 * a successful login finishes the host activity.
 */
package com.taldabex.examination.common.login.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.taldabex.examination.R
import com.taldabex.examination.body.MainActivity
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.common.login.presenter.LoginContract
import com.taldabex.examination.common.login.presenter.LoginPresenter
import com.taldabex.examination.features.major.view.MajorActivity
import com.taldabex.examination.utils.CountDownUtils
import com.taldabex.examination.utils.ThirdUtils
import java.util.Locale

class LoginFragment : Fragment(), LoginContract.View {

    override fun setPresenter(presenter: LoginContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * It is set in onCreate by casting the host, so a host other than LoginActivity throws
     * ClassCastException.
     */
    lateinit var loginActivity: LoginActivity
    /**
     * It stays null until the first code request and is kept so onDestroy can cancel the
     * countdown.
     */
    var mCountDownUtils: CountDownUtils? = null
    lateinit var mPresenter: LoginContract.Presenter

    init {
        // This runs on every construction, including when the system recreates the fragment, so
        // each instance gets its own presenter.
        LoginPresenter().Presenter(this)
    }

    // Kept in the arguments, which a fragment the system rebuilds (after a rotation) gets back
    var layoutId: Int
        get() = arguments?.getInt("layoutId") ?: 0
        set(value) { arguments = Bundle().apply { putInt("layoutId", value) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginActivity = activity as LoginActivity
        //解决 imm.mServedView引起的内存泄漏
        ThirdUtils.fixSoftInputLeaks(loginActivity)
    }

    /**
     * The layout comes from the arguments, and a fragment whose layoutId was never set reads 0
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //加载页面
        val inflate = inflater.inflate(layoutId, container, false)
        //初始化控件
        initView(inflate)
        return inflate
    }

    private fun initView(view: View) {
        // Only the two known layouts get listeners, so any other layout id is inflated with
        // nothing wired.
        if (layoutId == R.layout.fragment_login_pass_test) {
            //登陆按钮
            ClickUtils.applySingleDebouncing(view.findViewById<Button>(R.id.btn_login), 3000) {
                // The agreement checkbox belongs to the activity layout rather than this fragment,
                // so it is found through loginActivity.
                if (!loginActivity.findViewById<CheckBox>(R.id.cb_check).isChecked) {
                    ToastUtils.showShort("请选择同意《用户协议》和《隐私协议》")
                } else {
                    // The checks run in order: empty phone, a phone that fails
                    // RegexUtils.isMobileExact, then empty password. Only the first failing check
                    // shows its toast.
                    if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_num).text)) {
                        ToastUtils.showShort("请填写手机号")
                    } else if (!RegexUtils.isMobileExact(requireView().findViewById<EditText>(R.id.et_num).text)) {
                        ToastUtils.showShort("请填写正确的手机号")
                    } else if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_pwd).text)) {
                        ToastUtils.showShort("请填写密码")
                    } else {
                        ThirdUtils.showLoad(view.context)
                        // The third argument is null for password login. The password is sent as
                        // its MD5 hex string, lowercased with the default locale.
                        mPresenter.getLogin(requireView().findViewById<EditText>(R.id.et_num).text.toString(),
                                ThirdUtils.encryptMD5ToString(requireView().findViewById<EditText>(R.id.et_pwd).text.toString()).lowercase(Locale.getDefault()),
                                null)
                    }
                }
            }
        } else if (layoutId == R.layout.fragment_login_captcha) {
            //登陆按钮
            ClickUtils.applySingleDebouncing(view.findViewById<Button>(R.id.btn_c_login), 3000) {
                if (!loginActivity.findViewById<CheckBox>(R.id.cb_check).isChecked) {
                    ToastUtils.showShort("请选择同意《用户协议》和《隐私协议》")
                } else {
                    if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.et_c_num).text)) {
                        ToastUtils.showShort("请填写手机号")
                    } else if (!RegexUtils.isMobileExact(view.findViewById<EditText>(R.id.et_c_num).text)) {
                        ToastUtils.showShort("请填写正确的手机号")
                    } else if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.et_c_pwd).text)) {
                        ToastUtils.showShort("请填写验证码")
                    } else {
                        ThirdUtils.showLoad(view.context)
                        // It is the same presenter call as password login, but the password slot
                        // is null and the typed code goes third.
                        mPresenter.getLogin(view.findViewById<EditText>(R.id.et_c_num).text.toString(), null,
                                view.findViewById<EditText>(R.id.et_c_pwd).text.toString())
                    }
                }
            }
            //验证码点击
            ClickUtils.applySingleDebouncing(view.findViewById<TextView>(R.id.tv_verification), 3000) {
                // This checks only that the phone is not blank, unlike the login buttons, which
                // also check the format.
                if (view.findViewById<EditText>(R.id.et_c_num).text.isNullOrBlank().not()) {
                    //按钮倒计时60s
                    view.findViewById<TextView>(R.id.tv_verification).apply {
                        // It runs 60000 ms in total, ticking every 1000 ms, which gives 60 ticks.
                        // Each request creates a new CountDownUtils and stores it in the field.
                        mCountDownUtils = CountDownUtils(this, 60000, 1000, "登陆")
                        mCountDownUtils!!.start()
                    }
                    //发送获取验证码网络连接
                    mPresenter.getVerifyCode(view.findViewById<EditText>(R.id.et_c_num).text.toString(), "2")
                } else {
                    ToastUtils.showShort("请输入手机号")
                }
            }
        }
    }

    /**
     * It only logs, and msg is not used.
     */
    override fun showVerifyCode(msg: String) {
        LogUtils.e("发送成功")
    }

    override fun showUserInfo(mUserInfo: UserInfo) {
        // A null or empty majorId leads to major selection, and any other value leads to the main
        // screen. Both paths finish the activity, so Back does not return to login.
        if (mUserInfo.majorId.isNullOrEmpty()) {
            // The context!! call throws if the fragment has already been detached when the result
            // arrives.
            MajorActivity.newInstance(context!!, "选择专业", 0)
        } else {
            startActivity(Intent(loginActivity, MainActivity::class.java))
        }
        loginActivity.finish()
    }

    override fun showError(errorCode: Int, error: String) {
        // If the fragment is detached, context is null and the error is not shown.
        context?.let { ThirdUtils.showError(it, errorCode, error) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // It cancels the countdown from the latest code request, if there was one.
        mCountDownUtils?.cancel()
    }
}
