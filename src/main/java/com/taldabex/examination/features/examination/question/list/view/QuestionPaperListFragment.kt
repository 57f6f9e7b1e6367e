/*
 * Shows a paged, pull-to-refresh list of question papers for the user's major, with a course
 * filter picked from a popup. The presenter is injected through setPresenter and must be set
 * before onCreate, which fetches the course list and page 1 at once. Refresh, load-more and course
 * choice all call getQuestionPaperList with the shared index and mCourseId. The presenter answers
 * through showQuestionPaperList, which clears the list on page 1 and appends otherwise. Tapping a
 * paper opens the details screen with its id and paperId.
 */
package com.taldabex.examination.features.examination.question.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsActivity
import com.taldabex.examination.features.examination.question.list.adapter.QuestionPaperListAdapter
import com.taldabex.examination.features.examination.question.list.module.CourseInfo
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperInfo
import com.taldabex.examination.features.examination.question.list.presenter.QuestionPaperListContract
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.GridItemDecoration
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils

import kotlinx.android.synthetic.main.fragment_question_paper_list.view.*

class QuestionPaperListFragment : Fragment(), QuestionPaperListContract.View {

    private lateinit var mPresenter: QuestionPaperListContract.Presenter
    private lateinit var mQuestionPaperListAdapter: QuestionPaperListAdapter

    // Filled by showCourseList with a leading entry of id 0 ahead of the fetched courses, and
    // copied into each new CourseDialog.
    val mCourseList = mutableListOf<CourseInfo>()
    // Backing list handed to the adapter; it is changed in place so notifyDataSetChanged picks up
    // the changes.
    private val mQuestionPaperInfo = mutableListOf<QuestionPaperInfo>()
    // Read once when the fragment is built; if it is null, every request below is skipped and the
    // list stays empty.
    private val majorId = PreferHelper.userInfo.majorId?.toInt()

    // Page number of the last request; refresh and course choice reset it to 1, and load-more
    // increments it before asking.
    var index = 1
    // The subject chosen in CourseDialog; refresh and load-more keep to it.
    private var mCourseId: Int? = null
    private var pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load sends a null course id, so it is unfiltered; mPresenter must already be
        // set or this lateinit read throws.
        if (majorId != null) {
            mPresenter.getCourseList(majorId)
            mPresenter.getQuestionPaperList(majorId, null, index, pageSize)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_question_paper_list, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    private fun initView(mView: View) {
        mQuestionPaperListAdapter = QuestionPaperListAdapter(mQuestionPaperInfo, context!!)

        mView.tv_back.setOnClickListener { activity!!.onBackPressed() }

        mView.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Closes the refresh spinner after 2000 ms rather than when the reply arrives.
                mView.refreshLayout.finishRefresh(2000)
                index = 1
                if (majorId != null) {
                    mPresenter.getQuestionPaperList(majorId, mCourseId, 1, pageSize)
                }
            }
        })

        mView.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mView.refreshLayout.finishLoadMore(2000)
                // Incremented before the request, so from index 1 the next call asks for page 2
                // with 10 items; an empty reply leaves the list unchanged, but the index still
                // advances.
                index++
                if (majorId != null) {
                    mPresenter.getQuestionPaperList(majorId, mCourseId, index, pageSize)
                }
            }
        })

        mView.recycler_question_paper.layoutManager =
            LinearLayoutManager(mView.recycler_question_paper.context)
        mQuestionPaperListAdapter.setOnItemClickListener(object :
            QuestionPaperListAdapter.OnItemClickListener {
            override fun onItemClick(item: QuestionPaperInfo) {
                val id = item.id
                val paperId = item.paperId
                // Items missing either id are ignored on tap.
                if (id != null && paperId != null) {
                    QuestionPaperDetailsActivity.newInstance(
                        mView.recycler_question_paper.context,
                        id,
                        paperId,
                    )
                }
            }
        })
        mView.recycler_question_paper.adapter = mQuestionPaperListAdapter
        mView.recycler_question_paper.addItemDecoration(
            GridItemDecoration(
                mView.recycler_question_paper.context,
                1
            ).apply {
                setDrawable(ContextCompat.getDrawable(mView.recycler_question_paper.context!!, R.drawable.divider)!!)
            }
        )
    }

    override fun showQuestionPaperList(mList: List<QuestionPaperInfo>, page: Int) {
        // Page 1 replaces the list; an empty first page shows the ll_default placeholder and hides
        // the RecyclerView.
        if (page == 1) {
            mQuestionPaperInfo.clear()
            if (mList.isEmpty()) {
                requireView().ll_default.visibility = View.VISIBLE
                requireView().recycler_question_paper.visibility = View.GONE
            }
        }
        // Any non-empty page switches back to the list and appends, so later pages are added below
        // earlier ones.
        if (mList.isNotEmpty()) {
            requireView().ll_default.visibility = View.GONE
            requireView().recycler_question_paper.visibility = View.VISIBLE
            mQuestionPaperInfo.addAll(mList)
        }
        mQuestionPaperListAdapter.notifyDataSetChanged()
    }

    override fun showCourseList(mList: List<CourseInfo>) {
        mCourseList.clear()
        // The id 0 entry is placed first so the dialog offers it before the real courses.
        mCourseList.add(CourseInfo(id = 0, name = "全部科目"))
        mCourseList.addAll(mList)
        requireView().findViewById<TextView>(R.id.tv_course).apply {
            // The listener is set only after courses arrive, so tv_course does nothing on tap
            // until then; each tap builds a fresh dialog from mCourseList.
            setOnClickListener {
                XPopup.Builder(context)
                    .atView(findViewById<TextView>(R.id.tv_course))
                    .hasShadowBg(false)
                    .asCustom(
                        CourseDialog(context).apply {
                            this.mList.addAll(mCourseList)
                        }
                    ).show()
            }
        }
    }

    override fun showError(errorCode: Int, error: String) {
        if (context != null) {
            ThirdUtils.showError(context!!, errorCode, error)
        }
    }

    override fun setPresenter(presenter: QuestionPaperListContract.Presenter) {
        mPresenter = presenter
    }

    fun getChoiceCourse(param: Bundle) {
        // The Bundle must carry a CourseInfo under this key, otherwise the cast throws.
        val courseInfo = param.getSerializable("CourseInfo") as CourseInfo
        requireView().findViewById<TextView>(R.id.tv_course).text = courseInfo.name
        // Choosing the id 0 entry stores 0, not null, so later refresh and load-more requests send
        // 0 as the course id.
        mCourseId = courseInfo.id
        // A new course restarts paging, and the page 1 reply clears the old papers.
        index = 1
        if (majorId != null) {
            mPresenter.getQuestionPaperList(majorId, courseInfo.id, 1, pageSize)
        }
    }
}
