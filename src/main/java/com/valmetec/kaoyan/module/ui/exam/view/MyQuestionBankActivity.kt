/*
 * Shows every bought meal with its subjects in one unpaged list. Pull-to-refresh and the loadsir
 * callback both reload through initData. The observer then replaces mList whole and shows either
 * the empty state or the list. requestFail only stops the refresh indicator.
 */
package com.valmetec.kaoyan.module.ui.exam.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.databinding.ActivityCommonListBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.exam.adapter.MyQuestionBankListAdapter
import com.valmetec.kaoyan.module.ui.exam.bean.QuestionBankListBean
import com.valmetec.kaoyan.module.ui.exam.viewmodel.ExamViewModel

/**
 * My question bank: the bought meals with their subjects (listMealCoursePaper); a subject opens
 * MyExamListActivity.
 */
class MyQuestionBankActivity : BaseLifeCycleActivity<ExamViewModel, ActivityCommonListBinding>() {

    private lateinit var loadsir: LoadService<Any>
    private val mList = ArrayList<QuestionBankListBean.ExamListBeanItem>()
    private val mAdapter by lazy { MyQuestionBankListAdapter(mList) }

    override fun initView() {
        mViewBinding.title.tvTitle.text = "我的题库"
        mViewBinding.title.back.setOnClickListener { finish() }
        // The callback handed to loadsir reloads through initData.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) { initData() }
        // Each reply carries the whole list, so there is no next page to fetch.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener { initData() }
        mViewBinding.rvList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvList.adapter = mAdapter
    }

    override fun initData() {
        mViewModel.listMealCoursePaper()
    }

    override fun initDataObserver() {
        mViewModel.mExamListInfo.observe(this) {
            dismissLoading(mViewBinding.refreshLayout)
            // Clearing first makes each reply replace the list, so a refresh does not duplicate
            // rows.
            mList.clear()
            mList.addAll(it)
            if (mList.isEmpty()) {
                loadsir.showCallback(EmptyCallback::class.java)
            } else {
                loadsir.showSuccess()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {
        dismissLoading(mViewBinding.refreshLayout)
    }
}
