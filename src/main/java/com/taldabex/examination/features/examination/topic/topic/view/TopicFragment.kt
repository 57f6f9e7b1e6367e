/*
 * Shows the exam questions of activity.mTopicList as a horizontal, page-snapping RecyclerView and
 * writes the user's answers into activity.mExamList. Each answer handler unpacks a serialized
 * object from a Bundle or takes a string, builds an answer and passes it to getUpdateAnswer, which
 * finds every entry with the same id and picks the field to set by section type. Pictures take a
 * longer path: onUploadPic or getReadShotPic records the target item in isRead and
 * mPaperQuestionItem or mSubQuestionsItem and opens a chooser. The result comes back in
 * onActivityResult, which posts "uploadPic" on BusUtils and adds the path to the on-screen
 * holder's list. getExamPic later stores a url against that same target, so it needs one of the
 * chooser methods to have run first.
 */
package com.taldabex.examination.features.examination.topic.topic.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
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

class TopicFragment : Fragment() {
    /**
     * Cast from getActivity() in onCreate. Every method reads pages from its mTopicList and writes
     * answers into its mExamList, so both lists are shared with the activity.
     */
    lateinit var activity: TopicActivity
    /**
     * Index of the first visible page, kept as a string and turned back into an int with toInt()
     * on each use.
     */
    private lateinit var position: String
    /**
     * Sub-question id set only by getChoiceQuestion. It is null until then, and the scroll
     * listener keeps it only while it belongs to the page in view.
     */
    private var childId: String? = null
    private lateinit var mPhotoUtils: PhotoUtils
    /**
     * Target of the next picture on a reading page. It is lateinit and set by getReadShotPic, so
     * reading it earlier throws.
     */
    private lateinit var mSubQuestionsItem: SubQuestionsItem
    /**
     * Target of the next picture on a plain page. It is set by onUploadPic and read by getPicSize,
     * getAddPic and getExamPic.
     */
    private lateinit var mPaperQuestionItem: PaperQuestionItem
    lateinit var mExamAdapter: ExamAdapter
    /**
     * Chooses between text and picture for short_answer entries in getUpdateAnswer. getShortAnswer
     * sets it to true and getExamPic sets it to false; the choice handlers leave it unchanged.
     */
    private var isText: Boolean = false
    private lateinit var mDetailsInfo: DetailsInfo
    /**
     * Routes the next picture result to the reading sub-question (true, set by getReadShotPic) or
     * to the plain question (false, set by onUploadPic).
     */
    private var isRead: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity() as TopicActivity
        mPhotoUtils = PhotoUtils(activity)
        // The adapter is built here over the activity's page list so that initView, called from
        // onCreateView after onCreate, can attach it. The host must be a TopicActivity, or the
        // cast above throws a ClassCastException.
        mExamAdapter = ExamAdapter(activity.mTopicList, context!!)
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mView = inflater.inflate(R.layout.fragment_topic, container, false)
        initView(mView)
        return mView
    }

    private fun initView(mView: View) {
        val pagerSnapHelper = PagerSnapHelper()
        val recycleTopic: RecyclerView = mView.findViewById(R.id.recycler_topic)
        // A cache as large as the page count lets the RecyclerView keep every scrolled-off page
        // view without binding it again.
        recycleTopic.setItemViewCacheSize(activity.mTopicList.size)
        // SnapHelper.attachToRecyclerView throws an IllegalStateException when an OnFlingListener
        // is already set, so this one is cleared before the attach at the end of initView.
        recycleTopic.onFlingListener = null
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(recycleTopic.context)
        // Horizontal orientation together with the PagerSnapHelper shows one question per screen.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recycleTopic.layoutManager = linearLayoutManager
        mExamAdapter.setItemClickListener(object : ExamAdapter.OnItemClickListener {
            override fun onUploadPic(item: TopicList) {
                mPaperQuestionItem = item.paperQuestionList
                isRead = false
                // The chooser opens only while the question has fewer than 6 pictures. For
                // example, 5 pictures open it and 6 do nothing. getPicSize returns 0 when the
                // page's holder can't be found, so in that case the chooser still opens.
                if (getPicSize() < 6) {
                    AlertDialog.Builder(recycleTopic.context).setItems(
                        arrayOf(
                            "拍照",
                            "相册"
                        ), DialogInterface.OnClickListener { _, which ->
                            if (which == 0) {
                                // Index 0 is the first dialog entry and opens the camera; any
                                // other index opens the picker. The result comes back in
                                // onActivityResult.
                                mPhotoUtils.intentToCamera()
                            } else {
                                mPhotoUtils.intentToPick()
                            }
                        }).create().show()
                }
            }
        })
        mExamAdapter.setTopicSimpleClickListener(object : PicAdapter.OnItemClickListener {
            override fun onPictureClick(item: TopicList, url: String) {
                TODO("Not yet implemented")
            }

            override fun onDeletePicture(item: TopicList, url: String, position: Int) {
                // The picture is removed from the page's list by url and from the answer data by
                // index.
                deletePicture(item, url, position)
            }

        })
        recycleTopic.adapter = mExamAdapter
        recycleTopic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recycleTopic.layoutManager is LinearLayoutManager) {
                    val manager = recycleTopic.layoutManager as LinearLayoutManager
                    // Set on every scroll state change, including the start of a drag, so it
                    // follows the first visible item. For example, after settling on page 3 it
                    // becomes "3".
                    position =
                        manager.findFirstVisibleItemPosition().toString()
                    // The template decides whether mDetailsInfo carries a sub-question id (reading
                    // pages) or null (all other pages).
                    when (activity.mTopicList[position.toInt()].template) {
                        "reading_comprehension" -> {
                            //获取填空id
                            mDetailsInfo = if (activity.mTopicList[position.toInt()].paperQuestionList.examPaperSecondaryQuestionList.none { it.id == childId }) {
                                // With no sub-question of this page chosen, the first sub-question
                                // is used, so a reading page must have at least one.
                                DetailsInfo(
                                    activity.mTopicList[position.toInt()].questionTypeName,
                                    activity.mTopicList[position.toInt()].paperQuestionList.id,
                                    activity.mTopicList[position.toInt()].paperQuestionList.examPaperSecondaryQuestionList[0].id
                                )
                            } else {
                                // childId belongs to this page, so the user's chosen sub-question
                                // is kept.
                                DetailsInfo(
                                    activity.mTopicList[position.toInt()].questionTypeName,
                                    activity.mTopicList[position.toInt()].paperQuestionList.id,
                                    childId
                                )
                            }
                        }
                        else -> {
                            // A non-reading page has no sub-question, so the child id is null.
                            mDetailsInfo = DetailsInfo(
                                activity.mTopicList[position.toInt()].questionTypeName,
                                activity.mTopicList[position.toInt()].paperQuestionList.id,
                                null
                            )
                        }
                    }
                }
            }
        })
        // Attached last, after the fling listener was cleared above.
        pagerSnapHelper.attachToRecyclerView(recycleTopic)
    }

    /**
     * Returns the info from the last scroll or choice. Before either has happened, it builds the
     * info from page 0, so mTopicList must not be empty, and a reading page 0 must have at least
     * one sub-question.
     */
    fun getDetailsInfo(): DetailsInfo {
        if (this::mDetailsInfo.isInitialized) {
            return mDetailsInfo
        }
        // The fallback is not stored, so each call rebuilds it until a scroll or a choice sets
        // mDetailsInfo.
        return when (activity.mTopicList[0].template) {
            "reading_comprehension" -> {
                //获取填空id
                DetailsInfo(
                    activity.mTopicList[0].questionTypeName,
                    activity.mTopicList[0].paperQuestionList.id,
                    activity.mTopicList[0].paperQuestionList.examPaperSecondaryQuestionList[0].id
                )
            }
            else -> {
                DetailsInfo(
                    activity.mTopicList[0].questionTypeName,
                    activity.mTopicList[0].paperQuestionList.id,
                    null
                )
            }
        }
    }

    /**
     * Stores the chosen sub-question id, so a later scroll onto its reading page keeps it instead of
     * falling back to the first one.
     */
    fun getChoiceQuestion(param: Bundle) {
        // Both fields are set, so getDetailsInfo returns this info at once and later scrolls keep
        // childId on its page.
        val info = param.getSerializable("DetailsInfo") as DetailsInfo
        this.childId = info.childId
        this.mDetailsInfo = info
    }

    //权限申请回复处理
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A granted camera permission starts the camera right away. The return keeps super from
        // seeing a request that was already handled.
        if (requestCode == mPhotoUtils.REQUEST_PERMISSION_CAMERA && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPhotoUtils.intentToCamera()
            return
        }
        // A granted photo permission starts the picker. A denial, an empty result or any other
        // code falls through to super.
        if (requestCode == mPhotoUtils.REQUEST_PERMISSION_PHOTO && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPhotoUtils.intentToPick()
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    //拍摄照片回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 4098 the intent data is not read; the picture comes from the file that
        // mPhotoUtils.getPicture() returns. A result other than RESULT_OK falls through to super.
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            refreshPictures()
            return
        }
        // For request code 4097 the path is taken from the returned intent through getImageUrl.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            val url = mPhotoUtils.getImageUrl(data)
            refreshPictures(url)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 拍照刷新图片列表
     */
    private fun refreshPictures() {
        // Nothing is posted or added when the file does not exist. Otherwise the path goes out on
        // BusUtils as "uploadPic" and into the list of the read or plain target, as isRead
        // chooses.
        val file = mPhotoUtils.getPicture()
        if (file.exists()) {
            BusUtils.post("uploadPic", file.absolutePath)
            if (isRead) {
                getAddPicRead(file.absolutePath)
            } else {
                getAddPic(file.absolutePath)
            }
        }
    }

    /**
     * 按图片路径刷新图片列表
     */
    private fun refreshPictures(url: String) {
        // Same flow as the method above, but the path comes from the caller instead of from
        // PhotoUtils.
        val file = File(url)
        if (file.exists()) {
            BusUtils.post("uploadPic", url)
            if (isRead) {
                getAddPicRead(url)
            } else {
                getAddPic(url)
            }
        }
    }

    /**
     * The page holder's list is edited by url, but the answer's imgs list is edited by index. So
     * position must be the picture's index in imgs, or removeAt throws an
     * IndexOutOfBoundsException.
     */
    internal fun deletePicture(item: TopicList, url: String, position: Int) {
        //删除图片，并更新UI和简答题的答题数据
        getDeletePic(item.paperQuestionList.id, url)
        for (i in 0 until activity.mExamList.size) {
            // Only short_answer sections are searched; every entry with the question's id loses
            // the picture at that index.
            when (activity.mExamList[i].type) {
                "short_answer" -> {
                    for (j in 0 until activity.mExamList[i].examAppQuestionBoList.size) {
                        if (activity.mExamList[i].examAppQuestionBoList[j].id == item.paperQuestionList.id) {
                            activity.mExamList[i].examAppQuestionBoList[j].imgs?.removeAt(
                                position
                            )
                        }
                    }
                }
            }
        }
        // Logs the whole answer list as JSON after the removal.
        LogUtils.e(Gson().toJson(activity.mExamList))
    }

    /**
     * Reading version of deletePicture. The url is removed from the sub-question's on-screen list,
     * and the picture at info.position is removed from the matching sub-question's imgs.
     */
    fun getDeleteReadPic(param: Bundle) {
        LogUtils.e("1")
        val info = param.getSerializable("ReadingPicInfo") as ReadingShortInfo
        getDeletePicRead(info.mSubQuestionsItem.id, info.url)
        for (i in 0 until activity.mExamList.size) {
            when (activity.mExamList[i].type) {
                "reading_comprehension" -> {
                    for (j in 0 until activity.mExamList[i].examAppQuestionBoList.size) {
                        // The !! means every reading_comprehension entry must have a non-null
                        // sub-question list, or this throws a NullPointerException.
                        for (k in 0 until activity.mExamList[i].examAppQuestionBoList[j].examAppSecondaryQuestionBoList?.size!!) {
                            if (activity.mExamList[i].examAppQuestionBoList[j].examAppSecondaryQuestionBoList?.get(
                                    k
                                )?.id == info.mSubQuestionsItem.id
                            ) {
                                // A null position leaves imgs unchanged, while the on-screen list
                                // has already lost the url.
                                info.position?.let { picPosition ->
                                    activity.mExamList[i].examAppQuestionBoList[j].examAppSecondaryQuestionBoList?.get(
                                        k
                                    )?.imgs?.removeAt(picPosition)
                                }
                            }
                        }
                    }
                }
            }
        }
        LogUtils.e(Gson().toJson(activity.mExamList))
    }

    /**
     * 保存图片答案
     */
    fun getExamPic(param: String) {
        // Setting isText to false makes a short_answer match append the url instead of setting the
        // text answer.
        isText = false
        if (isRead) {
            // The answer is passed as null and the url as param. For a reading sub-question this
            // adds the picture and leaves the text answer as it was.
            getUpdateAnswer(mSubQuestionsItem.id, null, param)
        } else {
            getUpdateAnswer(mPaperQuestionItem.id, null, param)
        }
    }

    fun getRadio(param: Bundle) {
        val info = param.getSerializable("RadioInfo") as RadioInfo
        val id = info.mPaperQuestionItem.id
        // The answer is the option letter at the tapped index. It is null when the question has no
        // item list, and an index outside the list throws.
        val answer = info.mPaperQuestionItem.item?.get(info.position)?.option
        getUpdateAnswer(id, answer, null)
    }

    fun getCheckbox(param: Bundle) {
        val info = param.getSerializable("PaperQuestionItem") as PaperQuestionItem
        // Checked options are joined with no separator. For example, A and C checked give "AC",
        // and nothing checked gives "".
        var answer = ""
        val item = info.item!!
        for (j in 0 until item.size) {
            if (item[j].isCheck) {
                answer += item[j].option
            }
        }
        // Logs the joined answer before it is saved.
        LogUtils.e(answer)
        getUpdateAnswer(info.id, answer, null)
    }

    fun getShortAnswer(param: Bundle) {
        // Set before the update so the short_answer branch writes the text instead of a picture.
        isText = true
        val info = param.getSerializable("ShortAnswerInfo") as ShortAnswerInfo
        getUpdateAnswer(info.id, info.text, null)
    }

    fun getReadCheckbox(param: Bundle) {
        val info = param.getSerializable("SubQuestionsItem") as SubQuestionsItem
        // Reading multiple choice joins with commas and drops the trailing one. For example, A and
        // C give "A,C," and then "A,C". With nothing checked, result stays blank and the answer is
        // "".
        var answer = ""
        var result = ""
        val item = info.item!!
        for (j in 0 until item.size) {
            if (item[j].isCheck) {
                result += item[j].option + ","
            }
        }
        if (result.isNotBlank()) {
            answer = result.substring(0, result.length - 1)
        }
        getUpdateAnswer(info.id, answer, null)
    }

    fun getReadingRadioItem(param: Bundle) {
        val info = param.getSerializable("ReadExamInfo") as ReadExamInfo
        val id = info.mSubQuestionsItem.id
        // Same lookup as getRadio, but the option comes from the sub-question.
        val answer = info.mSubQuestionsItem.item?.get(info.position)?.option
        getUpdateAnswer(id, answer, null)
    }

    /**
     * Walks every section of mExamList and updates every entry whose id matches; it does not stop
     * at the first match. The section type picks the field to set: choices set answer,
     * short_answer sets text or appends a picture depending on isText, and reading sets a
     * sub-question. Sections of any other type are left alone.
     */
    private fun getUpdateAnswer(id: String?, answer: String?, url: String?) {
        for (i in 0 until activity.mExamList.size) {
            when (activity.mExamList[i].type) {
                "radio_choose", "judge" -> {
                    for (j in 0 until activity.mExamList[i].examAppQuestionBoList.size) {
                        if (activity.mExamList[i].examAppQuestionBoList[j].id == id) {
                            activity.mExamList[i].examAppQuestionBoList[j].answer = answer
                        }
                    }
                }
                "checkbox_choose" -> {
                    for (j in 0 until activity.mExamList[i].examAppQuestionBoList.size) {
                        if (activity.mExamList[i].examAppQuestionBoList[j].id == id) {
                            activity.mExamList[i].examAppQuestionBoList[j].answer = answer
                        }
                    }
                }
                "short_answer" -> {
                    for (j in 0 until activity.mExamList[i].examAppQuestionBoList.size) {
                        if (activity.mExamList[i].examAppQuestionBoList[j].id == id) {
                            // isText is whatever the last text or picture handler left it at. A
                            // choice update never reaches this branch, because its id is in a
                            // choice section.
                            if (isText) {
                                activity.mExamList[i].examAppQuestionBoList[j].answer = answer
                            } else {
                                // A null or blank url adds nothing, so a picture save without a
                                // path leaves imgs unchanged.
                                if (!url.isNullOrBlank()) {
                                    activity.mExamList[i].examAppQuestionBoList[j].imgs?.add(
                                        url
                                    )
                                }
                            }
                        }
                    }
                }
                "reading_comprehension" -> {
                    for (j in 0 until activity.mExamList[i].examAppQuestionBoList.size) {
                        // As in getDeleteReadPic, each reading entry must have a non-null
                        // sub-question list because of the !!.
                        for (k in 0 until activity.mExamList[i].examAppQuestionBoList[j].examAppSecondaryQuestionBoList?.size!!) {
                            if (activity.mExamList[i].examAppQuestionBoList[j].examAppSecondaryQuestionBoList?.get(
                                    k
                                )?.id == id
                            ) {
                                // A picture save passes a null answer, so only a save without a
                                // picture sets the sub-question's answer.
                                if (url.isNullOrBlank()) {
                                    activity.mExamList[i].examAppQuestionBoList[j].examAppSecondaryQuestionBoList?.get(
                                        k
                                    )?.answer = answer
                                }
                                // With a url, the path is appended and the text answer is left as
                                // it was.
                                if (!url.isNullOrBlank()) {
                                    activity.mExamList[i].examAppQuestionBoList[j].examAppSecondaryQuestionBoList?.get(
                                        k
                                    )?.imgs?.add(url)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Logs the whole answer list as JSON after every update.
        LogUtils.e(Gson().toJson(activity.mExamList))
    }

    /**
     * Scrolls the pager to the page whose question id equals param. A scroll starts for each
     * matching page, and nothing happens when there is no match.
     */
    fun getChoiceQuestionOther(param: String) {
        for (i in 0 until activity.mTopicList.size) {
            if (activity.mTopicList[i].paperQuestionList.id == param) {
                val smoothScroller = object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        return LinearSmoothScroller.SNAP_TO_START
                    }

                }
                smoothScroller.targetPosition = i
                // requireView throws when the fragment has no view, so this must be called after
                // onCreateView.
                requireView().findViewById<RecyclerView>(R.id.recycler_topic).layoutManager!!.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Scrolls first to the page that holds sub-question param, then, once layout runs, scrolls
     * that page's inner list to the sub-question.
     */
    fun getChoiceQuestionRead(param: String) {
        for (i in 0 until activity.mTopicList.size) {
            for (j in 0 until activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.size) {
                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == param) {
                    val smoothScroller = object : LinearSmoothScroller(context) {
                        override fun getVerticalSnapPreference(): Int {
                            return LinearSmoothScroller.SNAP_TO_START
                        }
                    }
                    smoothScroller.targetPosition = i
                    val recyclerTopic = requireView().findViewById<RecyclerView>(R.id.recycler_topic)
                    // The inner list of a reading page exists only after layout, so the scroll to
                    // sub-question j waits for a global layout that includes page i.
                    recyclerTopic.layoutManager!!.startSmoothScroll(smoothScroller)
                    // The inner list of a reading page exists only after layout, so the scroll to
                    // sub-question j waits for a global layout with page i in it.
                    recyclerTopic.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Only reading pages have the inner list, so other templates just
                            // remove the listener.
                            when (activity.mTopicList[i].template) {
                                "reading_comprehension" -> {
                                    //滚动到阅读理解中的指定小题
                                    val pageView =
                                        recyclerTopic.layoutManager!!.findViewByPosition(
                                            i
                                        ) ?: return
                                    val smoothScroller = object : LinearSmoothScroller(recyclerTopic.context) {
                                        override fun getVerticalSnapPreference(): Int {
                                            return LinearSmoothScroller.SNAP_TO_START
                                        }
                                    }
                                    smoothScroller.targetPosition = j
                                    // j is the sub-question's index in
                                    // examPaperSecondaryQuestionList and is used as the inner
                                    // adapter position.
                                    pageView.findViewById<RecyclerView>(R.id.recycle_topic_exam_reading)?.layoutManager!!.startSmoothScroll(
                                        smoothScroller
                                    )
                                }
                                else -> {

                                }
                            }
                            // Removing the listener inside the callback, once page i is there,
                            // makes it scroll once per call.
                            recyclerTopic.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }

    }

    /**
     * Reads the picture count from the on-screen holder of mPaperQuestionItem's page. It stays 0
     * when that page has no bound ShortAnswerViewHolder, and a later matching page overwrites an
     * earlier count.
     */
    internal fun getPicSize(): Int {
        var size = 0
        for (i in 0 until activity.mTopicList.size) {
            if (activity.mTopicList[i].paperQuestionList.id == mPaperQuestionItem.id) {
                val viewHolder = requireView().findViewById<RecyclerView>(R.id.recycler_topic).findViewHolderForAdapterPosition(i)
                if (viewHolder is ExamViewHolder.ShortAnswerViewHolder) {
                    size = viewHolder.mUrls.size
                }
            }
        }
        return size
    }

    /**
     * 获取阅读理解简答题的图片数量
     */
    private fun getReadPicSize(mSubQuestionsItem: SubQuestionsItem): Int {
        var size = 0
        for (i in 0 until activity.mTopicList.size) {
            for (j in 0 until activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.size) {
                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == mSubQuestionsItem.id) {
                    val viewHolder = requireView().findViewById<RecyclerView>(R.id.recycler_topic).findViewHolderForAdapterPosition(i)
                    if (viewHolder is ExamViewHolder.ReadingComprehensionViewHolder) {
                        val subViewHolder =
                            viewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                j
                            )
                        if (subViewHolder is ReadingExamViewHolder.ShortAnswerViewHolder) {
                            size = subViewHolder.mUrls.size
                        }
                    }
                }
            }
        }
        return size
    }

    /**
     * Changes only the visible list and its adapter; the answer data is updated separately through
     * getExamPic. Nothing happens if the page's holder is not found.
     */
    private fun getAddPic(url: String) {
        for (i in 0 until activity.mTopicList.size) {
            if (activity.mTopicList[i].paperQuestionList.id == mPaperQuestionItem.id) {
                val viewHolder = requireView().findViewById<RecyclerView>(R.id.recycler_topic).findViewHolderForAdapterPosition(i)
                if (viewHolder is ExamViewHolder.ShortAnswerViewHolder) {
                    viewHolder.mUrls.add(url)
                    viewHolder.mPicAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Adds the path to the inner short-answer holder of mSubQuestionsItem, located by page i and
     * sub-question index j.
     */
    private fun getAddPicRead(url: String) {
        for (i in 0 until activity.mTopicList.size) {
            for (j in 0 until activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.size) {
                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == mSubQuestionsItem.id) {
                    val viewHolder = requireView().findViewById<RecyclerView>(R.id.recycler_topic).findViewHolderForAdapterPosition(i)
                    if (viewHolder is ExamViewHolder.ReadingComprehensionViewHolder) {
                        val subViewHolder =
                            viewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                j
                            )
                        if (subViewHolder is ReadingExamViewHolder.ShortAnswerViewHolder) {
                            subViewHolder.mUrls.add(url)
                            subViewHolder.mReadingTopicSimpleAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first equal url from the page's list and refreshes the picture adapter even when
     * the url was not there.
     */
    private fun getDeletePic(id: String?, url: String) {
        for (i in 0 until activity.mTopicList.size) {
            if (activity.mTopicList[i].paperQuestionList.id == id) {
                val viewHolder = requireView().findViewById<RecyclerView>(R.id.recycler_topic).findViewHolderForAdapterPosition(i)
                if (viewHolder is ExamViewHolder.ShortAnswerViewHolder) {
                    if (viewHolder.mUrls.contains(url)) {
                        viewHolder.mUrls.remove(url)
                    }
                    viewHolder.mPicAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun getDeletePicRead(id: String?, url: String?) {
        for (i in 0 until activity.mTopicList.size) {
            for (j in 0 until activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList.size) {
                // Logs each compared pair of ids during the search.
                LogUtils.e(activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id)
                LogUtils.e(id)
                // The page holder and inner holder are looked up only for the sub-question whose
                // id matches.
                if (activity.mTopicList[i].paperQuestionList.examPaperSecondaryQuestionList[j].id == id) {
                    val viewHolder = requireView().findViewById<RecyclerView>(R.id.recycler_topic).findViewHolderForAdapterPosition(i)
                    if (viewHolder is ExamViewHolder.ReadingComprehensionViewHolder) {
                        val subViewHolder =
                            viewHolder.recycleTopicExamReading.findViewHolderForAdapterPosition(
                                j
                            )
                        if (subViewHolder is ReadingExamViewHolder.ShortAnswerViewHolder) {
                            // Removes only the first equal url; the refresh below runs either way.
                            if (subViewHolder.mUrls.contains(url)) {
                                subViewHolder.mUrls.remove(url)
                            }
                            subViewHolder.mReadingTopicSimpleAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for pictures on a reading sub-question. It stores the target and sets isRead, so
     * that onActivityResult and getExamPic go to the sub-question. Then it opens the same chooser
     * as onUploadPic, again only while fewer than 6 pictures are shown.
     */
    fun getReadShotPic(param: Bundle) {
        val item = param.getSerializable("ReadingShortInfo") as SubQuestionsItem
        this.mSubQuestionsItem = item
        isRead = true
        if (getReadPicSize(this.mSubQuestionsItem) < 6) {
            AlertDialog.Builder(context).setItems(
                arrayOf(
                    "拍照",
                    "相册"
                ), DialogInterface.OnClickListener { _, which ->
                    if (which == 0) {
                        // As in onUploadPic, the first entry opens the camera and any other entry
                        // opens the picker.
                        mPhotoUtils.intentToCamera()
                    } else {
                        mPhotoUtils.intentToPick()
                    }
                }).create().show()
        }
    }
}
