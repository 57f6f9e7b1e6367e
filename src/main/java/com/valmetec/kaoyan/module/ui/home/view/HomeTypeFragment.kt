/*
 * Lists paged courses for one label in a RecyclerView and opens a course's details on tap.
 * initData sends a page request with CURRENT_PAGE and the label type. The answer comes back
 * through two LiveData observers, which clear the list on page one, append the rows and set the
 * load-more footer from the total. Load-more and refresh change CURRENT_PAGE before calling
 * initData, and requestFail takes back a failed load-more. mCourseList is shared: the adapter
 * shows it and the click handler indexes it.
 */
package com.valmetec.kaoyan.module.ui.home.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.databinding.FragmentHomeTypeBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.adapter.BoutiqueCourseAdapter
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import kotlin.math.ceil

class HomeTypeFragment : BaseLifeCycleFragment<HomeViewModel, FragmentHomeTypeBinding>() {

    /**
     * These are getters, so each read goes to the arguments again; requireArguments throws if the
     * fragment has no arguments Bundle, such as the one getInstance sets.
     */
    private val mType: Int get() = requireArguments().getInt("type")
    private val mLableName: String get() = requireArguments().getString("name", "")
    private lateinit var loadsir: LoadService<Any>
    private var mCourseList = ArrayList<CourseListBean.Row>()
    /**
     * Built lazily with mLableName, which getInstance puts in the arguments.
     */
    private val mCourseAdapter: BoutiqueCourseAdapter by lazy { BoutiqueCourseAdapter(mLableName, mCourseList) }

    companion object {
        /**
         * Type and label go in the arguments Bundle, so a fragment the system recreates keeps them.
         */
        fun getInstance(type: Int, name: String): HomeTypeFragment {
            val fragment = HomeTypeFragment()
            fragment.arguments = Bundle().apply { putInt("type", type); putString("name", name) }
            return fragment
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {
        // The message is already shown. A failed load-more gives its page back; a failed first
        // page shows the empty page, whose tap requests it again.
        dismissLoading(mViewBinding.refreshLayout)
        if (CURRENT_PAGE > 1) CURRENT_PAGE -= 1 else loadsir.showCallback(EmptyCallback::class.java)
    }

    override fun initView() {
        initRefresh()
        initCourseRv()
    }

    override fun initData() {
        // The result does not come back from this call: the view model fills a LiveData that
        // initDataObserver watches.
        mViewModel.getMealVOListByTsyYearAndStage(HashMap<String, Any>().also {
            it["pageNum"] = CURRENT_PAGE
            it["labelId"] = mType
        })
    }

    override fun initDataObserver() {
        mViewModel.mCoursePackageListInfo.observe(this, Observer {
            // Only a first page with no rows counts as empty; an empty later page falls through
            // and adds nothing.
            if (it.rows.isNullOrEmpty() && CURRENT_PAGE <= 1) {
                //显示空页面
                loadsir.showCallback(EmptyCallback::class.java)
            } else {
                dismissLoading(mViewBinding.refreshLayout)
                //显示请求成功页面
                loadsir.showSuccess()
                // Pages are taken as ten rows: a total of 25 gives ceil(2.5) = 3, so page 3 ends
                // load-more while pages 1 and 2 leave it open.
                if (CURRENT_PAGE >= ceil(it.total!!.toDouble() / 10)) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // Clears the no-more flag, so after a return to page one load-more works
                    // again.
                    mViewBinding.refreshLayout.setNoMoreData(false)
                }
                // Page one replaces the list instead of appending to rows left by an earlier load.
                if (CURRENT_PAGE == 1) mCourseList.clear()
                mCourseList.addAll(it.rows!!)
                mCourseAdapter.notifyDataSetChanged()
            }
        })
        // This result is handled the same way as the one above and feeds the same list and
        // adapter.
        mViewModel.mTeacherCourseInfo.observe(this, Observer {
            if (it.rows.isNullOrEmpty() && CURRENT_PAGE <= 1) {
                //显示空页面
                loadsir.showCallback(EmptyCallback::class.java)
            } else {
                dismissLoading(mViewBinding.refreshLayout)
                loadsir.showSuccess()
                if (CURRENT_PAGE >= ceil(it.total!!.toDouble() / 10)) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.setNoMoreData(false)
                }
                if (CURRENT_PAGE == 1) mCourseList.clear()
                mCourseList.addAll(it.rows!!)
                mCourseAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initRefresh() {
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        // The retry lambda reloads whatever page CURRENT_PAGE holds at that moment.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) {
            initData()
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            // Goes back to page one, so the observer clears the list before adding rows.
            CURRENT_PAGE = 1
            initData()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request is sent, and requestFail lowers it again if
            // the call fails.
            CURRENT_PAGE += 1
            initData()
        }
    }

    private fun initCourseRv() {
        mViewBinding.rvMenu.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(mViewBinding.rvMenu.context)
            adapter = mCourseAdapter
        }
        mCourseAdapter.setOnItemClickListener { _, _, position ->
            val context = requireContext()
            val intent = Intent(context, CourseDetailsActivity::class.java)
            // position indexes mCourseList, the list the adapter shows, and the meal id is passed
            // on under the "id" extra.
            intent.putExtra("id", mCourseList[position].meal!!.id)
            context.startActivity(intent)
        }
    }
}
