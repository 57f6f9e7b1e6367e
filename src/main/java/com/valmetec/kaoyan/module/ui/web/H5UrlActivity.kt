/*
 * Builds its own view binding, with no view model, and sets up a JavaScript-enabled WebView. The
 * WebView either loads the url extra as a page or wraps it in an img tag. Back first steps through
 * the WebView's history before closing the screen.
 */
package com.valmetec.kaoyan.module.ui.web

import android.os.Bundle
import android.webkit.WebViewClient
import com.valmetec.kaoyan.base.view.BaseActivity
import com.valmetec.kaoyan.databinding.ActivityH5Binding

/**
 * A banner's link: type 9 opens the web page at "url", type 10 shows the picture at "url". The
 * title is the "title" extra, or "详情".
 */
class H5UrlActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityH5Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityH5Binding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        mViewBinding.title.tvTitle.text = intent.getStringExtra("title") ?: "详情"
        mViewBinding.title.back.setOnClickListener { onBackPressed() }
        val url = intent.getStringExtra("url") ?: ""
        mViewBinding.webView.apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            // A missing type counts as 9, so only 10 selects the picture; any other value loads
            // the url as a page.
            if (intent.getIntExtra("type", 9) == 10) {
                // width:100% scales the picture to the WebView's width.
                loadDataWithBaseURL(null, "<img src=\"$url\" style=\"width:100%\"/>", "text/html", "utf-8", null)
            } else {
                loadUrl(url)
            }
        }
    }

    override fun onBackPressed() {
        // Back returns to the previous page while there is one, and closes the activity only from
        // the first page.
        if (mViewBinding.webView.canGoBack()) mViewBinding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        mViewBinding.webView.destroy()
        super.onDestroy()
    }
}
