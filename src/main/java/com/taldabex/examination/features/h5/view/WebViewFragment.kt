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
     * Must be assigned before the fragment is added; it is kept in the arguments, so a fragment the
     * system restores has it too. Reading it unset throws.
     */
    var mUrl: String
        get() = arguments!!.getString("url")!!
        set(value) { arguments = Bundle().apply { putString("url", value) } }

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

        val wvView = ThirdUtils.getWebView(rootView, R.id.wv_view)
        wvView.loadUrl(mUrl)

    }

}
