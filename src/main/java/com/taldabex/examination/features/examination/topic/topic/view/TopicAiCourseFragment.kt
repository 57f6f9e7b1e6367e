/*
 * Shows an exam as horizontal, one-page-at-a-time question pages over the host activity's
 * mTopicList, and records the student's answers and picture paths into the activity's mExamList.
 * Answer changes arrive as RxBus events handled on the main thread, and each is turned into an id
 * plus text or url for getUpdateAnswer, which searches every question group by type. Adding a
 * picture is a chain of steps: a click or a "ReadingPic" event sets isRead and the target
 * question, a source dialog launches PhotoUtils, and onActivityResult then adds the path to the
 * on-screen holder of that target. A scroll listener keeps mDetailsInfo pointed at the current
 * page for getDetailsInfo. The fragment must be hosted by TopicAiCourseActivity, and bus handlers
 * run only between onStart and onDestroy.
 */
package com.taldabex.examination.features.examination.topic.topic.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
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
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.topic.module.PaperQuestionItem
import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem
import com.taldabex.examination.features.examination.topic.module.tidy.RadioInfo
import com.taldabex.examination.features.examination.topic.module.tidy.ReadExamInfo
import com.taldabex.examination.features.examination.topic.module.tidy.ReadingShortInfo
import com.taldabex.examination.features.examination.topic.module.tidy.ShortAnswerInfo
import com.taldabex.examination.features.examination.topic.module.tidy.TopicList
import com.taldabex.examination.features.examination.topic.topic.adapter.exam.ExamAdapter
import com.taldabex.examination.features.examination.topic.topic.adapter.exam.viewholder.ExamViewHolder
import com.taldabex.examination.features.examination.topic.topic.adapter.pic.PicAdapter
import com.taldabex.examination.features.examination.topic.topic.adapter.readexam.viewholder.ReadingExamViewHolder
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.PhotoUtils
import java.io.File

/**
 * All question and answer lists live in the host activity, and the fragment keeps only which
 * question the next picture or answer refers to.
 */
class TopicAiCourseFragment : Fragment() {
    /**
     * Built in onCreate over activity.mTopicList, so index i in mTopicList is adapter position i
     * in every findViewHolderForAdapterPosition lookup below.
     */
    lateinit var mExamAdapter: ExamAdapter
    /**
     * Set by the scroll listener or the "DetailsInfo" event, and unset until one of them runs;
     * getDetailsInfo falls back to page 0 in that case.
     */
    private lateinit var mDetailsInfo: DetailsInfo
    // JVM getter renamed so it does not clash with Fragment.getActivity()
    @get:JvmName("getActivity_2")
    lateinit var activity: TopicAiCourseActivity
    /**
     * Launches the camera or picker and resolves the resulting file or path in onActivityResult.
     */
    private lateinit var mPhotoUtils: PhotoUtils
    /**
     * Target of the next plain short-answer picture, set only by onUploadPic; getPicSize,
     * getAddPic and a non-reading "ExamPic" event need it set first.
     */
    private lateinit var mPaperQuestionItem: PaperQuestionItem
    /**
     * Chooses the short_answer branch in getUpdateAnswer: true after a "ShortAnswer" event writes
     * text, and false after "ExamPic" appends an image url.
     */
    private var isText = false
    /**
     * Index of the first visible page, kept as a String and turned back into an Int before each
     * list access.
     */
    private lateinit var position: String
    /**
     * Target sub-question of the next reading picture, set only by the "ReadingPic" event.
     */
    private lateinit var mSubQuestionsItem: SubQuestionsItem
    /**
     * True after "ReadingPic" and false after onUploadPic, so the picture that comes back goes to
     * the reading holder or the plain holder, and getExamPic picks mSubQuestionsItem or
     * mPaperQuestionItem as the id.
     */
    private var isRead = false
    /**
     * Id of the sub-question last received on the "DetailsInfo" tag. When it is none of the reading
     * page's sub-questions, the first sub-question is used.
     */
    private var childId: String? = null


