/*
 * Shows a fixed, non-paged list of coupons filtered by a type passed in through getInstance.
 * initView wraps the refresh layout in a LoadService and binds the RecyclerView, initData asks
 * MineViewModel for coupons with that type as useCondition, and the observer on mCouponListInfo
 * refills the shared list and shows either the list or the empty state.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.databinding.CommonListBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.adapter.MyCouponAdapter
import com.valmetec.kaoyan.module.ui.mine.bean.CouponListBean
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

class CouponFragment :
    BaseLifeCycleFragment<MineViewModel, CommonListBinding>() {
    /**
     * Read from the arguments on every access, so it reflects the value stored by getInstance;
     * with no arguments it is 0.
     */
    private val mType: Int get() = arguments?.getInt("type") ?: 0
    private lateinit var loadsir: LoadService<Any>
    private var mList = arrayListOf<CouponListBean.CouponListBeanItem>()

    /**
     * The adapter holds the same mList instance, so the observer's clear and addAll change its
     * data in place before notifyDataSetChanged.
     */
    private val mAdapter: MyCouponAdapter by lazy { MyCouponAdapter(mList, mType) }

    companion object {
        fun getInstance(type: Int): CouponFragment {
            val fragment = CouponFragment()
            // The type lives in the arguments bundle, so a recreated fragment keeps it; initData and
            // the adapter read it.
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun initView() {
        // initData is passed to LoadServiceInit so the wrapper can repeat the same request.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) { initData() }
        mViewBinding.refreshLayout.apply {
            // Pull-to-refresh and load-more are both off because the whole list comes from one
            // request.
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }

        initRv()
    }

    override fun initData() {
        val map = HashMap<String,Any>()
        map["useCondition"] = mType
        mViewModel.getCouponList(map)
    }

    override fun initDataObserver() {
        mViewModel.mCouponListInfo.observe(this) {
            loadsir.showSuccess()
            mList.clear()
            mList.addAll(it)
            if (mList.isEmpty()){
                loadsir.showCallback(EmptyCallback::class.java)
            }else{
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initRv() {
        mViewBinding.rvList.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {

    }
}
