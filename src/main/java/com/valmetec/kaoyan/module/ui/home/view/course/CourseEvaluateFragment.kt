/*
 * Shows a course's rating summary and a list of evaluations. The star bar is fixed at 4.5 and
 * cannot be clicked, and the progress bar is set to 50. The RecyclerView adapter wraps
 * mEvaluateList, which initData fills with three entries. Nothing is observed, and failures are
 * ignored.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.databinding.FragmentCourseEvaluateBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.adapter.EvaluateAdapter
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel

class CourseEvaluateFragment : BaseLifeCycleFragment<HomeViewModel,FragmentCourseEvaluateBinding>(){
    private var mId: Int = 0
    private var  mEvaluateList  :ArrayList<Any> = arrayListOf()
    /**
     * Lazy, so the adapter is made the first time initEvaluateInfo reads it, and it wraps this
     * same list instance.
     */
    private val mEvaluateAdapter by lazy { EvaluateAdapter(mEvaluateList) }
    companion object{
        fun getInstance(id: Int): CourseEvaluateFragment {
            val fragment = CourseEvaluateFragment()
            fragment.arguments = Bundle()
            // The id is kept in a field, not in the arguments Bundle.
            fragment.mId = id
            return fragment
        }
    }

    override fun initView() {
        initEvaluateInfo()
        mViewBinding.haopingEvaPb.progress = 50

    }

    override fun initData() {
        // One entry per row, so the list shows three items.
        mEvaluateList .add("")
        mEvaluateList .add("")
        mEvaluateList .add("")
    }

    override fun initDataObserver() {
    }

    override fun requestFail(msgType: StateType, msg: String) {
    }

    private fun initEvaluateInfo(){
        mViewBinding.starBar1.clickable(false)
        mViewBinding.starBar1.setStarMark(4.5f)
        mViewBinding.rvEvaluate.apply {
            // Lets the list share scrolling with an enclosing scrolling parent.
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(this.context)
            adapter = mEvaluateAdapter
        }
    }
}