    /**
     * Creates the adapter here, before onCreateView, because initView attaches mExamAdapter to the
     * list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if any other activity hosts this fragment.
        activity = super.getActivity() as TopicAiCourseActivity
        mPhotoUtils = PhotoUtils(activity)
        mExamAdapter =
            ExamAdapter(activity.mTopicList, requireContext())
    }

    override fun onStart() {
        super.onStart()
        // From here on, the @Subscribe methods receive bus events on the main thread.
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_topic, container, false)
        initView(view)
        return view
    }

    /**
     * Sets up the horizontal pager, the picture click handlers and the scroll tracking that feeds
     * mDetailsInfo.
     */
    private fun initView(view: View) {
        val mPagerSnapHelper = PagerSnapHelper()
        val recyclerTopic = view.findViewById<RecyclerView>(R.id.recycler_topic)
        val mLinearLayoutManager = LinearLayoutManager(recyclerTopic.context)
        // With one cached view per question, a page that is paged away and back can be reused
        // without rebinding, which keeps the pictures added directly to its holder.
        recyclerTopic.setItemViewCacheSize(activity.mTopicList.size)
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
        // already set, so it is cleared before the attach at the end of this method.
        recyclerTopic.onFlingListener = null
        mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerTopic.layoutManager = mLinearLayoutManager
        mExamAdapter.setItemClickListener(object : ExamAdapter.OnItemClickListener {
            // Records the target before the dialog opens, because the picture returns later
            // through onActivityResult and needs isRead and mPaperQuestionItem to find its holder.
            override fun onUploadPic(item: TopicList) {
                mPaperQuestionItem = item.paperQuestionList
                isRead = false
                // Allows at most 6 pictures per question: with 5 in the holder the dialog opens,
                // and with 6 nothing happens. A count of 0 from a missing holder does not block
                // it.
                if (getPicSize() < 6) {
                    AlertDialog.Builder(recyclerTopic.context)
                        .setItems(arrayOf("拍照", "相册")) { _, which ->
                            if (which == 0) {
                                // The first dialog entry opens the camera, and any other entry
                                // opens the picker.
                                mPhotoUtils.intentToCamera()
                            } else {
                                mPhotoUtils.intentToPick()
                            }
                        }.create().show()
                }
            }

        })

        mExamAdapter.setTopicSimpleClickListener(object : PicAdapter.OnItemClickListener {
            override fun onPictureClick(item: TopicList, url: String) {
                TODO("Not yet implemented")
            }

            override fun onDeletePicture(item: TopicList, url: String, position: Int) {
                // Called when a picture is removed from a plain short-answer page.
                deletePicture(item, url, position)
            }
        })
        recyclerTopic.adapter = mExamAdapter
        recyclerTopic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // On every scroll state change, rebuilds mDetailsInfo for the first visible page. With
            // the snap helper this is normally the page on screen.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (recyclerTopic.layoutManager is LinearLayoutManager) {
                    val layoutManager =
                        recyclerTopic.layoutManager as LinearLayoutManager
                    position = layoutManager.findFirstVisibleItemPosition().toString()
                    //判断是题目还是标题
                    val template = activity.mTopicList[position.toInt()].template
                    //判断不是阅读理解题
                    mDetailsInfo = if (template != "reading_comprehension") {
                        DetailsInfo(
                            activity.mTopicList[position.toInt()].questionTypeName,
                            activity.mTopicList[position.toInt()].paperQuestionList.id,
                            null
                        )
                    } else {
                        // Example: with sub-question ids [a, b] and childId b, b is kept; with
                        // childId null or c, sub-question a at index 0 is used.
                        if (activity.mTopicList[position.toInt()].paperQuestionList.examPaperSecondaryQuestionList.none { it.id == childId }) {
                            DetailsInfo(
                                activity.mTopicList[position.toInt()].questionTypeName,
                                activity.mTopicList[position.toInt()].paperQuestionList.id,
                                activity.mTopicList[position.toInt()].paperQuestionList.examPaperSecondaryQuestionList[0].id
                            )
                        } else {
                            DetailsInfo(
                                activity.mTopicList[position.toInt()].questionTypeName,
                                activity.mTopicList[position.toInt()].paperQuestionList.id,
                                childId
                            )
                        }

                    }

                }
            }
        })
        // Attached last, after the fling listener was cleared above, so each swipe settles on
        // exactly one page.
        mPagerSnapHelper.attachToRecyclerView(recyclerTopic)
    }

    /**
     * Returns the last tracked details. Before any scroll or "DetailsInfo" event, it builds them
     * from page 0 by the same template rule, using that page's first sub-question for a reading
     * page.
     */
    fun getDetailsInfo(): DetailsInfo {
        return if (::mDetailsInfo.isInitialized) {
            mDetailsInfo
        } else {
            val template = activity.mTopicList[0].template
            //判断不是阅读理解题
            if (template != "reading_comprehension") {
                DetailsInfo(
                    activity.mTopicList[0].questionTypeName,
                    activity.mTopicList[0].paperQuestionList.id,
                    null
                )
            } else {
                DetailsInfo(
                    activity.mTopicList[0].questionTypeName,
                    activity.mTopicList[0].paperQuestionList.id,
                    activity.mTopicList[0].paperQuestionList.examPaperSecondaryQuestionList[0].id
                )
            }

        }
    }

    /**
     * Tag "DetailsInfo": the bundle must hold a DetailsInfo under key "DetailsInfo". childId is
     * kept so the next scroll onto its reading page keeps this sub-question.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("DetailsInfo")])
    fun getChoiceQuestion(bundleData: Bundle) {
        val detailsInfo = bundleData.getSerializable("DetailsInfo") as DetailsInfo
        childId = detailsInfo.childId
        mDetailsInfo = detailsInfo
    }


    /**
     * When PhotoUtils had to ask for a permission first, a granted result re-launches the camera
     * or picker. Only the first grant result is read, and any other code goes to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == mPhotoUtils.REQUEST_PERMISSION_CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPhotoUtils.intentToCamera()
            return
        }
        if (requestCode == mPhotoUtils.REQUEST_PERMISSION_PHOTO && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPhotoUtils.intentToPick()
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture or pick adds nothing. Code 4098 reads the
     * file from PhotoUtils.getPicture(), and code 4097 reads a path from the returned Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            //获取拍照完至相册后图片的Url
            refreshPictures()
            return
        }
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            //获取相册后图片的Url
            val imageUrl: String = mPhotoUtils.getImageUrl(data)
            refreshPictures(imageUrl)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Posts the absolute path on "uploadPic" and shows it in the holder that isRead selects.
     * mExamList is not changed here; getUpdateAnswer adds image urls only when an "ExamPic" event
     * arrives.
     */
    private fun refreshPictures() {
        val mPictureFile: File = mPhotoUtils.getPicture()
        if (mPictureFile.exists()) {
            BusUtils.post("uploadPic", mPictureFile.absolutePath)
            if (isRead) {
                getAddPicRead(mPictureFile.absolutePath)
            } else {
                getAddPic(mPictureFile.absolutePath)
            }
        }
    }

    /**
     * If the returned string names no existing file, nothing is posted or shown.
     */
    private fun refreshPictures(url: String) {
        val mPictureFile: File = File(url)
        if (mPictureFile.exists()) {
            BusUtils.post("uploadPic", url)
            if (isRead) {
                getAddPicRead(url)
            } else {
                getAddPic(url)
            }
        }
    }


    /**
     * Removes the picture from the on-screen holder by url and from the matching short_answer
     * entry in mExamList by index. Both must name the same picture, or the two lists drift apart.
     * The holder is found through the id of the picture's question.
     */
    fun deletePicture(item: TopicList, url: String, position: Int) {
        // The holder is updated first, and then every short_answer entry whose id matches has
        // index position removed. An entry with null imgs is skipped, and an index past the end
        // throws IndexOutOfBoundsException.
        getDeletePic(item.paperQuestionList.id, url)
        for (i in activity.mExamList.indices) {
            if (activity.mExamList[i].type != null) {
                if (activity.mExamList[i].type == "short_answer") {
                    for (k in activity.mExamList[i].examAppQuestionBoList.indices) {
                        if (activity.mExamList[i].examAppQuestionBoList[k].id == item.paperQuestionList.id) {
                            activity.mExamList[i].examAppQuestionBoList[k].imgs?.removeAt(
                                position
                            )
                        }
                    }

                }
            }
        }
        // Logs the whole answer list as JSON after each change.
        LogUtils.e(Gson().toJson(activity.mExamList))
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ReadDeletePic")])
    fun getDeleteReadPic(bundleData: Bundle) {
        LogUtils.e("1")
        val readingShortInfo = bundleData.getSerializable("ReadingPicInfo") as ReadingShortInfo
        getDeletePicRead(readingShortInfo.mSubQuestionsItem.id, readingShortInfo.url)
        for (i in activity.mExamList.indices) {
            if (activity.mExamList[i].type != null) {
                if (activity.mExamList[i].type == "reading_comprehension") {
                    for (k in activity.mExamList[i].examAppQuestionBoList.indices) {
                        // Uses !!, so a reading group entry whose sub-question list is null throws
                        // NullPointerException.
                        for (j in activity.mExamList[i].examAppQuestionBoList[k].examAppSecondaryQuestionBoList!!.indices) {
                            if (activity.mExamList[i].examAppQuestionBoList[k].examAppSecondaryQuestionBoList?.get(
                                    j
                                )?.id == readingShortInfo.mSubQuestionsItem.id
                            ) {
                                // A null position still removes the url from the holder but leaves
                                // mExamList unchanged.
                                if (readingShortInfo.position != null) {
                                    activity.mExamList[i].examAppQuestionBoList[k].examAppSecondaryQuestionBoList?.get(
                                        j
                                    )?.imgs?.removeAt(
                                        readingShortInfo.position
                                    )
                                }

                            }
                        }

                    }

                }
            }
        }
        LogUtils.e(Gson().toJson(activity.mExamList))
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ExamPic")])
    fun getExamPic(url: String) {
        isText = false
        if (isRead) {
            getUpdateAnswer(mSubQuestionsItem.id, null, url)
        } else {
            getUpdateAnswer(mPaperQuestionItem.id, null, url)

        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("Radio")])
    fun getRadio(bundleData: Bundle) {
        val radioInfo = bundleData.getSerializable("RadioInfo") as RadioInfo
        val id = radioInfo.mPaperQuestionItem.id
        var options = radioInfo.mPaperQuestionItem.item?.get(radioInfo.position)?.option
        getUpdateAnswer(id, options, null)

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("Checkbox")])
    fun getCheckbox(bundleData: Bundle) {
        val paperQuestionItem =
            bundleData.getSerializable("PaperQuestionItem") as PaperQuestionItem
        var answer = ""
        for (i in paperQuestionItem.item!!.indices) {
            if (paperQuestionItem.item[i].isCheck) {
                answer += paperQuestionItem.item[i].option
            }
        }
        LogUtils.e(answer)
        getUpdateAnswer(paperQuestionItem.id, answer, null)

    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ShortAnswer")])
    fun getShortAnswer(bundleData: Bundle) {
        // Must be set before getUpdateAnswer, whose short_answer branch reads it to store text.
        isText = true
        val shortAnswerInfo = bundleData.getSerializable("ShortAnswerInfo") as ShortAnswerInfo
        getUpdateAnswer(shortAnswerInfo.id, shortAnswerInfo.text, null)
    }

    //更新阅读理解题的多选答案

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ReadCheckbox")])
    fun getReadCheckbox(bundleData: Bundle) {
        val subQuestionsItem = bundleData.getSerializable("SubQuestionsItem") as SubQuestionsItem
        var answer = ""
        var result = ""
        // Unlike getCheckbox, joins the options with commas: A and C checked gives "A,C," and then
        // "A,C" after the trailing comma is cut. With none checked the answer stays "".
        for (i in subQuestionsItem.item!!.indices) {
            if (subQuestionsItem.item[i].isCheck) {
                result += subQuestionsItem.item[i].option + ","
            }
        }
        if (!result.isNullOrBlank()) {
            answer = result.substring(0, result.length - 1)
        }
        getUpdateAnswer(subQuestionsItem.id, answer, null)
    }

    //更新阅读理解单选答案

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ReadingRadioItem")])
    fun getReadingRadioItem(bundleData: Bundle) {
        val readExamInfo = bundleData.getSerializable("ReadExamInfo") as ReadExamInfo
        // Same as getRadio, but the option comes from a reading sub-question's items.
        val id = readExamInfo.mSubQuestionsItem.id
        val options = readExamInfo.mSubQuestionsItem.item?.get(readExamInfo.position)?.option
        getUpdateAnswer(id, options, null)
    }

    /**
     *更新答案
     * @param url 图片路径 判断/不为空的话就是图片 为空的话就是文本内容
     */
    private fun getUpdateAnswer(id: String?, options: String?, url: String?) {
        // Scans every group without stopping at the first match, so each entry with this id is
        // updated. Groups with a null type or an unlisted type are ignored.
        for (i in activity.mExamList.indices) {
            if (activity.mExamList[i].type != null) {
                when (activity.mExamList[i].type) {
                    "radio_choose", "judge" -> {
                        // Overwrites the answer, so a later selection replaces an earlier one.
                        for (k in activity.mExamList[i].examAppQuestionBoList.indices) {
                            if (activity.mExamList[i].examAppQuestionBoList[k].id == id) {
                                activity.mExamList[i].examAppQuestionBoList[k].answer = (
                                    options
                                )
                            }
                        }
                    }
                    "checkbox_choose" -> {
                        for (k in activity.mExamList[i].examAppQuestionBoList.indices) {
                            if (activity.mExamList[i].examAppQuestionBoList[k].id == id) {
                                activity.mExamList[i].examAppQuestionBoList[k].answer = (
                                    options
                                )
                            }
                        }
                    }
                    "reading_comprehension" -> {
                        for (k in activity.mExamList[i].examAppQuestionBoList.indices) {
                            // The !! throws NullPointerException for a reading group entry with no
                            // sub-question list; ids are compared against the sub-questions, not
                            // the parent.
                            for (j in activity.mExamList[i].examAppQuestionBoList[k].examAppSecondaryQuestionBoList!!.indices) {
                                if (activity.mExamList[i].examAppQuestionBoList[k].examAppSecondaryQuestionBoList?.get(
                                        j
                                    )?.id == id
                                ) {
                                    // Picture updates pass a null options, so only an update without
                                    // a picture sets the sub-question's answer.
                                    if (url.isNullOrBlank()) {
                                        activity.mExamList[i].examAppQuestionBoList[k].examAppSecondaryQuestionBoList?.get(
                                            j
                                        )?.answer = (
                                            options
                                        )
                                    }
                                    if (!url.isNullOrBlank()) {
                                        activity.mExamList[i].examAppQuestionBoList[k].examAppSecondaryQuestionBoList?.get(
                                            j
                                        )?.imgs?.add(url)
                                    }
                                }
                            }
                        }
                    }
                    "short_answer" -> {
                        // Uses isText, not the arguments, to choose the branch. Text writes
                        // options even when null, and an image is appended only when url is not
                        // blank.
                        for (k in activity.mExamList[i].examAppQuestionBoList.indices) {
                            if (activity.mExamList[i].examAppQuestionBoList[k].id == id) {
                                if (isText) {
                                    activity.mExamList[i].examAppQuestionBoList[k].answer = (
                                        options
                                    )
                                } else {
                                    if (!url.isNullOrBlank()) {
                                        activity.mExamList[i].examAppQuestionBoList[k].imgs?.add(
                                            url
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }

            }
        }
        LogUtils.e(Gson().toJson(activity.mExamList))
    }

    //跳转到指定题目

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ChoiceQuestion")])
    fun getChoiceQuestionOther(id: String) {
        for (i in activity.mTopicList.indices) {
            if (activity.mTopicList[i].paperQuestionList.id == id) {
                val smoothScroller: RecyclerView.SmoothScroller =
                    object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_START
                        }
                    }
                smoothScroller.targetPosition = i
                val topicRecycler = requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                topicRecycler.layoutManager!!.startSmoothScroll(smoothScroller)
            }
        }
    }


    //阅读理解题跳转到指定位置
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ChoiceQuestionRead")])
    fun getChoiceQuestionRead(id: String) {
        // Handles "ChoiceQuestionRead": finds page i and sub-question index j whose id matches,
        // scrolls the pager to page i, and then scrolls that page's inner reading list to j.
        for (i in activity.mTopicList.indices) {
            for (j in activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.indices) {
                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == id) {
                    val smoothScroller: RecyclerView.SmoothScroller =
                        object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                return LinearSmoothScroller.SNAP_TO_START
                            }
                        }
                    smoothScroller.targetPosition = i
                    val topicRecycler = requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                    topicRecycler.layoutManager!!.startSmoothScroll(smoothScroller)
                    // The inner reading list exists only after page i is laid out, so the inner
                    // scroll waits for a global layout with page i in it. The listener then removes
                    // itself, so it scrolls once per call.
                    topicRecycler.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val template = activity.mTopicList[i].template
                            //判断是阅读理解题
                            if (template == "reading_comprehension") {
                                // View.findViewById returns the view itself when its id matches,
                                // so this is topicRecycler again.
                                val recyclerList = topicRecycler.findViewById<RecyclerView>(
                                    R.id.recycler_topic
                                )
                                // If page i is not laid out yet, this returns before the listener
                                // is removed, so it tries again on the next global layout.
                                val pageView =
                                    recyclerList.layoutManager!!.findViewByPosition(i) ?: return
                                val linearSmoothScroller = object : LinearSmoothScroller(
                                    topicRecycler.context
                                ) {
                                    override fun getVerticalSnapPreference(): Int {
                                        return LinearSmoothScroller.SNAP_TO_START
                                    }
                                }
                                // j is used as the inner adapter position, so the inner list must
                                // keep the order of examPaperSecondaryQuestionList.
                                linearSmoothScroller.targetPosition = j
                                pageView.findViewById<RecyclerView>(R.id.recycle_topic_exam_reading).layoutManager!!.startSmoothScroll(
                                    linearSmoothScroller
                                )
                            }
                            // Also removed when the page is not a reading page, so the listener
                            // never runs again.
                            topicRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        }


                    })
                }

            }

        }
    }


    /**
     *获取图片数量
     */
    fun getPicSize(): Int {
        var picNum = 0
        for (i in activity.mTopicList.indices) {
            if (activity.mTopicList[i].paperQuestionList.id == mPaperQuestionItem.id) {
                if (requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                        .findViewHolderForAdapterPosition(i) is ExamViewHolder.ShortAnswerViewHolder
                ) {
                    val mShortAnswerViewHolder =
                        requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                            .findViewHolderForAdapterPosition(i) as ExamViewHolder.ShortAnswerViewHolder
                    picNum = mShortAnswerViewHolder.mUrls.size
                }
            }
        }
        return picNum
    }

    //阅读理解图片数量
    private fun getReadPicSize(mSubQuestionsItem: SubQuestionsItem): Int {
        var picNum = 0
        for (i in activity.mTopicList.indices) {
            for (j in activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.indices) {
                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == mSubQuestionsItem.id) {
                    if (requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                            .findViewHolderForAdapterPosition(i) is ExamViewHolder.ReadingComprehensionViewHolder
                    ) {
                        val mReadingComprehensionViewHolder =
                            requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                                .findViewHolderForAdapterPosition(i) as ExamViewHolder.ReadingComprehensionViewHolder
                        if (mReadingComprehensionViewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                j
                            ) is ReadingExamViewHolder.ShortAnswerViewHolder
                        ) {
                            val mShortAnswerViewHolder =
                                mReadingComprehensionViewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                    j
                                ) as ReadingExamViewHolder.ShortAnswerViewHolder
                            picNum = mShortAnswerViewHolder.mUrls.size
                        }
                    }
                }
            }
        }
        return picNum
    }

    /**
     *添加图片
     */
    private fun getAddPic(url: String) {
        for (i in activity.mTopicList.indices) {
            if (activity.mTopicList[i].paperQuestionList.id == mPaperQuestionItem.id) {
                if (requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                        .findViewHolderForAdapterPosition(i) is ExamViewHolder.ShortAnswerViewHolder
                ) {
                    val mShortAnswerViewHolder =
                        requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                            .findViewHolderForAdapterPosition(i) as ExamViewHolder.ShortAnswerViewHolder
                    mShortAnswerViewHolder.mUrls.add(url)
                    mShortAnswerViewHolder.mPicAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Same as getAddPic for the sub-question in mSubQuestionsItem, located through the same
     * two-level holder lookup as getReadPicSize.
     */
    private fun getAddPicRead(url: String) {
        for (i in activity.mTopicList.indices) {
            for (j in activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.indices) {
                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == mSubQuestionsItem.id) {
                    if (requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                            .findViewHolderForAdapterPosition(i) is ExamViewHolder.ReadingComprehensionViewHolder
                    ) {
                        val mReadingComprehensionViewHolder =
                            requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                                .findViewHolderForAdapterPosition(i) as ExamViewHolder.ReadingComprehensionViewHolder
                        if (mReadingComprehensionViewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                j
                            ) is ReadingExamViewHolder.ShortAnswerViewHolder
                        ) {
                            val mShortAnswerViewHolder =
                                mReadingComprehensionViewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                    j
                                ) as ReadingExamViewHolder.ShortAnswerViewHolder
                            mShortAnswerViewHolder.mUrls.add(url)
                            mShortAnswerViewHolder.mReadingTopicSimpleAdapter.notifyDataSetChanged()
                        }
                    }
                    //阅读理解中的简答题

                }
            }
        }
    }

    /**
     *删除图片
     */
    private fun getDeletePic(id: String?, url: String) {
        for (i in activity.mTopicList.indices) {
            if (activity.mTopicList[i].paperQuestionList.id == id) {
                if (requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                        .findViewHolderForAdapterPosition(i) is ExamViewHolder.ShortAnswerViewHolder
                ) {
                    val mShortAnswerViewHolder =
                        requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                            .findViewHolderForAdapterPosition(i) as ExamViewHolder.ShortAnswerViewHolder
                    if (mShortAnswerViewHolder.mUrls.contains(url)) {
                        mShortAnswerViewHolder.mUrls.remove(url)
                    }
                    mShortAnswerViewHolder.mPicAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Reading counterpart of getDeletePic that matches on the sub-question id, and logs each
     * compared id pair.
     */
    private fun getDeletePicRead(id: String?, url: String?) {
        for (i in activity.mTopicList.indices) {
            for (j in activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.indices) {
                LogUtils.e(activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id)
                LogUtils.e(id)

                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == id) {
                    if (requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                            .findViewHolderForAdapterPosition(i) is ExamViewHolder.ReadingComprehensionViewHolder
                    ) {
                        val mReadingComprehensionViewHolder =
                            requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                                .findViewHolderForAdapterPosition(i) as ExamViewHolder.ReadingComprehensionViewHolder
                        if (mReadingComprehensionViewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                j
                            ) is ReadingExamViewHolder.ShortAnswerViewHolder
                        ) {
                            val mShortAnswerViewHolder =
                                mReadingComprehensionViewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                    j
                                ) as ReadingExamViewHolder.ShortAnswerViewHolder
                            if (mShortAnswerViewHolder.mUrls.contains(url)) {
                                mShortAnswerViewHolder.mUrls.remove(url)
                            }
                            mShortAnswerViewHolder.mReadingTopicSimpleAdapter.notifyDataSetChanged()
                        }
                    }
                    //阅读理解中的简答题

                }
            }
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("ReadingPic")])
    fun getReadShotPic(bundleData: Bundle) {
        val subQuestionsItem = bundleData.getSerializable("ReadingShortInfo") as SubQuestionsItem
        mSubQuestionsItem = subQuestionsItem
        isRead = true
        if (getReadPicSize(subQuestionsItem) < 6) {
            AlertDialog.Builder(context)
                .setItems(arrayOf("拍照", "相册")) { _, which ->
                    if (which == 0) {
                        mPhotoUtils.intentToCamera()
                    } else {
                        mPhotoUtils.intentToPick()
                    }
                }.create().show()
        }
    }
}
