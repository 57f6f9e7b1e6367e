/*
 * Sets up the order tabs once: one OrderFragment per status code in a pager, with sliding tabs
 * bound to it. The activity sends no request of its own.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import androidx.fragment.app.Fragment
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.databinding.CommonTabViewpagerBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

/**
 * My orders, one OrderFragment per payStatus: 0 all, 100 to pay, 103 done, 101 cancelled,
 * 102 expired.
 */
class MyOrderActivity : BaseLifeCycleActivity<MineViewModel, CommonTabViewpagerBinding>() {

    override fun initView() {
        mViewBinding.title.tvTitle.text = "我的订单"
        mViewBinding.title.back.setOnClickListener { finish() }
        // Position i in this list pairs with title i below. 0 is passed like any status and sits
        // under the 全部 tab.
        val status = arrayListOf(0, 100, 103, 101, 102)
        val fragments = ArrayList<Fragment>()
        status.forEach { fragments.add(OrderFragment.getInstance(it)) }
        val adapter = HomePageAdapter(supportFragmentManager)
        adapter.setData(fragments, arrayListOf("全部", "待支付", "已完成", "已取消", "已失效"))
        mViewBinding.viewpager.adapter = adapter
        // Keeps all five pages in memory, so switching tabs doesn't rebuild them.
        mViewBinding.viewpager.offscreenPageLimit = fragments.size
        mViewBinding.slidingTabs.setViewPager(mViewBinding.viewpager)
    }

    override fun initData() {}

    override fun initDataObserver() {}

    override fun requestFail(msgType: StateType, msg: String) {}
}
