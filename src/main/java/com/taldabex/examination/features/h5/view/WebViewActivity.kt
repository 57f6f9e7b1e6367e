/*
 * Opens a web page under a title bar. A caller starts it through newInstance, which puts the URL
 * and title into the intent as extras. initTitle reads the title back into a TitleFragment in
 * layout_title, and initContent hands the URL to a WebViewFragment in layout_container.
 */
package com.taldabex.examination.features.h5.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.AbsBaseActivity
import com.taldabex.examination.utils.ThirdUtils
import com.taldabex.examination.utils.TitleFragment

class WebViewActivity : AbsBaseActivity() {

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"

        /**
         * Both extras set here are read back later under the same keys, so the title bar and the
         * page come from this one call.
         */
        fun newInstance(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(URL, url)
                    .putExtra(TITLE, title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThirdUtils.fixAndroidBug5497(this)
    }

    override fun initTitle() {
        // This is null if the activity was started without the title extra, and it is passed on as
        // is.
        val title: String? = intent.getStringExtra(TITLE)
        val titleFragment = TitleFragment().newInstance(title, true, false)
        titleFragment.mLeftDrawableId = R.mipmap.return_black
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_title, titleFragment)
            .show(titleFragment)
            .commit()
    }

    override fun initContent() {
        val url = intent.getStringExtra(URL)
        val webViewFragment = WebViewFragment()
        // This throws if the activity was started without the url extra. It has to be set before
        // the transaction because the fragment reads it when it builds its view.
        webViewFragment.mUrl = url!!
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_container, webViewFragment)
            .show(webViewFragment)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        ThirdUtils.fixSoftInputLeaks(this)
    }
}
