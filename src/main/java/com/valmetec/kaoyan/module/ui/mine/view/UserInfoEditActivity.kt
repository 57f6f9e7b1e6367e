/*
 * Lets the user change the nickname. The field is pre-filled from the extras; the confirm tap
 * checks the text and sends editUserInfo; and the first mEditUserInfo reply closes the screen. The
 * type extra is never read here, so the screen always edits the nickname.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.databinding.ActivityUserInfoEditBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

/**
 * Edits one profile text: type 1 is the nickname, starting from the "text" extra. Saved with
 * editUserInfo; UserInfoActivity reloads the profile when it resumes.
 */
class UserInfoEditActivity : BaseLifeCycleActivity<MineViewModel, ActivityUserInfoEditBinding>() {

    override fun initView() {
        intent.extras?.let {
            // A missing text key gives null, which the field shows as empty, as it also starts
            // when there are no extras at all.
            mViewBinding.infoEt.setText(it.getString("text"))
        }
        mViewBinding.title.tvTitle.text = "修改昵称"
        mViewBinding.infoEt.hint = "请输入昵称"
        mViewBinding.title.back.setOnClickListener { finish() }
        mViewBinding.confirm.setOnClickListener {
            // Trimmed, so spaces-only input counts as empty: "  " gives a toast and sends nothing.
            // Input with outer spaces is sent without them.
            val text = mViewBinding.infoEt.text.toString().trim()
            if (text.isEmpty()) {
                showToast("请输入昵称")
                return@setOnClickListener
            }
            showLoading()
            val map = HashMap<String, Any>()
            map["nickName"] = text
            mViewModel.editUserInfo(map)
        }
    }

    override fun initData() {}

    override fun initDataObserver() {
        // The reply's content is not inspected. Any value that arrives dismisses the loading view,
        // shows the success toast and finishes.
        mViewModel.mEditUserInfo.observe(this) {
            dismissLoading()
            showToast("修改成功")
            finish()
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {}
}
