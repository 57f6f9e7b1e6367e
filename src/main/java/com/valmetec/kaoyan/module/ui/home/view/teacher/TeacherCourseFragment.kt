/*
 * Lists a teacher's courses page by page. getInstance stores the teacher id in the arguments, and
 * initData requests the current page for that id. The observer on the view model's teacher-course
 * data puts each returned page into the list behind the adapter. The page number lives in the
 * shared CURRENT_PAGE counter: the load-more listener raises it before requesting, and requestFail
 * lowers it again when a later page fails. Tapping a row opens the course details screen for that
 * row's meal id.
 */
package com.valmetec.kaoyan.module.ui.home.view.teacher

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
import java.io.Serializable
import kotlin.math.ceil

class TeacherCourseFragment : BaseLifeCycleFragment<HomeViewModel, FragmentHomeTypeBinding>() {
    private lateinit var loadsir: LoadService<Any>
    private var mIsTeacherCourse = false
    /**
     * Read from the arguments on every access, so the fragment must be created through getInstance
     * or requireArguments throws.
     */
    private val mTeacherId get() = requireArguments().getInt("type")
    private var mLableName = ""
    private var mCourseList = ArrayList<CourseListBean.Row>()
    /**
     * Created lazily on first use and given the same list instance the observer fills, so
     * notifyDataSetChanged alone shows new rows.
     */
    private val mCourseAdapter by lazy { BoutiqueCourseAdapter(mLableName, mCourseList)
    }

    companion object {
        fun getInstance(teacherId: Int): TeacherCourseFragment {
            val fragment = TeacherCourseFragment()
            val bundle = Bundle()
            bundle.putInt("type", teacherId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        initRefresh()
        initCourseRv()
    }

    override fun initData() {
        val map = HashMap<String, Any>()
        map["pageNum"] = CURRENT_PAGE
        // The teacher id passed to getInstance is sent as the request's "id".
        map["id"] = mTeacherId
        mViewModel.getTeacherCourse(map)
    }

    override fun initDataObserver() {
        //老师课程
        mViewModel.mTeacherCourseInfo.observe(this, Observer {
            // An empty result shows the empty page only on the first page; on later pages the code
            // goes on to the paging branch instead.
            if (it.rows.isNullOrEmpty() && CURRENT_PAGE <= 1) {
                loadsir.showCallback(EmptyCallback::class.java)
            } else {
                dismissLoading(mViewBinding.refreshLayout)
                loadsir.showSuccess()
                // Pages hold 10 rows: with total 25 the last page is ceil(2.5) = 3, so once page 3
                // arrives load-more is closed, and on pages 1 and 2 it stays open.
                if (CURRENT_PAGE >= ceil(it.total!!.toDouble() / 10)) {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.refreshLayout.setNoMoreData(false)
                }
                // Page 1 replaces the list, while later pages are appended to what is already
                // shown.
                if (CURRENT_PAGE == 1) mCourseList.clear()
                mCourseList.addAll(it.rows!!)
                mCourseAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun requestFail(msgType: StateType, msg: String) {
        // The message is already shown. A failed load-more gives its page back; a failed first
        // page shows the empty page, whose tap requests it again.
        dismissLoading(mViewBinding.refreshLayout)
        if (CURRENT_PAGE > 1) CURRENT_PAGE -= 1 else loadsir.showCallback(EmptyCallback::class.java)
    }

    private fun initRefresh() {
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.refreshLayout.setEnableLoadMore(true)
        // The retry of the empty or error page calls initData again with the unchanged current
        // page.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) { initData() }

        mViewBinding.refreshLayout.setOnRefreshListener {
            // Refresh is disabled above, but this listener would restart from page 1, which makes
            // the observer clear the list.
            CURRENT_PAGE = 1
            initData()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            CURRENT_PAGE += 1
            initData()
        }
    }

    private fun initCourseRv() {
        mViewBinding.rvMenu.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context)
            adapter = mCourseAdapter
        }

        mCourseAdapter.setOnItemClickListener { _, _, position ->
            val context = requireContext()
            context.startActivity(Intent(context, CourseDetailsActivity::class.java).apply {
                // The position indexes mCourseList directly, which matches the rows on screen
                // because the adapter holds that same list.
                this.putExtra("id", mCourseList[position].meal!!.id as Serializable?)
            })
        }
    }
}
