/*
 * Lets the user pick a coupon from a list and returns the choice to the calling screen as an
 * activity result. The starting screen's chosen coupon id is read from the intent in initView
 * before initRv first touches the lazy adapter, so the adapter is built with that id. initData
 * asks MineViewModel for coupons with useCondition 0; the observer refills the shared mList and
 * either shows the list or an empty state. Tapping an item, one of its child views, or the "no
 * coupon" text ends the screen with result code 101.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.common.utils.setSafeListener
import com.valmetec.kaoyan.databinding.ActivityChooseCouponBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.adapter.ChooseCouponAdapter
import com.valmetec.kaoyan.module.ui.mine.bean.CouponListBean
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

/**
 *
 * 选择优惠券
 *
 */
class ChooseCouponActivity : BaseLifeCycleActivity<MineViewModel, ActivityChooseCouponBinding>() {

    private lateinit var loadsir: LoadService<*>

    /**
     * Coupon id passed in under "id"; stays 0 when the intent has no extras.
     */
    private var mChosenId = 0

    private var mList: ArrayList<CouponListBean.CouponListBeanItem> = arrayListOf()
    /**
     * Lazy, so mChosenId is read when initRv first uses the adapter, which is after initView has
     * taken it from the extras.
     */
    private val mAdapter: ChooseCouponAdapter by lazy {
        ChooseCouponAdapter(mChosenId, mList)
    }

    override fun initView() {
        intent.extras?.let {
            mChosenId = it.getInt("id")
        }
        initToolbar()
        initRv()
        iniTListener()
    }

    override fun initData() {
        val map = HashMap<String, Any>()
        map["useCondition"] = 0
        mViewModel.getCouponList(map)
    }

    /**
     * Each emission replaces the whole list; with no coupons the empty callback covers the list.
     */
    override fun initDataObserver() {
        mViewModel.getMCouponListInfo().observe(this, Observer {
            loadsir.showSuccess()
            mList.clear()
            mList.addAll(it)
            if (mList.isEmpty()) {
                loadsir.showCallback(EmptyCallback::class.java)
            } else {
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun requestFail(msgType: StateType, msg: String) {

    }

    /**
     * Result 101 with "id" 0 and no "value" extra tells the caller that no coupon is used.
     */
    private fun iniTListener() {
        //不使用优惠券
        mViewBinding.noUserCouponTv.setSafeListener {
            val intent = Intent()
            intent.putExtra("id", 0)
            setResult(101, intent)
            finish()
        }
    }

    private fun initToolbar() {
        mViewBinding.title.tvTitle.setText(R.string.xuanzeyouhuijuan)
        mViewBinding.title.back.setOnClickListener {
            finish()
        }
    }

    private fun initRv() {
        // The load service wraps refreshLayout, and its retry reruns initData.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) {
            initData()
        }
        mViewBinding.rvList.setHasFixedSize(true)
        mViewBinding.rvList.isNestedScrollingEnabled = false
        mViewBinding.rvList.layoutManager = LinearLayoutManager(mViewBinding.rvList.context)
        mViewBinding.rvList.adapter = mAdapter
        // Item and child clicks both return the tapped coupon's id and forPrice under code 101.
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            intent.putExtra("id", mList[position].couponId)
            intent.putExtra("value", mList[position].forPrice)
            setResult(101, intent)
            finish()
        }
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val intent = Intent()
            intent.putExtra("id", mList[position].couponId)
            intent.putExtra("value", mList[position].forPrice)
            setResult(101, intent)
            finish()
        }
    }


}
