/*
 * Shows a paged, pull-to-refreshable list of course rows for the user. Each page is requested from
 * MineViewModel.personalCenterStudentStudyMealList with a pageNum, and the result arrives through
 * the mMyMealInfo observer. The observer either shows the empty state or copies the rows into
 * mCourseList, the list that backs BoutiqueCourseAdapter. CURRENT_PAGE is shared by the refresh
 * and load-more listeners, which change it before each request, and by the observer, which reads
 * it to choose between replacing and appending rows.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.databinding.AcitivtyMyMealBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.adapter.BoutiqueCourseAdapter
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.ceil

/**
 * desc   :  我的套餐
 */
class MyMealActivity : BaseLifeCycleActivity<MineViewModel, AcitivtyMyMealBinding>() {
    /**
     * Assigned only in initCourseRv, so initView must run before the first page reaches the
     * observer's showCallback and showSuccess calls.
     */
    private lateinit var loadsir: LoadService<Any>
    /**
     * A 1-based page number sent as pageNum; refresh resets it to 1 and load-more increments it
     * before requesting.
     */
    private var CURRENT_PAGE = 1
    /**
     * The same instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private var mCourseList: ArrayList<CourseListBean.Row> = arrayListOf()
    private val mCourseAdapter: BoutiqueCourseAdapter by lazy {
        BoutiqueCourseAdapter(
            "", mCourseList
        )
    }

    override fun initView() {
        initToolbar()
        initCourseRv()
    }

    override fun initData() {
        val map = HashMap<String, Any>()
        map["pageNum"] = CURRENT_PAGE
        mViewModel.personalCenterStudentStudyMealList(map)
    }

    override fun requestFail(msgType: StateType, msg: String) {
    }

    override fun initDataObserver() {
        mViewModel.mMyMealInfo.observe(this, { list ->
            if ((list.rows == null || list.rows!!.isEmpty()) && CURRENT_PAGE <= 1) {
                loadsir.showCallback(EmptyCallback::class.java)
            } else {
                dismissLoading(mViewBinding.refreshLayout)
                loadsir.showSuccess()
                // 10 rows per page
                if (CURRENT_PAGE >= ceil(list.total!! / 10.toDouble())) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.setNoMoreData(false)
                }
                // Page 1 replaces the whole list, so a pull-to-refresh drops rows from earlier
                // pages, while later pages are added after the existing rows.
                if (CURRENT_PAGE == 1) mCourseList.clear()
                mCourseList.addAll(list.rows.orEmpty())
                mCourseAdapter.notifyDataSetChanged()
            }

        })
    }

    private fun initToolbar() {
        val tvTitle = mViewBinding.title.tvTitle
        tvTitle.text = "我的套餐"
        mViewBinding.title.back.setOnClickListener {
            finish()
        }
    }

    private fun initCourseRv() {
        mViewBinding.refreshLayout.setEnableRefresh(true)
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        // The retry action re-requests the current CURRENT_PAGE without resetting it.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) {
            //点击重试
            initData()
        }
        mViewBinding.refreshLayout.setOnRefreshListener { it ->
            CURRENT_PAGE = 1
            initData()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener { it ->
            CURRENT_PAGE++
            initData()
        }
        mViewBinding.rvMenu.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context)
            adapter = mCourseAdapter
        }
        mCourseAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, CourseDetailsActivity::class.java)
            // position indexes mCourseList directly because it is the adapter's backing list, and
            // the row's meal id travels as the "id" extra.
            intent.putExtra("id", mCourseList[position].meal!!.id as Serializable?)
            startActivity(intent)
        }
    }

}
