/*
 * Shows one exam set's question types and their question details in a single list, working either
 * on the "收藏夹" or the "错题集" data depending on mWrongItemInfo.type. Each load goes in two steps:
 * the presenter first returns the type list, and the matching show callback then picks a type and
 * asks for that type's details page by page. mWrongItemInfo is shared with DetailsAdapter, so the
 * type list and detail list are filled in place and only adapter rows 0 and 1 are redrawn. The
 * page counter is reset to 1 before any full reload, and only load-more raises it.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.details.adapter.DetailsAdapter
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.ItemInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.TypeInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsContract
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsPresenter
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.ThirdUtils

class DetailsFragment : Fragment(), DetailsContract.View {

    private lateinit var mDetailsAdapter: DetailsAdapter
    /**
     * Lateinit and assigned only in setPresenter, so any presenter call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: DetailsContract.Presenter

    /**
     * Its mTypeList backs adapter row 0 and its mDetailsList backs row 1, while its type string
     * picks the branch in every when below.
     */
    val mWrongItemInfo: ItemInfo = ItemInfo()
    /**
     * Read by the adapter only once, at construction in initView, so it must be set before
     * onCreateView for the adapter to see it.
     */
    var courseId: String? = null
    var paperId: String? = null
    private var detailsType: String? = null

    /**
     * One-based page counter: reset to 1 by resume, refresh, type change and delete, and raised
     * only in onLoadMore.
     */
    private var page = 1
    private val pageSize = 10

    init {
        DetailsPresenter().Presenter(this)
    }

    /**
     * Each resume reloads from the first page; the type list comes first and its callback chains
     * the details request.
     */
    override fun onResume() {
        super.onResume()
        context?.let { ThirdUtils.showLoad(it) }
        page = 1
        when (mWrongItemInfo.type) {
            "收藏夹" -> {
                courseId?.let {
                    mPresenter.getCollectDetailsTypeList(it)
                }
            }
            "错题集" -> {
                mPresenter.getWrongNum(courseId, paperId)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_wrong_details, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {

        mDetailsAdapter = DetailsAdapter(
            mWrongItemInfo, courseId, paperId,
            view.context
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycle_wrong_details)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        mDetailsAdapter.setItemClickListener(object : DetailsAdapter.OnItemClickListener {
            override fun onBackItemClick() {
                activity?.onBackPressed()
            }
        })
        recyclerView.adapter = mDetailsAdapter

        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // The header is closed after a fixed 2000 ms delay, whether or not the reload has
                // returned by then.
                refreshLayout.finishRefresh(2000)
                page = 1
                when (mWrongItemInfo.type) {
                    "收藏夹" -> {
                        courseId?.let { courseId ->
                            mPresenter.getCollectDetailsTypeList(courseId)
                        }
                    }
                    "错题集" -> {
                        mPresenter.getWrongNum(courseId, paperId)
                    }
                }
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                refreshLayout.finishLoadMore(2000)
                // After the first page, page goes from 1 to 2, and page 2 is then asked for with
                // pageSize 10 using the currently selected detailsType.
                page++
                mDetailsAdapter.setPage(page)
                when (mWrongItemInfo.type) {
                    "收藏夹" -> {
                        // Unlike onResume, a null courseId is passed on here as it is.
                        mPresenter.getCollectByTime(courseId, detailsType, page, pageSize)
                    }
                    "错题集" -> {
                        mPresenter.getWrongDetailsList(
                            courseId, paperId,
                            detailsType, page, pageSize
                        )
                    }
                }
            }
        })
    }

    /**
     * Answers getWrongNum by replacing the type list, then asks for details with the current page,
     * which every caller has already reset to 1.
     */
    override fun showWrongNum(mList: List<TypeInfo>) {
        mWrongItemInfo.mTypeList.apply {
            clear()
            addAll(mList)
        }
        mDetailsAdapter.notifyItemChanged(0)
        // The first type, if any (the group may be emptied by a delete), becomes the selected one
        // and its details are loaded next.
        detailsType = mList.firstOrNull()?.questionTypeId
        mPresenter.getWrongDetailsList(
            courseId, paperId,
            detailsType, page, pageSize
        )
    }

    /**
     * Page 1 replaces the list and later pages append to it: if page 1 returns 10 entries and page
     * 2 returns 4, the list holds 14.
     */
    override fun showWrongDetailsList(mList: List<DetailsInfo>) {
        if (page == 1) {
            mWrongItemInfo.mDetailsList.clear()
        }
        mWrongItemInfo.mDetailsList.addAll(mList)
        mDetailsAdapter.notifyItemChanged(1)
    }

    /**
     * Same two-step chain as showWrongNum, but for the "收藏夹" data.
     */
    override fun showCollectDetailsTypeList(mList: List<TypeInfo>) {
        mWrongItemInfo.mTypeList.apply {
            clear()
            addAll(mList)
        }
        mDetailsAdapter.notifyItemChanged(0)
        detailsType = mList.firstOrNull()?.questionTypeId
        mPresenter.getCollectByTime(
            courseId,
            detailsType, page, pageSize
        )
    }

    override fun showCollectByTime(mList: List<DetailsInfo>) {
        if (page == 1) {
            mWrongItemInfo.mDetailsList.clear()
        }
        mWrongItemInfo.mDetailsList.addAll(mList)
        mDetailsAdapter.notifyItemChanged(1)
    }

    override fun showDeleteWrong(msg: String) {
        ThirdUtils.showShort(msg)
        // The count is lowered right away, and then the count and the first page are fetched
        // again (the pages after it shifted with the delete, so they are loaded anew).
        mWrongItemInfo.num = mWrongItemInfo.num - 1
        page = 1
        mDetailsAdapter.setPage(page)
        context?.let { ThirdUtils.showLoad(it) }
        mPresenter.getWrongNum(courseId, paperId)
        // The refetched count also reaches showWrongNum, which requests details a second time with
        // detailsType set back to the first type, so the list may end on that type.
        mPresenter.getWrongDetailsList(
            courseId, paperId,
            detailsType, page, pageSize
        )
    }

    override fun showDeleteCollect(msg: String) {
        // With num at 5, it becomes 4 here before the refetched data arrives.
        mWrongItemInfo.num = mWrongItemInfo.num - 1
        page = 1
        mDetailsAdapter.setPage(page)
        context?.let { ThirdUtils.showLoad(it) }
        courseId?.let { mPresenter.getCollectDetailsTypeList(it) }
        mPresenter.getCollectByTime(courseId, detailsType, page, pageSize)
    }

    override fun showError(errorCode: Int, error: String) {
        ThirdUtils.showError(context!!, errorCode, error)
    }

    override fun setPresenter(presenter: DetailsContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Passes the literal 1, which equals the reset page, so the matching show callback clears the
     * old details before adding the new ones.
     */
    fun getDetailsType(newDetailsType: String?) {
        context?.let { ThirdUtils.showLoad(it) }
        detailsType = newDetailsType
        // A new type starts again from the first page
        page = 1
        when (mWrongItemInfo.type) {
            "收藏夹" -> {
                mPresenter.getCollectByTime(courseId, detailsType, 1, pageSize)
            }
            "错题集" -> {
                mPresenter.getWrongDetailsList(
                    courseId, paperId,
                    detailsType, 1, pageSize
                )
            }
        }
    }

    /**
     * The result comes back through showDeleteCollect or showDeleteWrong, which both reload from
     * the first page.
     */
    fun getDeleteWrong(deleteId: String?) {
        context?.let { ThirdUtils.showLoad(it) }
        when (mWrongItemInfo.type) {
            "收藏夹" -> {
                deleteId?.let { mPresenter.getDeleteCollect(it) }
            }
            "错题集" -> {
                deleteId?.let { mPresenter.getDeleteWrong(it) }
            }
        }
    }

    /**
     * Only lowers the count, with no reload and no adapter notification.
     */
    fun getDelete() {
        mWrongItemInfo.num = mWrongItemInfo.num - 1
    }
}
