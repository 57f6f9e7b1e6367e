/*
 * Shows the draw page in a WebView and drives the award flow from two MineViewModel replies:
 * mLuckAwardInfo carries the drawn award and mEditUserInfo confirms the claim. mAward is the
 * shared state. It is set by a draw or taken from the session, then shown in both dialogs. The
 * session copy is what outlives this screen: it is written after a successful draw and cleared
 * after the claim reply.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.utils.UserSession
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.databinding.ActivityLuckAwardBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.model.network.constant.URLConstant
import com.valmetec.kaoyan.module.dialog.HintDialog
import com.valmetec.kaoyan.module.dialog.PerfectInformationDialog
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

/**
 * The lucky draw ("title" and the activity page "url" as extras; type 99 from a first login).
 * Tapping the picture draws (receivePrize), the award is kept in the session, then the winner
 * fills in name, school and major to claim it. Type -1: an award was drawn and not claimed yet,
 * so the claim form opens at once.
 */
class LuckAwardActivity : BaseLifeCycleActivity<MineViewModel, ActivityLuckAwardBinding>() {

    /**
     * Award text passed to the claim and hint dialogs. It stays empty until a draw or the session
     * supplies it.
     */
    private var mAward = ""

    override fun initView() {
        mViewBinding.title.tvTitle.text = intent.getStringExtra("title") ?: "幸运抽奖"
        mViewBinding.title.back.setOnClickListener { finish() }
        mViewBinding.webView.webViewClient = WebViewClient()
        mViewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mViewBinding.progressBar.progress = newProgress
            }
        }
        // Without a url extra no page is loaded, and only the picture remains to tap.
        intent.getStringExtra("url")?.let { mViewBinding.webView.loadUrl(it) }
        mViewBinding.topImg.setOnClickListener {
            showLoading()
            // Sends an empty map. Each tap starts another request, and the loading view stays up
            // until an observer below dismisses it.
            mViewModel.uploadAward(HashMap())
        }
    }

    override fun initData() {
        // Type -1 reuses the award saved in the session instead of drawing again. Any other type
        // waits for a tap on the picture.
        if (intent.getIntExtra("type", 0) == -1) {
            mAward = UserSession.getInstance().isLuckAward
            showClaim()
        }
    }

    override fun initDataObserver() {
        mViewModel.mLuckAwardInfo.observe(this) {
            dismissLoading()
            if (it.code == URLConstant.SUCCESS) {
                // A null data becomes an empty award, which is still saved and still opens the
                // claim form.
                mAward = it.data?.toString() ?: ""
                // Saved before the claim form opens. If the user leaves without claiming,
                // MineFragment later finds it non-blank and opens this screen with type -1.
                UserSession.getInstance().isLuckAward = mAward
                showClaim()
            } else {
                showToast(it.msg)
            }
        }
        mViewModel.mEditUserInfo.observe(this) {
            dismissLoading()
            // Cleared on any reply, so the session no longer shows a waiting award and
            // MineFragment stops passing type -1.
            UserSession.getInstance().isLuckAward = ""
            HintDialog(this, mAward).apply {
                setOnClickConfirm(object : HintDialog.OnClickConfirm {
                    override fun click() {
                        finish()
                    }
                })
            }.show()
        }
    }

    private fun showClaim() {
        PerfectInformationDialog(this, mAward).apply {
            setOnClickConfirm(object : PerfectInformationDialog.OnClickConfirm {
                // Only the three typed fields are sent; the award itself is not part of the
                // request.
                override fun click(name: String, school: String, major: String) {
                    showLoading()
                    val map = HashMap<String, Any>()
                    map["realName"] = name
                    map["schoolName"] = school
                    map["major"] = major
                    mViewModel.editUserInfo(map)
                }
            })
        }.show()
    }

    override fun requestFail(msgType: StateType, msg: String) {}

    override fun onDestroy() {
        // Destroying the WebView releases its page and its clients, including the progress
        // callback that refers to mViewBinding.
        mViewBinding.webView.destroy()
        super.onDestroy()
    }
}
