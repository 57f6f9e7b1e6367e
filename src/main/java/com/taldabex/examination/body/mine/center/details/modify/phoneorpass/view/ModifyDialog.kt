/*
 * Shows a centered popup that changes either the phone number or the password, and title picks
 * which form it shows. onCreate sets up the fields for the chosen mode, checks input on submit and
 * forwards it to the presenter. The presenter answers through showVerifyCode, showModify and
 * showError. title must be set before the popup is created, and setPresenter must have run before
 * any tap, since both are lateinit. After a successful change the dialog dismisses, stops the
 * countdown and posts an event tag through BusUtils.
 */
package com.taldabex.examination.body.mine.center.details.modify.phoneorpass.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter.ModifyContract
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.CountDownUtils
import com.taldabex.examination.utils.ThirdUtils
import java.util.Locale

class ModifyDialog(context: Context) : CenterPopupView(context), ModifyContract.View {

    /**
     * Only an exact match selects a mode in onCreate; any other text leaves bt_submit without a
     * click listener.
     */
    lateinit var title: String

    // 获取验证码后在tv_code上显示60秒倒计时
    private var mCountDownUtils: CountDownUtils? = null
    private lateinit var mPresenter: ModifyContract.Presenter

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_modify
    }

    override fun onCreate() {
        super.onCreate()

        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = title

        // The phone mode hides both password fields and the password mode shows them again, since
        // one layout serves both forms.
        when (title) {
            "修改手机号" -> {
                val et_phone = findViewById<EditText>(R.id.et_phone)
                et_phone.hint = "请输入新手机号"

                val et_pass = findViewById<EditText>(R.id.et_pass)
                et_pass.visibility = View.GONE

                val et_pass_again = findViewById<EditText>(R.id.et_pass_again)
                et_pass_again.visibility = View.GONE

                val bt_submit = findViewById<Button>(R.id.bt_submit)
                bt_submit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Fields are read again on each click, so edits made after onCreate are
                        // the ones sent.
                        if (findViewById<EditText>(R.id.et_phone).text.toString().isEmpty()) {
                            ThirdUtils.showShort("请输入手机号")
                            return
                        }
                        if (findViewById<EditText>(R.id.et_code).text.toString().isEmpty()) {
                            ThirdUtils.showShort("请输入验证码")
                            return
                        }
                        // The code comes first and the phone number second, matching
                        // getUpdatePhone(code, tel).
                        mPresenter.getUpdatePhone(
                            findViewById<EditText>(R.id.et_code).text.toString(),
                            findViewById<EditText>(R.id.et_phone).text.toString()
                        )
                    }
                })
            }
            "修改密码" -> {
                val et_phone = findViewById<EditText>(R.id.et_phone)
                et_phone.hint = "请输入手机号"

                val et_pass = findViewById<EditText>(R.id.et_pass)
                et_pass.visibility = View.VISIBLE

                val et_pass_again = findViewById<EditText>(R.id.et_pass_again)
                et_pass_again.visibility = View.VISIBLE

                val bt_submit = findViewById<Button>(R.id.bt_submit)
                bt_submit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The phone number is checked but not sent with the change; it matters
                        // only because tv_code requests the code for that number.
                        if (findViewById<EditText>(R.id.et_phone).text.toString().isEmpty()) {
                            ThirdUtils.showShort("请输入手机号")
                            return
                        }
                        if (findViewById<EditText>(R.id.et_code).text.toString().isEmpty()) {
                            ThirdUtils.showShort("请输入验证码")
                            return
                        }
                        if (findViewById<EditText>(R.id.et_pass).text.toString().isEmpty()) {
                            ThirdUtils.showShort("请输入新密码")
                            return
                        }
                        // Plain string comparison: "abc" and "abc " count as different, which
                        // stops the request.
                        if (findViewById<EditText>(R.id.et_pass).text.toString() !=
                            findViewById<EditText>(R.id.et_pass_again).text.toString()
                        ) {
                            ThirdUtils.showShort("两次输入的密码不同，请重新输入")
                            return
                        }
                        // The typed password does not reach the presenter as typed; it goes
                        // through encryptMD5ToString and is lowercased with the default locale
                        // first.
                        mPresenter.getUpdatePass(
                            findViewById<EditText>(R.id.et_code).text.toString(),
                            ThirdUtils.encryptMD5ToString(
                                findViewById<EditText>(R.id.et_pass).text.toString()
                            ).toLowerCase(Locale.getDefault())
                        )
                    }
                })
            }
        }

        // Shared by both modes: each tap sends type "3" with the current phone field, and only an
        // empty field is rejected.
        val tv_code = findViewById<TextView>(R.id.tv_code)
        tv_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<EditText>(R.id.et_phone).text.toString().isEmpty()) {
                    ThirdUtils.showShort("请输入手机号")
                    return
                }
                mPresenter.getVerifyCode(
                   findViewById<EditText>(R.id.et_phone).text.toString(), "3"
                )
            }
        })

        val bt_close = findViewById<Button>(R.id.bt_close)
        bt_close.setOnClickListener {
            dismiss()
        }
    }

    override fun showVerifyCode(msg: String) {
        ThirdUtils.showShort(msg)
        // A new countdown is built on each successful send and replaces the stored reference, so
        // only the latest one can be cancelled later.
        mCountDownUtils = CountDownUtils(findViewById(R.id.tv_code), 60000, 1000, "修改")
        mCountDownUtils!!.start()
    }

    override fun showModify(msg: String) {
        // The countdown is cancelled and the event posted inside the block given to dismissWith,
        // not before the dismiss call.
        dismissWith {
            mCountDownUtils?.cancel()
            BusUtils.post("modifyPhoneOrPassSuccess")
        }
    }

    override fun showError(errorCode: Int, error: String) {
        // Both HTTP failures and body codes other than 200 from the presenter end here.
        ThirdUtils.showError(context, errorCode, error)
    }

    /**
     * Called from ModifyPresenter.Presenter(view); until then mPresenter is uninitialized and any
     * click that reaches a presenter call throws.
     */
    override fun setPresenter(presenter: ModifyContract.Presenter) {
        mPresenter = presenter
    }
}
