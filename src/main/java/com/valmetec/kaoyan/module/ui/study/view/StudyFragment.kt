/*
 * Builds a tab strip of study categories. initData shows loading and asks the view model for the
 * category list. When the list arrives, initTab adds a "全部" tab with id 0, then one
 * StudyTypeFragment per category, and pages them in a ViewPager bound to the sliding tab layout.
 * Tab taps and page swipes both call updateTabView, which makes the selected title bold at 16sp
 * and all others normal at 14sp.
 */
package com.valmetec.kaoyan.module.ui.study.view

import android.util.TypedValue
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.databinding.FragmentStudyNewBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.study.bean.StudyTypeBean
import com.valmetec.kaoyan.module.ui.study.viewmodel.StudyViewModel

/**
 * 课程
 */
class StudyFragment : BaseLifeCycleFragment<StudyViewModel, FragmentStudyNewBinding>(), View.OnClickListener {

    override fun requestFail(msgType: StateType, msg: String) {
    }

    override fun initView() {
        initListener()
    }

    override fun initData() {
        showLoading()
        mViewModel.getStudyType()
    }

    override fun initDataObserver() {
        // Each emission hides the loading started in initData and builds the tabs from the
        // delivered list.
        mViewModel.mStudyTypeBean.observe(this@StudyFragment, Observer {
            dismissLoading()
            initTab(it)
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
        }
    }

    /**
     * Page selected when the adapter is attached. Nothing here changes it from 0.
     */
    private var mIndex = 0
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = ArrayList<String>() // 标题集合
    private fun initListener() {
        mViewBinding.offlinePlayBackIm.setOnClickListener(this)
    }

    private fun loadData() {

    }

    /**
     * Titles and fragments are appended in step, so the title at index i belongs to the fragment
     * at index i. For example, categories A (id 3) and B (id 5) give titles [全部, A, B] and
     * fragments of type 0, 3 and 5.
     */
    private fun initTab(it: ArrayList<StudyTypeBean.StudyTypeBeanItem>) {
        //全部
        mTitles.add("全部")
        mFragments.add(StudyTypeFragment.getInstance(0))

        it.forEach { studyType ->
            mTitles.add(studyType.name!!)
            mFragments.add(StudyTypeFragment.getInstance(studyType.id!!))
        }

        // 为Viewpager填充数据
        mViewBinding.viewpager.let {
            val adapter = HomePageAdapter(childFragmentManager)
            adapter.setData(mFragments, mTitles)
            it.adapter = adapter
            it.currentItem = mIndex
            // A limit equal to the page count keeps every category page attached, so switching
            // tabs does not recreate pages or reload their lists.
            it.offscreenPageLimit = mTitles.size
        }

        // 为TabLayout和Viewpager绑在一起
        mViewBinding.slidingTabs.let { slidingTabs ->
            slidingTabs.setViewPager(mViewBinding.viewpager)
            // setViewPager above needs the adapter already set, since the tabs take their titles
            // from it.
            slidingTabs.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    updateTabView(position)
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
        // Swiping changes the page without a tab tap, so styling must also follow page selection.
        mViewBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }
        })

        // Styles the first tab as selected, matching the starting page mIndex 0.
        updateTabView(0)
    }

    /**
     * 更新Tab View
     *
     * @param position
     */
    private fun updateTabView(position: Int) {
        // Text size is set after setTextAppearance, so the 16sp or 14sp size wins over any size
        // the style carries.
        val tabCount = mViewBinding.slidingTabs.tabCount
        for (i in 0 until tabCount) {
            val titleView = mViewBinding.slidingTabs.getTitleView(i)
            if (i == position) {
                titleView.setTextAppearance(R.style.text_style_blod)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                titleView.setTextAppearance(R.style.text_style_normal)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
    }
}
