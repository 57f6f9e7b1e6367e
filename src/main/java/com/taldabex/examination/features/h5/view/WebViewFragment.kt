package com.taldabex.examination.features.h5.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taldabex.examination.R
import com.taldabex.examination.utils.ThirdUtils

class WebViewFragment : Fragment() {
    /**
     * Must be assigned before the view is created; onCreateView reads it and throws if it is still
     * unset.
     */
    lateinit var mUrl: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_webview, container, false)
        initView(rootView)

        return rootView
    }

    private fun initView(rootView: View) {

        val wv_view = ThirdUtils.getWebView(rootView, R.id.wv_view)
        wv_view.loadUrl(mUrl)

    }

}
