/*
 * Shows question details in a horizontal, one-item-per-page list for either the "错题集" or the "收藏夹"
 * set, chosen by activity.mDetailsInfo.type. onCreate asks the presenter for one detail per itemId
 * in the activity's detailsList. Each detail reaches showWrongDetailsInfo, which appends it to
 * mList and refreshes once defaultPosition shows the batch is complete. Scrolling onto the last
 * loaded item requests the next page; showWrongDetailsList and showCollectByTime append those
 * entries to detailsList and fetch each detail. The activity's mDetailsInfo is shared state, and
 * position (set by the scroll listener) indexes both detailsList and mList for the collect and
 * delete actions.
 */
package com.taldabex.examination.body.mine.detailsinfo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.adapter.DetailsInfoAdapter
import com.taldabex.examination.body.mine.detailsinfo.module.DetailsInfoItem
import com.taldabex.examination.body.mine.detailsinfo.presenter.DetailsInfoContract
import com.taldabex.examination.body.mine.detailsinfo.presenter.DetailsInfoPresenter
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.ThirdUtils

//问题详情 - 错题集/收藏夹
class DetailsInfoFragment : Fragment(), DetailsInfoContract.View {
    /**
     * Items in display order; the adapter is built on this same list, so changes here need a
     * notify call to appear.
     */
    private val mList: ArrayList<DetailsInfoItem> = ArrayList()
    /**
     * Makes the first-load scroll and collect-state setup run once; onDestroy sets it back to
     * true.
     */
    private var isFirst = true
    /**
     * Counts detail responses received so far. When a response arrives while it equals
     * detailsList.size - 1, the batch counts as complete: with 3 ids, the first two responses
     * raise it to 2, and the third sees 2 == 2 and refreshes.
     */
    private var defaultPosition = 0
    /**
     * First visible item, updated by the scroll listener; collect, delete and their callbacks all
     * act on this index.
     */
    private var position = 0
    private lateinit var mDetailsInfoAdapter: DetailsInfoAdapter
    lateinit var activity: DetailsInfoActivity
    private lateinit var mPresenter: DetailsInfoContract.Presenter

