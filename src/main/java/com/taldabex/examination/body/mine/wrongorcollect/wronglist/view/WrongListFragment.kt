/*
 * Shows one list of wrong-question categories, grouped either by course or by paper according to
 * mType, and opens DetailsActivity when a row is tapped. The presenter built in init hands itself
 * back through setPresenter. onResume and the refresh listeners then ask it for data, and it
 * answers through showWrongList or showError. Paper lists are paged, and the page counter is
 * shared between the listeners and showWrongList. Course lists arrive in a single request with no
 * paging, and the presenter is disposed when the view is destroyed.
 */
package com.taldabex.examination.body.mine.wrongorcollect.wronglist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.details.view.DetailsActivity
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.adapter.WrongListAdapter
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.module.WrongListInfo
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.presenter.WrongListContract
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.presenter.WrongListPresenter
import com.taldabex.examination.utils.GridItemDecoration
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils

class WrongListFragment : Fragment(), WrongListContract.View {

    /**
     * Assigned only in setPresenter; any use before that call throws an uninitialized-property
     * error.
     */
    private lateinit var mPresenter: WrongListContract.Presenter
    private lateinit var mWrongListAdapter: WrongListAdapter
    /**
     * Only "paper" and "course" are handled; any other value loads nothing and ignores clicks. Set
     * it before the view is created, since initView and the adapter read it. It is kept in the
     * arguments, which a fragment the system rebuilds (after a rotation) gets back.
     */
    var mType: String
        get() = arguments?.getString("type") ?: "paper"
        set(value) { arguments = Bundle().apply { putString("type", value) } }
    /**
     * The adapter is given this same instance, so showWrongList edits it in place instead of
     * replacing it.
     */
    private val mList: MutableList<WrongListInfo> = mutableListOf()
    /**
     * showWrongList clears the list only while this is 1, so every request meant to replace the
     * list must first reset it to 1.
     */
    var page = 1
    val pageSize = 10

    init {
        // The presenter registers itself through setPresenter
        WrongListPresenter().Presenter(this)
    }

    /**
     * Runs on each return to the foreground, so the list is fetched again each time; with a null
     * majorId no request is made.
     */
    override fun onResume() {
        super.onResume()
        when (mType) {
            "paper" -> PreferHelper.userInfo.majorId?.let {
                page = 1
                mPresenter.getWrongList(mType, it, page, pageSize)
            }
            "course" -> PreferHelper.userInfo.majorId?.let {
                // Course mode never changes page, so it stays 1 and each reply replaces the whole
                // list.
                mPresenter.getWrongList(mType, it, null, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_wrong_list,
            container,
            false
        )
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // The adapter reads mType once here, so a later change to mType does not reach it.
        mWrongListAdapter = WrongListAdapter(mList, mType, context!!)
        view.findViewById<RecyclerView>(R.id.recycler_wrong_list).apply {
            layoutManager = LinearLayoutManager(context)

            // A tap does nothing unless both count and categoryName are non-null; categoryId goes
            // in the fourth argument for courses and in the fifth for papers, with null in the
            // other slot.
            mWrongListAdapter.setItemClickListener { wrongListInfo: WrongListInfo ->
                when (mType) {
                    "paper" -> wrongListInfo.count?.let {
                        wrongListInfo.categoryName?.let { name ->
                            DetailsActivity.newInstance(
                                context,
                                name,
                                it,
                                null,
                                wrongListInfo.categoryId,
                                "错题集"
                            )
                        }
                    }
                    "course" -> wrongListInfo.count?.let {
                        wrongListInfo.categoryName?.let { name ->
                            DetailsActivity.newInstance(
                                context,
                                name,
                                it,
                                wrongListInfo.categoryId,
                                null,
                                "错题集"
                            )
                        }
                    }
                }
            }
            adapter = mWrongListAdapter

            val dividerItemDecoration = GridItemDecoration(context, RecyclerView.VERTICAL)
            dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.divider
                )!!
            )
            addItemDecoration(dividerItemDecoration)
        }

        // Only paper lists get refresh and load-more handlers; course lists have none set here.
        if (mType == "paper") {
            val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            refreshLayout.setOnRefreshListener {
                // The indicator is closed after 2000 ms whether or not the reply has arrived.
                refreshLayout.finishRefresh(2000)
                page = 1
                PreferHelper.userInfo.majorId?.let {
                    mPresenter.getWrongList(mType, it, page, pageSize)
                }
            }

            refreshLayout.setOnLoadMoreListener {
                refreshLayout.finishLoadMore(2000)
                // Example: after two load-mores page is 3, so that reply is appended rather than
                // replacing the list.
                page += 1
                PreferHelper.userInfo.majorId?.let {
                    mPresenter.getWrongList(mType, it, page, pageSize)
                }
            }
        }

    }

    override fun showWrongList(mList: List<WrongListInfo>) {

        // Example: an empty reply to page 1 shows ll_default and hides the list, while an empty
        // reply to page 3 appends nothing and leaves both views as they were.
        if (page == 1) {
            this.mList.clear()
            if (mList.isNotEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_default).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recycler_wrong_list).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_default).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recycler_wrong_list).visibility =
                    View.GONE
            }
        }
        this.mList.addAll(mList)
        // Rebinds every row, because the list may have been cleared as well as extended.
        mWrongListAdapter.notifyDataSetChanged()

    }

    override fun showError(errorCode: Int, error: String) {
        ThirdUtils.showError(context!!, errorCode, error)
    }

    // A reply that comes after the user left would find no view
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.dispose()
    }

    /**
     * Called from the presenter's constructor during init, before onCreate, so mPresenter is set
     * before onResume uses it.
     */
    override fun setPresenter(presenter: WrongListContract.Presenter) {
        mPresenter = presenter
    }
}
