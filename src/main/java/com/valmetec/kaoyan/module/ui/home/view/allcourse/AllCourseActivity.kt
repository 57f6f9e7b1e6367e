/*
 * Builds a tabbed ViewPager with one AllCourseFragment per item in the view model's year list. The
 * "type" extra is read in initView before any tab is built. initView first calls initTab with the
 * still-empty list, and initData asks the view model to load the list. Each emission from
 * mCourseKaoYanBeanInfo replaces the local list and rebuilds the adapter and tabs. Failures are
 * ignored.
 */
package com.valmetec.kaoyan.module.ui.home.view.allcourse

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.databinding.ActivityAllCourseBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.bean.CourseKaoYanBean
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel

class AllCourseActivity : BaseLifeCycleActivity<HomeViewModel,ActivityAllCourseBinding>(){
    private var mMenuTypeId : Int = 0
    private val titles = ArrayList<String>()
    private val fragments =  ArrayList<Fragment>()
    private var mCourseKaoYanBeanInfo = arrayListOf<CourseKaoYanBean.CourseKaoYanBeanItem>()



    override fun initView() {
        // Must run before initTab, because every fragment is created with mMenuTypeId.
        intent.extras?.let { setBundle(it) }
        initListener()
        initTab()
    }

    override fun initData() {
        mViewModel.queryTsyYear()
    }

    override fun initDataObserver() {
        mViewModel.mCourseKaoYanBeanInfo.observe(this, Observer {
            mCourseKaoYanBeanInfo.clear()
            // The cast needs the emitted list to be an ArrayList at runtime, or it throws
            // ClassCastException.
            mCourseKaoYanBeanInfo = it as ArrayList<CourseKaoYanBean.CourseKaoYanBeanItem>
            initTab()
        })
    }

    override fun requestFail(msgType: StateType, msg: String) {
    }

    private fun initListener() {
        mViewBinding.back.setOnClickListener {
            finish()
        }
    }


    private fun setBundle(bundle: Bundle) {
        mMenuTypeId = bundle.getInt("type")
    }

    /**
     * Pairs each item with one fragment and one title, in list order. For two items A and B, tab 0
     * is A's fragment titled A.tsyName.
     */
    private fun initTab() {
        fragments.clear()
        for (i in 0 until mCourseKaoYanBeanInfo.size){
            // Each item's id and banners must be non-null, or the !! throws.
            fragments.add(AllCourseFragment.getInstance(mMenuTypeId,mCourseKaoYanBeanInfo[i].id!!,mCourseKaoYanBeanInfo[i].banners!! as ArrayList<CourseKaoYanBean.Banner>))
            titles.add(mCourseKaoYanBeanInfo[i].tsyName!!)
        }
        // A new adapter is set on each call, so the pager drops the old pages and shows the
        // rebuilt set.
        mViewBinding.viewpager.adapter = HomePageAdapter(supportFragmentManager).apply {
            setData(
                fragments,
                titles
            )
        }
        mViewBinding.viewpager.currentItem = 0
        // Sized from the title count so the pager keeps off-screen tab fragments alive instead of
        // recreating them.
        mViewBinding.viewpager.offscreenPageLimit = titles.size
        // Bound after the adapter is set, because the tab strip takes its tabs from the pager's
        // adapter.
        mViewBinding.slidingTabs.setViewPager(mViewBinding.viewpager)
    }
}
