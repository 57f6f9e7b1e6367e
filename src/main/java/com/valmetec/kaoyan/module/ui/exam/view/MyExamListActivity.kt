/*
 * Lists one subject's papers page by page. Refresh resets mPage to 1, and load-more increments it,
 * before each calls initData, which requests that page. The observer then replaces or extends
 * mList, picks the empty or content state and tells the refresh layout whether more pages remain.
 * requestFail only stops the loading indicators.
 */
package com.valmetec.kaoyan.module.ui.exam.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.taldabex.examination.features.examination.topic.topic.view.TopicActivity
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.databinding.ActivityCommonListBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.exam.adapter.MyExamListInfoAdapter
import com.valmetec.kaoyan.module.ui.exam.bean.ExamListBean
import com.valmetec.kaoyan.module.ui.exam.viewmodel.ExamViewModel
import kotlin.math.ceil

/**
 * The papers of one subject (the "courseId" extra), 10 a page (listExamPaper); a paper starts the
 * question bank's exam screen.
 */
class MyExamListActivity : BaseLifeCycleActivity<ExamViewModel, ActivityCommonListBinding>() {

    private lateinit var loadsir: LoadService<Any>
    private var mCourseId = 0
    private var mPage = 1
    private val mList = ArrayList<ExamListBean.Row>()
    private val mAdapter by lazy { MyExamListInfoAdapter(mList) }

    override fun initView() {
        // Without the extra, courseId stays 0 and is sent as 0.
        mCourseId = intent.getIntExtra("courseId", 0)
        mViewBinding.title.tvTitle.text = "试卷列表"
        mViewBinding.title.back.setOnClickListener { finish() }
        // loadsir wraps refreshLayout and is handed initData as its callback, which requests the
        // page held in mPage.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) { initData() }
        mViewBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            initData()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            initData()
        }
        mViewBinding.rvList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvList.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val row = mList[position]
            TopicActivity.newInstance(this, row.id ?: 0, row.code ?: "")
        }
    }

    override fun initData() {
        val map = HashMap<String, Any>()
        map["courseId"] = mCourseId
        map["pageNum"] = mPage
        // This page size must match the 10.0 divisor in the observer's last-page check.
        map["pageSize"] = 10
        mViewModel.getPaperNumberWithIds(map)
    }

    override fun initDataObserver() {
        mViewModel.mTestListInfo.observe(this) {
            dismissLoading(mViewBinding.refreshLayout)
            // Page 1 replaces the list, so a refresh drops the old rows; later pages append to it.
            if (mPage == 1) mList.clear()
            mList.addAll(it.rows ?: emptyList())
            if (mList.isEmpty()) {
                loadsir.showCallback(EmptyCallback::class.java)
                return@observe
            }
            loadsir.showSuccess()
            // This is the last page when mPage reaches total/10 rounded up. A total of 25 gives
            // ceil(2.5) = 3, so page 3 ends loading. A null total gives 0, which ends loading on
            // any page.
            if (mPage >= ceil((it.total ?: 0) / 10.0)) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mViewBinding.refreshLayout.setNoMoreData(false)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {
        dismissLoading(mViewBinding.refreshLayout)
    }
}
