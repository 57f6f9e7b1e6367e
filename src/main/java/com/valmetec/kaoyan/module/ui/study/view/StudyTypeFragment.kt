/*
 * Shows the courses being studied in one category. getInstance stores the category id in the
 * arguments, and initData requests the list, filtered by studyCenterType unless the id is 0. The
 * observer replaces the list contents in place and shows the empty callback when nothing comes
 * back. Pull-to-refresh and the LoadSir retry rerun initData directly. Opening a course or
 * receiving a RefreshEvent only sets a flag, and the reload happens on the next onResume.
 */
package com.valmetec.kaoyan.module.ui.study.view

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.hwangjr.rxbus.annotation.Subscribe
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.event.RefreshEvent
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.databinding.CommonListNoBgBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.view.course.CourseStudyDetailsActivity
import com.valmetec.kaoyan.module.ui.study.adapter.MyCourseAdapter
import com.valmetec.kaoyan.module.ui.study.bean.StudyMyCoursePackageBean
import com.valmetec.kaoyan.module.ui.study.viewmodel.StudyViewModel

/**
 * 课程
 */
class StudyTypeFragment : BaseLifeCycleFragment<StudyViewModel, CommonListNoBgBinding>() {
    override fun requestFail(msgType: StateType, msg: String) {
    }


    companion object {
        /**
         * @param id Int 0：全部    在学课程类型
         * @return StudyTypeFragment
         */
        fun getInstance(id: Int): StudyTypeFragment {
            val fragment = StudyTypeFragment()
            // Stored under "type", the key mType reads back.
            fragment.arguments = Bundle().apply { putInt("type", id) }
            return fragment
        }
    }

    /**
     * Assigned in initRv. The observer's showCallback needs it assigned before any empty result
     * arrives.
     */
    private lateinit var loadSir: LoadService<Any>


    /**
     * Set when a course is opened or a RefreshEvent arrives, and cleared by onResume after it
     * reloads.
     */
    private var mOnResume = false

    override fun initView() {
        initRv()
    }

    /**
     * Missing arguments fall back to 0, which means all categories.
     */
    private val mType get() = arguments?.getInt("type") ?: 0// 0：全部
    override fun initData() {
        val hashMap = hashMapOf<String, Any>()
        // For 0 the studyCenterType key is left out, so the request carries an empty map.
        if (mType != 0) {
            hashMap["studyCenterType"] = mType
        }
        mViewModel.studyCenterStudentStudyMealList(hashMap)
    }

    override fun initDataObserver() {
        mViewModel.mMyOnLineInfo.observe(this@StudyTypeFragment, Observer {
            dismissLoading(mViewBinding.refreshLayout)
            // Clears before adding, so a refresh replaces rows instead of duplicating them.
            mMyCourseList.clear()
            mMyCourseList.addAll(it)
            mMyCourseAdapter.notifyDataSetChanged()
            if (mMyCourseList.isEmpty()) {
                loadSir.showCallback(EmptyCallback::class.java)
            }
        })
    }

    private fun initRv() {
        mViewBinding.rvList.let { rv ->
            rv.setHasFixedSize(true)
            // Nested scrolling is turned off, leaving scrolling to the enclosing refresh layout.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = mMyCourseAdapter
        }
        mViewBinding.refreshLayout.let {
            it.setPrimaryColorsId(R.color.transparent, R.color.white)
            it.setOnRefreshListener {
                initData()
            }
            // The whole list comes from one request, so only pull-to-refresh is enabled.
            it.setEnableLoadMore(false)
            // The retry callback passed here reruns initData.
            loadSir = LoadServiceInit(it) {
                initData()
            }
        }
        mMyCourseAdapter.setOnItemClickListener { _, _, position ->
            mOnResume = true
            val bundle = Bundle()
            // mealId must be non-null, because the !! throws. It is passed to the detail screen
            // under "id".
            val mealId = mMyCourseList[position].mealId!!
            bundle.putInt("id", mealId)
            startActivity(Intent(requireContext(), CourseStudyDetailsActivity::class.java).putExtras(bundle))
        }
    }


    /**
     * Lazy, so it is built on first use. It holds the same list instance that the observer mutates
     * in place before calling notifyDataSetChanged.
     */
    private val mMyCourseAdapter: MyCourseAdapter by lazy {
        MyCourseAdapter(mMyCourseList)
    }
    private var mMyCourseList: ArrayList<StudyMyCoursePackageBean.StudyMyCoursePackageBeanItem> = arrayListOf()


    /**
     * Reloads once per set flag, then clears it, so an ordinary resume does not refetch.
     */
    override fun onResume() {
        super.onResume()
        if (mOnResume) {
            initData()
            mOnResume = false
        }
    }

    /**
     * Only marks the list stale, so the refresh waits until the fragment next resumes.
     */
    @Subscribe
    fun refreshEvent(event: RefreshEvent) {
        mOnResume = true
    }


}
