/*
 * Shows a screen whose working part is a vertical list driven by TextIdAdapter. A title-bar button
 * shows or hides that list, tapping any item hides it again, and the back button closes the
 * screen. initView runs the setup steps in a fixed order, and the listeners are wired last.
 */
package com.valmetec.kaoyan.module.ui.home.view

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.databinding.ActivityBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.adapter.TextIdAdapter
import com.valmetec.kaoyan.module.ui.home.bean.CourseTypeBean
import com.valmetec.kaoyan.module.ui.study.viewmodel.StudyViewModel

class CourseActivity : BaseLifeCycleActivity<StudyViewModel, ActivityBinding>() {
    private var mKaoyanTimeDataList = ArrayList<Any>()
    /**
     * lazy, so the adapter is built on first use in initKaoYanTimeRv and receives whatever list
     * object mKaoyanTimeDataList holds at that moment.
     */
    private val mKaoyanTimeAdapter by lazy { TextIdAdapter(mKaoyanTimeDataList) }
    private var mCourseTypeList = ArrayList<CourseTypeBean>()
    private var mCourseList = ArrayList<Any>()

    override fun initData() {
    }

    override fun initView() {
        // The list must be set up before initListener, because the title-bar toggle acts on the
        // same rvKaoyanTime view.
        initKaoYanTimeRv()
        initBanner()
        initCourseTypeRv()
        initCourseTypeTagFlow()
        initCourseListRv()
        initListener()
    }

    private fun initListener() {
        mViewBinding.back.setOnClickListener { finish() }
        mViewBinding.tvTitleRight.setOnClickListener {
            // Only VISIBLE switches to GONE; any other state, GONE or INVISIBLE, switches to
            // VISIBLE.
            if (mViewBinding.rvKaoyanTime.visibility == View.VISIBLE)
                mViewBinding.rvKaoyanTime.visibility = View.GONE
            else mViewBinding.rvKaoyanTime.visibility = View.VISIBLE
        }
    }

    private fun initKaoYanTimeRv() {
        mViewBinding.rvKaoyanTime.apply {
            setHasFixedSize(true)
            // Turned off so the list does not take part in nested scrolling with an enclosing
            // scroll container.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@CourseActivity)
            addItemDecoration(DividerItemDecoration(mViewBinding.rvKaoyanTime.context, DividerItemDecoration.VERTICAL))
            adapter = mKaoyanTimeAdapter
        }
        // Any item click only hides the list, and the clicked position is ignored.
        mKaoyanTimeAdapter.setOnItemClickListener { _, _, _ ->
            mViewBinding.rvKaoyanTime.visibility = View.GONE
        }
    }

    private fun initBanner() {
    }

    private fun initCourseTypeTagFlow() {

    }

    private fun initCourseListRv() {

    }

    private fun initCourseTypeRv() {

    }

    override fun initDataObserver() {
    }

    override fun requestFail(msgType: StateType, msg: String) {
    }
}
