/*
 * Shows the host activity's question list as horizontal, one-page-at-a-time cards and keeps the
 * activity told which question is current. Each scroll-state change takes the first visible page
 * as the current position, caches a DetailsInfo for it and sets the activity's "error" and
 * "collect" choices from that page's counts. The activity reads this state through getDetailsInfo
 * and getDetailsIndex. It steers the list back through getChoiceQuestion, which overrides the
 * cached info, and through two methods that smooth-scroll to a question or sub-question by id. All
 * lookups index the activity's mQuestionDetails directly, so that list must not be empty.
 */
package com.taldabex.examination.features.examination.question.details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.adapter.DetailsAdapter
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.utils.BusUtils

class QuestionPaperDetailsFragment : Fragment() {

    /**
     * Set in onCreate, before onCreateView runs initView; the cast fails if the fragment is hosted
     * by any other activity.
     */
    private lateinit var questionActivity: QuestionPaperDetailsActivity
    private lateinit var mDetailsAdapter: DetailsAdapter
    /**
     * Cached info for the current page, written by the scroll listener and by getChoiceQuestion,
     * read by getDetailsInfo.
     */
    private lateinit var mDetailsInfo: DetailsInfo
    /**
     * Sub-question id from the last getChoiceQuestion call; it is never reset, but it is used only
     * when the current reading page contains it.
     */
    private var childId: String? = null
    /**
     * Page index kept as text and parsed again by each lookup; only the scroll listener sets it.
     */
    private lateinit var position: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        questionActivity = activity as QuestionPaperDetailsActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_question_paper_details, container, false)
        initView(root)
        return root
    }

    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    private fun initView(root: View) {
        val mQuestionDetails = questionActivity.mQuestionDetails
        mDetailsAdapter = DetailsAdapter(mQuestionDetails, context!!)
        val pageHelper = PagerSnapHelper()
        val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_question_details).apply {
            // Keeps one off-screen page in the view cache beyond the shared pool.
            setItemViewCacheSize(1)
            // Cleared because attaching the PagerSnapHelper below throws if a fling listener is
            // already set.
            onFlingListener = null
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = mDetailsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on each state change of a swipe (dragging, settling, idle); while moving,
                // the first visible item can still be the page being left, so the values written
                // at idle are the ones that last.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (layoutManager is LinearLayoutManager) {
                        position =
                            (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                                .toString()
                        // The template decides whether DetailsInfo carries a sub-question id.
                        when (questionActivity.mQuestionDetails[position.toInt()].template) {
                            "reading_comprehension" -> {
                                // A sub-question of this page picked through getChoiceQuestion
                                // wins. Otherwise the first sub-question of the page is used; a
                                // pick made on another reading page does not carry over.
                                mDetailsInfo = if (childId.isNullOrBlank() || questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.examPaperSecondaryQuestionList.none { it.id == childId }) {
                                    // Index 0 requires the reading page to have at least one
                                    // sub-question.
                                    DetailsInfo(
                                        questionActivity.mQuestionDetails[position.toInt()].questionTypeName,
                                        questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.id,
                                        questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.examPaperSecondaryQuestionList[0].id
                                    )
                                } else {
                                    DetailsInfo(
                                        questionActivity.mQuestionDetails[position.toInt()].questionTypeName,
                                        questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.id,
                                        childId
                                    )
                                }
                            }
                            else -> {
                                // Non-reading pages carry no sub-question id.
                                mDetailsInfo = DetailsInfo(
                                    questionActivity.mQuestionDetails[position.toInt()].questionTypeName,
                                    questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.id,
                                    null
                                )
                            }
                        }
                        // Logs the raw mistakes count at error level on every scroll-state change.
                        LogUtils.e(questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.mistakesCount)
                        // The toggle is on only for a non-blank count other than "0": null, "" or
                        // "0" give false, while "3" or "00" give true.
                        when {
                            questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.mistakesCount.isNullOrBlank() -> {
                                questionActivity.getChoice("error", false)
                            }
                            questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.mistakesCount == "0" -> {
                                questionActivity.getChoice("error", false)
                            }
                            else -> {
                                questionActivity.getChoice("error", true)
                            }
                        }
                        when {
                            // Same rule for the collect count: null, blank or "0" turn the collect
                            // choice off, any other text turns it on.
                            questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.collectCount.isNullOrBlank() -> {
                                questionActivity.getChoice("collect", false)
                            }
                            questionActivity.mQuestionDetails[position.toInt()].paperQuestionList.collectCount == "0" -> {
                                questionActivity.getChoice("collect", false)
                            }
                            else -> {
                                questionActivity.getChoice("collect", true)
                            }
                        }
                    }
                }
            })
        }
        // Makes each fling or drag settle on exactly one whole page.
        pageHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * Returns the cached info, or builds page 0's info on the fly without storing it, so
     * mDetailsInfo stays unset until a scroll or getChoiceQuestion.
     */
    fun getDetailsInfo(): DetailsInfo {
        if (this::mDetailsInfo.isInitialized) {
            return mDetailsInfo
        } else {
            // Nothing scrolled yet: describe the first question without caching it
            return when (questionActivity.mQuestionDetails[0].template) {
                "reading_comprehension" -> {
                    DetailsInfo(
                        questionActivity.mQuestionDetails[0].questionTypeName,
                        questionActivity.mQuestionDetails[0].paperQuestionList.id,
                        questionActivity.mQuestionDetails[0].paperQuestionList.examPaperSecondaryQuestionList[0].id
                    )
                }
                else -> {
                    DetailsInfo(
                        questionActivity.mQuestionDetails[0].questionTypeName,
                        questionActivity.mQuestionDetails[0].paperQuestionList.id,
                        null
                    )
                }
            }

        }
    }

    /**
     * Index of the page last seen by the scroll listener, or 0 before any scroll-state change; the
     * jump methods change it only through the scroll states their smooth scrolls produce.
     */
    fun getDetailsIndex(): Int {
        return if (this::position.isInitialized) {
            position.toInt()
        } else {
            0
        }
    }

    /**
     * Expects a serializable DetailsInfo under the key "DetailsInfo" and fails on the cast if it
     * is missing. The cached info is replaced at once, and its childId is remembered for later
     * scrolls onto the reading page that contains it.
     */
    fun getChoiceQuestion(param: Bundle) {
        val reading = param.getSerializable("DetailsInfo") as DetailsInfo
        childId = reading.childId
        mDetailsInfo = reading
    }

    /**
     * Scrolls to each page whose question id matches without breaking. Each startSmoothScroll
     * stops a running one, so with duplicate ids the last match wins.
     */
    fun getChoiceQuestionOtherQuestion(param: String) {
        for (i in 0 until questionActivity.mQuestionDetails.size) {
            if (questionActivity.mQuestionDetails[i].paperQuestionList.id == param) {
                val linearSmoothScroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            return SNAP_TO_START
                        }
                    }
                linearSmoothScroller.targetPosition = i
                // requireView throws if this is called while the fragment has no view.
                requireView().findViewById<RecyclerView>(R.id.recycler_question_details).layoutManager!!.startSmoothScroll(
                    linearSmoothScroller
                )
            }
        }
    }

    /**
     * Looks for the id among every page's sub-questions, whatever the template. On a match at page
     * i, sub-question j, it scrolls the outer list to i, then the inner reading list to j.
     */
    fun getChoiceQuestionReadQuestion(param: String) {
        for (i in 0 until questionActivity.mQuestionDetails.size) {
            for (j in 0 until questionActivity.mQuestionDetails[i].paperQuestionList.examPaperSecondaryQuestionList.size) {
                if (questionActivity.mQuestionDetails[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == param) {
                    val recyclerOuter = requireView().findViewById<RecyclerView>(R.id.recycler_question_details)
                    recyclerOuter.layoutManager!!.startSmoothScroll(
                        object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }.apply {
                            targetPosition = i
                        }
                    )
                    // After the outer list has laid out, scroll the inner reading list to the sub-question
                    recyclerOuter.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        // Layout passes can fire before page i is on screen; the early return
                        // below keeps the listener registered so a later pass tries again.
                        override fun onGlobalLayout() {
                            when (questionActivity.mQuestionDetails[i].template) {
                                "reading_comprehension" -> {
                                    // findViewById also matches the view it is called on, so this
                                    // lookup returns recyclerOuter itself and asks its own layout
                                    // manager for page i.
                                    val viewByPosition =
                                        recyclerOuter.findViewById<RecyclerView>(R.id.recycler_question_details)!!.layoutManager!!.findViewByPosition(
                                            i
                                        ) ?: return  // the page is not laid out yet: wait for a later layout
                                    // The page's view must contain the reading list with id
                                    // recycle_question_reading.
                                    viewByPosition.findViewById<RecyclerView>(R.id.recycle_question_reading)!!.layoutManager!!.startSmoothScroll(object : LinearSmoothScroller(recyclerOuter.context) {
                                        override fun getVerticalSnapPreference(): Int {
                                            return SNAP_TO_START
                                        }
                                    }.apply {
                                        // j is the sub-question's index in the page's secondary
                                        // question list.
                                        targetPosition = j
                                    })
                                }
                            }
                            // Removed once the inner scroll has started, so it runs once per
                            // request. For other templates the listener only removes itself.
                            recyclerOuter.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }
    }
}
