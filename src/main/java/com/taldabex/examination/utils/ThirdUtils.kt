/*
 * Holds at most one loading ProgressDialog at a time, through a weak reference, so this object
 * does not keep a closed screen's dialog alive. showLoad replaces any open dialog; showError and a
 * one-second timer close it. The rest forwards to blankj utilcode or sets up WebViews. The dialog
 * calls touch views, so they run on the main thread.
 */
package com.taldabex.examination.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import java.lang.ref.WeakReference

/**
 * The module's thin wrappers over blankj utilcode (toasts, status bar, keyboard, MD5) and its web
 * view and loading helpers.
 */
object ThirdUtils {

    private var mLoad: WeakReference<ProgressDialog>? = null

    fun showShort(text: CharSequence) {
        ToastUtils.showShort(text)
    }

    /**
     * Shows the failed request's message and closes a loading spinner left open.
     */
    fun showError(context: Context, errorCode: Int, error: String) {
        hideLoad()
        // An empty message falls back to the code: showError(ctx, 404, "") shows "404".
        ToastUtils.showShort(if (error.isEmpty()) "$errorCode" else error)
    }

    /**
     * A loading spinner; no caller hides it, so it closes itself after a second or on the next error.
     */
    fun showLoad(context: Context) {
        // A dialog can't be shown on a finishing or destroyed activity, so none is made.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        hideLoad()
        @Suppress("DEPRECATION")
        val dialog = ProgressDialog(context).apply { setMessage("加载中..."); setCancelable(true) }
        dialog.show()
        mLoad = WeakReference(dialog)
        // The identity check keeps an older timer from closing a newer spinner shown within the
        // same second.
        Handler(Looper.getMainLooper()).postDelayed({ if (mLoad?.get() === dialog) hideLoad() }, 1000)
    }

    private fun hideLoad() {
        // runCatching ignores a failed dismiss, such as when the dialog's window is already gone.
        mLoad?.get()?.let { if (it.isShowing) runCatching { it.dismiss() } }
        mLoad = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun getWebView(webView: WebView): WebView {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        return webView
    }

    fun getWebView(view: View, id: Int): WebView {
        // Throws when no view with this id is found under view.
        return getWebView(view.findViewById<WebView>(id)!!)
    }

    fun fixSoftInputLeaks(activity: Activity) {
        KeyboardUtils.fixSoftInputLeaks(activity)
    }

    fun fixAndroidBug5497(activity: Activity) {
        KeyboardUtils.fixAndroidBug5497(activity)
    }

    fun setStatusBarColor(activity: Activity, color: Int) {
        BarUtils.setStatusBarColor(activity, color)
    }

    fun transparentStatusBar(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
    }

    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) {
        BarUtils.setStatusBarLightMode(activity, isLightMode)
    }

    fun addMarginTopEqualStatusBarHeight(view: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(view)
    }

    fun encryptMD5ToString(data: String): String {
        return EncryptUtils.encryptMD5ToString(data)
    }
}
