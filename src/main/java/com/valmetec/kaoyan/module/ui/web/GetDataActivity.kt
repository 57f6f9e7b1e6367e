/*
 * Reads the type from the intent, requests the agreement, then fills the title and the WebView
 * from the first entry of the mAgreementInfo reply. mType has to be set in initView before
 * initData sends it.
 */
package com.valmetec.kaoyan.module.ui.web

import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.databinding.ActivityH5Binding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

/**
 * Shows an agreement fetched with listAgree by the "type" extra: 2 the user agreement, 3 the
 * privacy policy. Its content is HTML.
 */
class GetDataActivity : BaseLifeCycleActivity<MineViewModel, ActivityH5Binding>() {

    private var mType = 2

    override fun initView() {
        // A missing extra gives 2. Any type other than 3 is titled as the user agreement, yet the
        // value, e.g. 5, is still sent unchanged.
        mType = intent.getIntExtra("type", 2)
        mViewBinding.title.tvTitle.text = if (mType == 3) "隐私政策" else "用户协议"
        mViewBinding.title.back.setOnClickListener { finish() }
    }

    override fun initData() {
        showLoading()
        val map = HashMap<String, Any>()
        map["type"] = mType
        mViewModel.listAgree(map)
    }

    override fun initDataObserver() {
        mViewModel.mAgreementInfo.observe(this) {
            dismissLoading()
            // An empty list stops here, after the loading view is dismissed, leaving the page
            // blank.
            val agreement = it.firstOrNull() ?: return@observe
            // The server's title overrides the one chosen from the type, unless it is blank.
            if (!agreement.title.isNullOrBlank()) mViewBinding.title.tvTitle.text = agreement.title
            // With a null base URL, relative links in the HTML have no base to resolve against. A
            // null content shows an empty page.
            mViewBinding.webView.loadDataWithBaseURL(null, agreement.content ?: "", "text/html", "utf-8", null)
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {}
}
