/*
 * Sets up a screen whose title comes from the zuijinguankan string resource and whose back button
 * finishes the activity. The list setup, observer and failure hook have empty bodies, so nothing
 * is requested from MineViewModel.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.databinding.ActivityRecentlyWatchedBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import java.util.ArrayList

/**
 * desc   :  最近观看
 */
class RecentlyWatchedActivity :
    BaseLifeCycleActivity<MineViewModel, ActivityRecentlyWatchedBinding>() {
    /**
     * initData appends to this list each time it runs, so every call grows it by three entries.
     */
    private var mCourseList: ArrayList<Any> = arrayListOf()

    override fun initView() {
        initToolbar()
        initCourseRv()
    }

    override fun initData() {
        mCourseList.add("")
        mCourseList.add("")
        mCourseList.add("")
    }

    override fun requestFail(msgType: StateType, msg: String) {
    }

    override fun initDataObserver() {

    }

    private fun initToolbar() {
        val tvTitle = mViewBinding.title.tvTitle
        tvTitle.setText(R.string.zuijinguankan)
        mViewBinding.title.back.setOnClickListener {
            finish()
        }
    }

    private fun initCourseRv() {
    }
}
