/*
 * Draws the profile header from MineViewModel.mUserInfo and sends each entry tap to its screen.
 * getUserInfo is called from initData, onResume and onHiddenChanged, so the header picks up edits
 * made on other screens. The activity image reuses the same request: it sets mOpenLuckAward first,
 * and the observer then checks prize and the session on the next profile to decide whether, and
 * how, to open LuckAwardActivity.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.content.Intent
import android.view.View
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.utils.UserSession
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.databinding.FragmentMineBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.view.order.MyOrderActivity
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import com.valmetec.kaoyan.module.ui.web.OnlyImgActivity

/**
 * The Mine tab: the profile header and the entries to the user's screens. The profile is loaded
 * again whenever the tab comes back into view.
 */
class MineFragment : BaseLifeCycleFragment<MineViewModel, FragmentMineBinding>(), View.OnClickListener {

    /** Set when the activity entry asked for the profile, to open the draw once it arrives. */
    private var mOpenLuckAward = false

    companion object {
        fun getInstance(): MineFragment = MineFragment()
    }

    override fun initView() {
        mViewBinding.apply {
            // All these views share this fragment as their listener. onClick tells them apart by
            // id, so a view added here also needs a branch there.
            listOf(clUserInfo, myMeal, myOrderTv, myCouponTv, myLatelyPlayTv, connectServiceRl, feedbackRl,
                settingRl, mineActivityImg).forEach { it.setOnClickListener(this@MineFragment) }
        }
    }

    override fun initData() {
        mViewModel.getUserInfo()
    }

    override fun initDataObserver() {
        mViewModel.mUserInfo.observe(viewLifecycleOwner) {
            dismissLoading()
            // A blank or missing nickname shows 无, and a null id shows as an empty ID.
            mViewBinding.userNameTv.text = if (it.nickName.isNullOrBlank()) "无" else it.nickName
            mViewBinding.idTv.text = "ID：${it.id ?: ""}"
            GlideUtils.showImageView(requireContext(), R.mipmap.ic_photo, it.headUrl, mViewBinding.civUserPhoto)
            // The flag is cleared before opening, so a later profile reload, such as the one from
            // onResume, doesn't open the draw again.
            if (mOpenLuckAward) {
                mOpenLuckAward = false
                openLuckAward(it.prize)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs while the tab is hidden behind another one. The check skips that
        // load, and onHiddenChanged covers the moment the tab is shown.
        if (!isHidden) initData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads each time the tab becomes visible again after being hidden.
        if (!hidden) initData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_user_info -> start(UserInfoActivity::class.java)
            R.id.my_meal -> start(MyMealActivity::class.java)
            R.id.my_order_tv -> start(MyOrderActivity::class.java)
            R.id.my_coupon_tv -> start(MyCouponActivity::class.java)
            R.id.my_lately_play_tv -> start(RecentlyWatchedActivity::class.java)
            R.id.connect_service_rl -> start(OnlyImgActivity::class.java)
            R.id.feedback_rl -> start(FeedbackActivity::class.java)
            R.id.setting_rl -> start(SettingActivity::class.java)
            R.id.mine_activity_img -> {
                showLoading()
                // Set before the request, so the observer knows this reply should lead to the
                // draw.
                mOpenLuckAward = true
                mViewModel.getUserInfo()
            }
        }
    }

    /** The lucky draw, as from the home screen: once only, type -1 when a drawn award waits. */
    private fun openLuckAward(prize: String?) {
        // A non-blank prize on the profile stops here with a toast, and no draw screen opens.
        if (!prize.isNullOrBlank()) {
            showToast("您已经抽过奖了~")
            return
        }
        val intent = Intent(requireContext(), LuckAwardActivity::class.java)
        // LuckAwardActivity keeps a drawn award in the session until its claim reply arrives. A
        // non-blank value therefore makes it open straight to the claim form.
        if (!UserSession.getInstance().isLuckAward.isNullOrBlank()) intent.putExtra("type", -1)
        startActivity(intent)
    }

    private fun start(cls: Class<*>) {
        startActivity(Intent(requireContext(), cls))
    }

    override fun requestFail(msgType: StateType, msg: String) {
        // Clears the flag so that a failed request is not followed by a draw when a later profile
        // arrives.
        mOpenLuckAward = false
    }
}
