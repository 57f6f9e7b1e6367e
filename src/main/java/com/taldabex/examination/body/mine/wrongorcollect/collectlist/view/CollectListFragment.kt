/*
 * Shows one tab of the collected-question list, in "major" or "time" mode as chosen by the "type"
 * argument. The fragment is the view side of CollectListContract. onResume asks mPresenter for
 * data, and the presenter's replies arrive through the show* callbacks. Those callbacks fill the
 * CollectInfo shared with the adapter and then refresh it. Time mode is paged with page and
 * pageSize through pull-to-refresh and load-more, while major mode loads its whole list on each
 * resume. Each total count is passed to the host activity's header.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.module.WrongOrCollectDetailsInfo
import com.taldabex.examination.body.mine.detailsinfo.view.DetailsInfoActivity
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.adapter.CollectListAdapter
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.module.CollectInfo
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.module.CollectListInfo
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.presenter.CollectListContract
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.presenter.CollectListPresenter
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.utils.GridItemDecoration
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils

class CollectListFragment : Fragment(), CollectListContract.View {

    /**
     * Set in onCreate by casting the host, so this fragment only works inside CollectListActivity.
     */
    private lateinit var activity: CollectListActivity

    lateinit var mPresenter: CollectListContract.Presenter

    /**
     * 1-based page number used only in time mode. It is reset to 1 on resume and on refresh and
     * raised by load-more. showCollectByTime reads it to decide whether to replace or append.
     */
    var page = 1
    val pageSize = 10
    /**
     * The same instance is handed to the adapter. mType picks the display mode, mMajorList and
     * mTimeList hold the rows, and num holds the total.
     */
    val mCollectInfo = CollectInfo()

    private lateinit var mCollectListAdapter: CollectListAdapter

    /**
     * Runs at construction, before onCreate and onResume. mPresenter is assigned only in
     * setPresenter and must be set before onResume uses it.
     */
    init {
        CollectListPresenter().Presenter(this)
    }

    override fun onResume() {
        super.onResume()

        // The loading indicator is shown on every resume, but only while a context exists.
        context?.let { ThirdUtils.showLoad(it) }

        when (mCollectInfo.mType) {
            "major" -> {
                // If the user has no majorId, no major list is requested, although the count
                // request below still runs.
                PreferHelper.userInfo.majorId?.let {
                    mPresenter.getCollectByMajor(it)
                }
            }
            "time" -> {
                // Resetting to page 1 makes showCollectByTime clear the old rows. Coming back from
                // the details screen therefore reloads from the start instead of appending.
                page = 1
                mPresenter.getCollectByTime(majorId = null, type = null, page = page, pageSize = pageSize)
            }
        }
        // Requested in both modes. Its reply also sets num and the header, just as
        // showCollectByMajor does.
        mPresenter.getCollectNumByTime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity() as CollectListActivity
        // createFragment always supplies "type". The !! throws if the argument is missing.
        mCollectInfo.mType = requireArguments().getString("type")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_collect_list, container, false).apply {
            initView(this)
        }
    }

    private fun initView(view: View) {
        // The adapter shares mCollectInfo, so notifyDataSetChanged after the lists are changed
        // shows the new rows.
        mCollectListAdapter = CollectListAdapter(mCollectInfo, view.context)
        view.findViewById<RecyclerView>(R.id.recycler_collect_list).apply {
            val recyclerView = this
            layoutManager = LinearLayoutManager(this.context)
            mCollectListAdapter.setItemClickListener(object : CollectListAdapter.OnItemClickListener {
                // Opens the details screen with a copy of every loaded time row, the clicked
                // index, the total and the current page.
                override fun onTimeItemClick(item: DetailsInfo, position: Int) {
                    DetailsInfoActivity.newInstance(recyclerView.context,
                        WrongOrCollectDetailsInfo().apply {
                            this.index = position
                            this.num = mCollectInfo.num
                            this.detailsList.addAll(mCollectInfo.mTimeList)
                            this.type = "收藏夹"
                            this.page = this@CollectListFragment.page
                            this.courseId = null
                            this.paperId = null
                        })
                }
            })
            adapter = mCollectListAdapter
            // The mode is already fixed in onCreate, so only the major list gets the divider
            // decoration.
            if (mCollectInfo.mType == "major") {
                addItemDecoration(GridItemDecoration(this.context, RecyclerView.VERTICAL).apply {
                    setDrawable(ContextCompat.getDrawable(recyclerView.context, R.drawable.divider)!!)
                })
            }
        }

        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Closes the refresh header after 2000 ms, whatever happens to the request.
                refreshLayout.finishRefresh(2000)
                // Only time mode reloads. In major mode the gesture just closes the header.
                when (mCollectInfo.mType) {
                    "time" -> {
                        page = 1
                        mPresenter.getCollectByTime(
                            majorId = null,
                            type = null,
                            page = 1,
                            pageSize = pageSize
                        )
                    }
                }
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(2000)
                when (mCollectInfo.mType) {
                    "time" -> {
                        // From page 1, the first load-more asks for page 2, which is items 11–20
                        // with pageSize 10. Because page is no longer 1, the result is appended.
                        page ++
                        mPresenter.getCollectByTime(
                            majorId = null,
                            type = null,
                            page = page,
                            pageSize = pageSize
                        )
                    }
                }
            }
        })
    }

    /**
     * Replaces the major list, then sums the per-course counts, treating a null count as 0. For
     * example, counts 3, null and 5 give num 8, shown as "共8题".
     */
    override fun showCollectByMajor(mList: MutableList<CollectListInfo>) {
        mCollectInfo.mMajorList.clear()
        mCollectInfo.mMajorList.addAll(mList)
        mCollectListAdapter.notifyDataSetChanged()

        // 个数设置
        var num = 0
        (0 until mList.size).forEach {
            num += mList[it].count?:0
        }

        mCollectInfo.num = num

        activity.getTitleNum(num)
    }

    override fun showCollectByTime(mList: MutableList<DetailsInfo>) {
        // Page 1 replaces the list, and any later page appends to it.
        if (page == 1) {
            mCollectInfo.mTimeList.clear()
        }
        mCollectInfo.mTimeList.addAll(mList)
        mCollectListAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the shared total and the activity header from the count request.
     */
    override fun showCollectNumByTime(num: Int) {
        mCollectInfo.num = num
        activity.getTitleNum(num)
    }

    /**
     * The error is shown only while the fragment still has a context.
     */
    override fun showError(errorCode: Int, error: String) {
        context?.let { ThirdUtils.showError(it, errorCode, error) }
    }

    /**
     * The only place mPresenter is assigned.
     */
    override fun setPresenter(presenter: CollectListContract.Presenter) {
        this.mPresenter = presenter
    }
}
