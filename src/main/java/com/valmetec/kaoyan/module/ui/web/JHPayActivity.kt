/*
 * Hosts a payment page in a WebView and confirms the result with the server. When the page opens
 * an alipays: or weixin: link, the link goes to an external app and mOnResume is set. The next
 * onResume shows HintIsPayDialog and asks mViewModel to query the order by mOrderNum. The observer
 * in initDataObserver then queries again, opens PaySuccessActivity and posts a JHPayEvent, or
 * gives up. The whole loop depends on the flag being set before the external app launches.
 */
package com.valmetec.kaoyan.module.ui.web

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.event.JHPayEvent
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.common.view.MyTitleView
import com.valmetec.kaoyan.databinding.ActivityH5Binding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.dialog.HintIsPayDialog
import com.valmetec.kaoyan.module.ui.home.view.PaySuccessActivity
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import androidx.lifecycle.Observer

/**
 * 描   述：聚合支付
 */
class JHPayActivity : BaseLifeCycleActivity<MineViewModel, ActivityH5Binding>() {

    /**
     * Set only when a payment link leaves the WebView, and cleared by the next onResume, so one
     * return starts one query.
     */
    var mOnResume = false
    /**
     * Counts unpaid replies and is never reset in this class, so it adds up across every return
     * from a payment app while this activity lives.
     */
    var mRepeatRequestTimes = 0
    var myTitleView: MyTitleView? = null
    val dialog: HintIsPayDialog by lazy { HintIsPayDialog(this) }
    var url: String = ""
    /**
     * Read from the "orderNum" extra in initView and sent as the only key of every order query.
     */
    var mOrderNum = ""

    override fun initData() {

    }


    override fun initDataObserver() {
        // Each reply to queryOrderDetail lands here. A status of 100 retries and 103 succeeds. Any
        // other value, including null, only shows a toast and leaves the dialog open.
        mViewModel.mOrderIsPayInfo.observe(this, Observer {
            if (it.payStatus != null && it.payStatus == 100) { // 未支付
                // The first and second unpaid replies give 1 and 2, and each schedules another
                // query 2000 ms later. The third gives 3, which passes the limit, so one return
                // leads to at most three queries.
                mRepeatRequestTimes++
                if (mRepeatRequestTimes > 2) {
                    dialog.dismiss()
                    finish()
                    showToast(this, "未支付")
                } else {
                    Handler().postDelayed({
                        mViewModel.queryOrderDetail(HashMap<String, String>().apply {
                            put("orderNum", mOrderNum)
                        })
                    }, 2000)
                }
            } else if (it.payStatus != null && it.payStatus == 103) { // 已支付
                //关闭弹窗
                dialog.dismiss()
                // finish only marks the activity to close, so the toast, the bus event and the new
                // activity below still run.
                finish()
                //发送支付成功的消息
                showToast(this, "支付完成")
                RxBus.get().post(JHPayEvent(true))
                //跳转到支付成功页面
                startActivity(Intent(this, PaySuccessActivity::class.java))
            } else {
                showToast(this, "订单已失效")
            }
        })
    }


    override fun initView() {
        initWebView()
        val bundle = intent.extras
        if (bundle != null) {
            url = bundle.getString("url", "")
            mOrderNum = bundle.getString("orderNum", "")
        }

        findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    /**
     * Any failed request ends the payment screen, including a failed status query after returning
     * from a payment app.
     */
    override fun requestFail(msgType: StateType, msg: String) {
        finish()
        showToast(this, "请求失败，请重试")
    }

    private fun initWebView() {
        myTitleView = MyTitleView(findViewById(R.id.title))
        myTitleView!!.setTitleText("选择支付方式")
        myTitleView!!.setTitleLeftButton(this)
        myTitleView!!.getLeftButton().setOnClickListener {
            if (findViewById<WebView>(R.id.webView).canGoBack()) {
                findViewById<WebView>(R.id.webView).goBack()
            } else {
                finish()
            }
        }
        findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        findViewById<WebView>(R.id.webView).isVerticalScrollBarEnabled = false

        val settings = findViewById<WebView>(R.id.webView).settings
        settings.javaScriptEnabled = true//设置支持JS
        settings.useWideViewPort = true//设置此属性，可任意比例缩放

        settings.loadWithOverviewMode = true

        settings.domStorageEnabled = true//DOM Storage

        settings.blockNetworkImage = true

        settings.domStorageEnabled = true//DOM Storage

        settings.allowFileAccess = false

        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        settings.setGeolocationEnabled(true)

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself. Only the two checks
            // below return true; every other URL, including ones containing "download", falls
            // through to false.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("alipays:") || url.startsWith("weixin:")) {
                    // Set before startActivity so the flag is already true when this activity
                    // resumes after the payment app.
                    mOnResume = true
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {

                    }

                    if (url.startsWith("alipays:")) {
                        showToast(this@JHPayActivity, "完成支付后，请手动返回尚学啦考研app")
                    }
                    return true
                }
                if (url.contains("dd/platformapi/startapp")) {
                    try {
                        // Intent-scheme URIs are parsed into a full Intent. Adding
                        // CATEGORY_BROWSABLE and clearing component and selector lets it resolve
                        // only to activities that accept browsable links. No order query is armed
                        // on this path.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } catch (e: Exception) {

                    }

                    return true
                }
                if (url.contains("download")) {

                }
                // 否则WebView加载url
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findViewById<WebView>(R.id.webView).onResume()
        }
        // Runs on every resume, but only the first resume after an external payment launch shows
        // the dialog and starts the status query chain.
        if (mOnResume) {
            mOnResume = false
            dialog.show()
            //查询是否支付成功
            mViewModel.queryOrderDetail(HashMap<String, String>().apply {
                put("orderNum", mOrderNum)
            })
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findViewById<WebView>(R.id.webView).onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.webView).resumeTimers()
        findViewById<WebView>(R.id.webView).destroy()
    }

    /**
     * The back key moves back through WebView history while there is any, and only then falls to
     * the default handling, which closes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(
            R.id.webView
        ).canGoBack()
    ) {
        findViewById<WebView>(R.id.webView).goBack()
        true
    } else super.onKeyDown(keyCode, event)

}
