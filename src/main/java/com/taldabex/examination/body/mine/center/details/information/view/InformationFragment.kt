/*
 * Shows the avatar and account from a UserInfo that the presenter delivers, and asks for fresh
 * data each time the fragment resumes. Three rows lead on: one to AvatarActivity, and two to
 * ModifyDialog popups, each with its own ModifyPresenter. The fragment is registered with BusUtils
 * from onStart until onDestroy. getModifySuccess ends the session: it clears the stored user and
 * token and returns to LoginActivity.
 */
package com.taldabex.examination.body.mine.center.details.information.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.information.presenter.InformationContract
import com.taldabex.examination.body.mine.center.details.modify.avatar.view.AvatarActivity
import com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter.ModifyPresenter
import com.taldabex.examination.body.mine.center.details.modify.phoneorpass.view.ModifyDialog
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.common.login.view.LoginActivity
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils

import kotlinx.android.synthetic.main.fragment_information.*
import kotlinx.android.synthetic.main.fragment_information.view.*

class InformationFragment: Fragment(), InformationContract.View {


    // Shared by both Glide branches in showUserInfo. It caches the transformed resource on disk
    // and center-crops it into the avatar view.
    private val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .centerCrop()

    private lateinit var mPresenter: InformationContract.Presenter

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in AvatarActivity or in the modify dialogs show up
        // on return.
        mPresenter.getUserInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_information, container, false)
        // Listeners are bound through the inflated view because the fragment's own view is not set
        // until onCreateView returns.
        initView(view)
        return view
    }

    private fun initView(view: View) {
        view.rl_update_avatar.setOnClickListener { AvatarActivity.newInstance(view.context) }
        // Each click builds a fresh dialog and presenter. The title is the only thing that differs
        // between the phone row and the password row.
        view.rl_update_phone.setOnClickListener { XPopup.Builder(view.context).asCustom(ModifyDialog(view.context).apply { title = "修改手机号"; ModifyPresenter().Presenter(this) }).show() }
        view.rl_update_pass.setOnClickListener { XPopup.Builder(view.context).asCustom(ModifyDialog(view.context).apply { title = "修改密码"; ModifyPresenter().Presenter(this) }).show() }
    }

    override fun showUserInfo(userInfo: UserInfo) {
        // The user may have left before the reply came: the fragment then has no context or view.
        val context = context ?: return
        // isEmpty is true for both null and "", so the !! below cannot fail.
        if (TextUtils.isEmpty(userInfo.avatar)) {
            civ_head.setImageResource(R.drawable.touxiang)
        } else {
            // Values starting with http, including https, load as given. Anything else is treated
            // as a path and appended to PreferHelper.getResources(): "/a.jpg" becomes
            // getResources() + "/a.jpg".
            if (userInfo.avatar!!.startsWith("http")) {
                Glide
                    .with(context)
                    .load(userInfo.avatar.toString())
                    .apply(options)
                    .into(civ_head)
            } else {
                Glide
                    .with(context)
                    .load(PreferHelper.getResources() + userInfo.avatar)
                    .apply(options)
                    .into(civ_head)
            }
        }
        tv_phone.text = userInfo.account
    }

    // Skipped when the fragment is detached, for the same reason as in showUserInfo.
    override fun showError(errorCode: Int, error: String) {
        context?.let { ThirdUtils.showError(it, errorCode, error) }
    }

    override fun setPresenter(presenter: InformationContract.Presenter) {
        mPresenter = presenter
    }


    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    // Clears the stored user and token, then starts LoginActivity before finishToActivity. That
    // way the login screen is already on the stack when the activities above it are finished.
    fun getModifySuccess(){
        ThirdUtils.showShort("修改成功，请重新登录")
        PreferHelper.saveUserInfo(null)
        PreferHelper.saveToken(null)
        startActivity(Intent(activity, LoginActivity::class.java))
        ActivityUtils.finishToActivity(LoginActivity::class.java, false, false)
    }

}
