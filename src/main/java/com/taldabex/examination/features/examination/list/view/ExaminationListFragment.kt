/*
 * Shows the examination papers for one id and paper type, loading them ten at a time through a
 * presenter and opening the start screen when an item is tapped. The host sets paperTypeId and mId
 * before the fragment is created, and onCreate then asks for page 1 with the default time and
 * province. Pull-to-refresh asks for page 1 again and load-more asks for the next page, and
 * results come back through showExaminationList, which clears the list only for page 1.
 * getExamTime and getExamProvince only change the filters that later requests use.
 */
package com.taldabex.examination.features.examination.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.adapter.ExaminationAdapter
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.list.presenter.ExaminationContract
import com.taldabex.examination.features.examination.list.presenter.ExaminationPresenter
import com.taldabex.examination.features.examination.start.view.ExaminationStartActivity
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.GridItemDecoration
import com.taldabex.examination.utils.ThirdUtils

class ExaminationListFragment : Fragment(), ExaminationContract.View {

    private lateinit var mExaminationAdapter: ExaminationAdapter
    private val mList = mutableListOf<ExaminationListItem>()
    private var pageNumber = 1
    private val pageSize = 10

    var paperTypeId = 0
    var mId = 0

    private var time = "\u5168\u90e8"
    private var province = "\u5168\u90e8"

    /**
     * mPresenter is lateinit and assigned only in setPresenter, so this call must lead to
     * setPresenter, or onCreate throws.
     */
    init {
        ExaminationPresenter().Presenter(this)
    }

    private lateinit var mPresenter: ExaminationContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before onCreateView builds the adapter, using the mId and paperTypeId that the
        // pager adapter set.
        mPresenter.getExaminationList(
            listOf(mId),
            time,
            province,
            paperTypeId,
            pageSize,
            pageNumber
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_examination, container, false)
            .also {
                initView(it)
            }
    }

    private fun initView(view: View) {
        mExaminationAdapter = ExaminationAdapter(mList)
        view.findViewById<RecyclerView>(R.id.recycle).apply {
            layoutManager = LinearLayoutManager(context)
            mExaminationAdapter.setOnItemClickListener(object :
                ExaminationAdapter.OnItemClickListener {
                override fun onItemClick(item: ExaminationListItem) {
                    ExaminationStartActivity.newInstance(context, Bundle().apply {
                        putSerializable("ExaminationListItem", item)
                    })
                }
            })
            adapter = mExaminationAdapter
            addItemDecoration(GridItemDecoration(context, 1).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.divider)!!)
            })

        }

        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener { refreshLayout ->
                refreshLayout.finishRefresh(2000)
                // finishRefresh(2000) hides the header after two seconds, whenever the response
                // arrives; asking for page 1 makes showExaminationList clear the old items.
                pageNumber = 1
                mPresenter.getExaminationList(
                    listOf(mId),
                    time,
                    province,
                    paperTypeId,
                    pageSize,
                    pageNumber
                )
            }
            setOnLoadMoreListener { refreshLayout ->
                refreshLayout.finishLoadMore(2000)
                // The page number is incremented before the request, and showExaminationList
                // writes back the number it receives; e.g. after page 2, load-more asks for 3, and
                // if page 3 is empty a toast shows, the list stays, and the next load-more asks
                // for 4.
                ++pageNumber
                mPresenter.getExaminationList(
                    listOf(mId),
                    time,
                    province,
                    paperTypeId,
                    pageSize,
                    pageNumber
                )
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

    /**
     * Only stores the filter; nothing reloads until the next refresh, load-more or getExamList
     * call.
     */
    fun getExamTime(time: String) {
        this.time = time
    }

    fun getExamProvince(province: String) {
        this.province = province
    }

    fun getExamList(id: Int) {
        LogUtils.e(id)
        // Keeps the id for later pages and refreshes, and asks for page 1, so the list is replaced,
        // not extended.
        mId = id
        mPresenter.getExaminationList(listOf(id), time, province, paperTypeId, pageSize, 1)
    }

    /**
     * The parameter shadows the field, so the field is reached through this.
     */
    override fun showExaminationList(mList: List<ExaminationListItem>, pageNumber: Int) {
        if (pageNumber == 1) {
            this.mList.clear()
        }
        if (mList.isNotEmpty()) {
            this.mList.addAll(mList)
        } else {
            ThirdUtils.showShort("\u6ca1\u6709\u6570\u636e")
        }
        this.pageNumber = pageNumber
        mExaminationAdapter.notifyDataSetChanged()
    }

    /**
     * context is null once the fragment is detached, and the error is then dropped without being
     * shown.
     */
    override fun showError(errorCode: Int, error: String) {
        context?.let {
            ThirdUtils.showError(it, errorCode, error)
        }

    }

    override fun setPresenter(presenter: ExaminationContract.Presenter) {
        this.mPresenter = presenter
    }
}
