/*
 * Hosts two login fragments in one container, a password one and a verification-code one, and
 * shows only one at a time. onCreate sets up the layout and status bar, adds both fragments on a
 * fresh start with the code one hidden, and then builds the agreement text with two clickable
 * links that open web pages. onStart wires two switch views, and each of them hides one fragment
 * and shows the other through the same FragmentManager. The tags "pass" and "captcha" given to add
 * must match the ones the lazy properties look up.
 */
package com.taldabex.examination.common.login.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivityNoBack
import com.taldabex.examination.features.h5.view.WebViewActivity
import com.taldabex.examination.utils.ThirdUtils

class LoginActivity : BaseActivityNoBack() {

    companion object {
        /**
         * Only the bare intent is built, with no extras, so each fragment decides its login mode
         * from its own layout id.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    // After a rotation the fragments the system rebuilt are used, found by their tags
    private val mLoginPass: LoginFragment by lazy {
        supportFragmentManager.findFragmentByTag("pass") as LoginFragment?
            ?: LoginFragment().apply { layoutId = R.layout.fragment_login_pass_test }
    }

    /**
     * The code fragment gets its own layout id, and LoginFragment reads that id to decide which
     * buttons to wire.
     */
    private val mLoginCaptcha: LoginFragment by lazy {
        supportFragmentManager.findFragmentByTag("captcha") as LoginFragment?
            ?: LoginFragment().apply { layoutId = R.layout.fragment_login_captcha }
    }

    /**
     * It is assigned in onCreate before onStart reads it, so reading it before onCreate would
     * throw.
     */
    private lateinit var mFragmentManager: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exam_activity_login)
        //改变状态栏颜色
        ThirdUtils.transparentStatusBar(this)
        ThirdUtils.setStatusBarLightMode(this, true)
        //Fragment 初始化 (a rebuilt screen has them back already)
        mFragmentManager = supportFragmentManager
        // This runs only on a fresh start, because a restored activity already has both fragments
        // attached and adding them again would duplicate the tags. Reading mLoginPass here runs
        // its lazy lookup, which finds nothing and creates the fragment.
        if (savedInstanceState == null) mFragmentManager.beginTransaction()
                .add(R.id.layout_container, mLoginPass, "pass")
                .add(R.id.layout_container, mLoginCaptcha, "captcha")
                .hide(mLoginCaptcha)
                .show(mLoginPass)
                .commit()
        //控件初始化
        initView()
    }

    private fun initView() {
        // updateDrawState replaces the default link look with the R.color.write color and no
        // underline, and the privacy span below does the same.
        val protocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                        this@LoginActivity, "http://www.studyhub.example:10010/services.html", "《用户协议》")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.write)
                ds.isUnderlineText = false
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.newInstance(
                        this@LoginActivity, "http://www.studyhub.example:10010/secret.html", "《隐私协议》")
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.write)
                ds.isUnderlineText = false
            }
        }

        // Each setForegroundColor or setClickSpan call applies to the piece appended just before
        // it, so only the two bracketed titles are clickable. appendLine also ends the text with a
        // line break.
        SpanUtils.with(findViewById<TextView>(R.id.tv_protocol))
                .append("同意")
                .setForegroundColor(Color.WHITE)
                .append("《用户协议》")
                .setClickSpan(protocolSpan)
                .append("和")
                .setForegroundColor(Color.WHITE)
                .appendLine("《隐私协议》")
                .setClickSpan(privacySpan)
                .create()
    }

    /**
     * These listeners are applied again each time the activity starts, not just once.
     */
    override fun onStart() {
        super.onStart()
        //验证码登陆
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.tv_Captcha), 3000) {
            // After a click, further clicks within 3000 ms are ignored. Switching only hides and
            // shows, so each fragment keeps the text the user typed.
            mFragmentManager.beginTransaction()
                    .hide(mLoginPass)
                    .show(mLoginCaptcha)
                    .commit()
        }
        //密码登陆
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.tv_c_Captcha), 3000) {
            mFragmentManager.beginTransaction()
                    .hide(mLoginCaptcha)
                    .show(mLoginPass)
                    .commit()
        }
    }
}
