/*
 * Builds the coupon tabs once in initView: three CouponFragment pages in a pager, with sliding
 * tabs bound to it. The activity itself makes no request and observes nothing, so its other
 * callbacks are empty.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import androidx.fragment.app.Fragment
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.databinding.ActivityMyCouponBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

/**
 * My coupons, one CouponFragment per useCondition: 0 unused, 1 used, -1 expired.
 */
class MyCouponActivity : BaseLifeCycleActivity<MineViewModel, ActivityMyCouponBinding>() {

    override fun initView() {
        mViewBinding.title.tvTitle.text = "我的优惠券"
        mViewBinding.title.back.setOnClickListener { finish() }
        // The order here must match the title list below: page i is labelled by title i, e.g.
        // getInstance(-1) sits under 已过期.
        val fragments = arrayListOf<Fragment>(
            CouponFragment.getInstance(0), CouponFragment.getInstance(1), CouponFragment.getInstance(-1)
        )
        val adapter = HomePageAdapter(supportFragmentManager)
        adapter.setData(fragments, arrayListOf("未使用", "已使用", "已过期"))
        mViewBinding.viewpager.adapter = adapter
        // Keeps all three pages in memory, so switching tabs never recreates one.
        mViewBinding.viewpager.offscreenPageLimit = fragments.size
        mViewBinding.slidingTabs.setViewPager(mViewBinding.viewpager)
    }

    override fun initData() {}

    override fun initDataObserver() {}

    override fun requestFail(msgType: StateType, msg: String) {}
}