    init {
        // mPresenter is lateinit, so setPresenter must have run before onCreate uses it, or the
        // access throws.
        DetailsInfoPresenter().Presenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_details_info, container, false)
        initView(v)
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { ThirdUtils.showLoad(it) }
        // The host must be a DetailsInfoActivity, otherwise this cast throws ClassCastException.
        activity = getActivity() as DetailsInfoActivity
        // Any other type value sends no request, and the loading indicator shown above stays up.
        when (activity.mDetailsInfo.type) {
            "错题集" -> {
                for (i in 0 until activity.mDetailsInfo.detailsList.size) {
                    activity.mDetailsInfo.detailsList[i].itemId?.let {
                        mPresenter.getWrongDetailsInfo(
                            it
                        )
                    }
                }
            }
            "收藏夹" -> {
                for (i in 0 until activity.mDetailsInfo.detailsList.size) {
                    activity.mDetailsInfo.detailsList[i].itemId?.let {
                        mPresenter.getCollectDetailsInfo(
                            it
                        )
                    }
                }
            }
        }
    }

    private fun initView(v: View) {
        mDetailsInfoAdapter = DetailsInfoAdapter(mList, v.context)
        val pager = PagerSnapHelper()
        val mRecyclerView = v.findViewById<RecyclerView>(R.id.recycler_details_info)
        mRecyclerView.setItemViewCacheSize(mList.size)
        // Clears any fling listener because PagerSnapHelper.attachToRecyclerView throws if one is
        // already set.
        mRecyclerView.onFlingListener = null
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mRecyclerView.adapter = mDetailsInfoAdapter

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mRecyclerView.layoutManager is LinearLayoutManager) {
                    val linearLayoutManager =
                        mRecyclerView.layoutManager as LinearLayoutManager
                    // The title is 1-based, so item 0 is shown as 1.
                    position = linearLayoutManager.findFirstVisibleItemPosition()
                    activity.getTitle(position + 1)
                    // Reached the last loaded item while more remain: load the next page
                    if (position == activity.mDetailsInfo.detailsList.size - 1
                        && activity.mDetailsInfo.detailsList.size < activity.mDetailsInfo.num
                    ) {
                        mRecyclerView.context?.let { ThirdUtils.showLoad(it) }
                        activity.mDetailsInfo.page += 1
                        when (activity.mDetailsInfo.type) {
                            "错题集" -> {
                                mPresenter.getWrongDetailsList(
                                    activity.mDetailsInfo.courseId,
                                    activity.mDetailsInfo.paperId,
                                    null,
                                    activity.mDetailsInfo.page,
                                    activity.mDetailsInfo.pageSize
                                )
                            }
                            "收藏夹" -> {
                                mPresenter.getCollectByTime(
                                    activity.mDetailsInfo.courseId,
                                    null,
                                    activity.mDetailsInfo.page,
                                    activity.mDetailsInfo.pageSize
                                )
                            }
                        }
                    }
                    // A blank or "0" collectCount means not collected; any other value means
                    // collected.
                    if (mList[position].collectCount.isNullOrBlank()) {
                        activity.getChoice("collect", false)
                    } else {
                        if (mList[position].collectCount == "0") {
                            activity.getChoice("collect", false)
                        } else {
                            activity.getChoice("collect", true)
                        }
                    }
                }
            }
        })
        // Attached last, once the layout manager and fling listener are set, so each swipe settles
        // on exactly one item.
        pager.attachToRecyclerView(mRecyclerView)
    }

    override fun showWrongDetailsInfo(
        id: Int,
        mDetailsInfoItem: DetailsInfoItem
    ) {
        // The id is stored on the item so the later sort can order mList by it.
        mDetailsInfoItem.id = id
        mList.add(mDetailsInfoItem)
        if (defaultPosition == activity.mDetailsInfo.detailsList.size - 1) {
            if (mList.size > 1)
                // Sorting once the batch is complete gives mList a fixed descending-id order,
                // whatever order the items were added in.
                mList.sortByDescending { it.id }
            mDetailsInfoAdapter.notifyDataSetChanged()
            if (isFirst) {
                // Uses the activity's starting index for the initial collect state and scroll.
                // This runs only on the first complete batch.
                if (mList[activity.mDetailsInfo.index].collectCount == "0") {
                    activity.getChoice("collect", false)
                } else {
                    activity.getChoice("collect", true)
                }
                requireView().findViewById<RecyclerView>(R.id.recycler_details_info)
                    .scrollToPosition(activity.mDetailsInfo.index)
                isFirst = false
            }
        } else {
            // Not the last expected response yet, so only the counter moves on.
            defaultPosition++
        }

    }

    /**
     * This parameter shadows the mList field; it holds the newly fetched page of entries, not the
     * displayed items.
     */
    override fun showWrongDetailsList(mList: List<DetailsInfo>) {
        for (i in mList.indices) {
            mList[i].itemId?.let {
                // Raised together with the add below so that defaultPosition keeps pace with
                // detailsList.size.
                defaultPosition++
                activity.mDetailsInfo.detailsList.add(mList[i])
                mPresenter.getWrongDetailsInfo(it)
            }
        }
    }

    override fun showCollectByTime(mList: List<DetailsInfo>) {
        for (i in mList.indices) {
            mList[i].itemId?.let {
                defaultPosition++
                activity.mDetailsInfo.detailsList.add(mList[i])
                mPresenter.getCollectDetailsInfo(it)
            }
        }
    }

    override fun showAddCollect(msg: String) {
        ThirdUtils.showShort(msg)
        // Updates the local flag so scrolling back to this item shows it as collected without a
        // reload.
        mList[position].collectCount = "1"
        LogUtils.e(position)
        LogUtils.e(mList[position].collectCount)
        activity.getChoice("collect", true)
    }

    override fun showDeleteWrong(msg: String) {
        ThirdUtils.showShort(msg)
        // Lowers the total so the next-page check in the scroll listener compares against the
        // reduced count.
        activity.mDetailsInfo.num -= 1
        // detailsList and mList are removed at the same position to keep them index-aligned;
        // position indexes both.
        activity.mDetailsInfo.detailsList.removeAt(position)
        // One response fewer is expected, so defaultPosition keeps equal to size - 1.
        defaultPosition -= 1
        activity.getTitle(position + 1)
        // Tells other screens that an entry was removed.
        BusUtils.post("delete")
        mList.removeAt(position)
        // After the last item is deleted the list shows the new last one, so position follows it.
        if (position == mList.size && position > 0) position -= 1
        mDetailsInfoAdapter.notifyDataSetChanged()
    }

    /**
     * Any presenter error is shown through ThirdUtils, with a context only while the fragment is
     * attached.
     */
    override fun showError(code: Int, msg: String) {
        context?.let {
            ThirdUtils.showError(
                it, code, msg
            )
        }
    }

    override fun setPresenter(presenter: DetailsInfoContract.Presenter) {
        mPresenter = presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops loaded items so a recreated view starts empty and runs the first-load setup again.
        mList.clear()
        isFirst = true
    }

    /**
     * A collect request needs all four ids of the current entry; if any one is null, nothing is
     * sent.
     */
    fun getCollect() {
        val recordId = activity.mDetailsInfo.detailsList[position].recordId
        if (recordId != null) {
            val paperId = activity.mDetailsInfo.detailsList[position].paperId
            if (paperId != null) {
                val paperQuestionTypeId =
                    activity.mDetailsInfo.detailsList[position].paperQuestionTypeId
                if (paperQuestionTypeId != null) {
                    val paperQuestionId =
                        activity.mDetailsInfo.detailsList[position].paperQuestionId
                    if (paperQuestionId != null) {
                        mPresenter.getAddCollect(
                            recordId, paperId, paperQuestionTypeId, paperQuestionId
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks the delete call by set type, using the current entry's itemId; a null itemId sends
     * nothing.
     */
    fun getDelete() {
        when (activity.mDetailsInfo.type) {
            "错题集" -> {
                activity.mDetailsInfo.detailsList[position].itemId?.let {
                    mPresenter.getDeleteWrong(
                        it
                    )
                }
            }
            "收藏夹" -> {
                activity.mDetailsInfo.detailsList[position].itemId?.let {
                    mPresenter.getDeleteCollect(
                        it
                    )
                }
            }
        }
    }
}
