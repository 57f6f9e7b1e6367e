package com.valmetec.kaoyan.module.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.aliyun.player.IPlayer
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.event.CourseRecordEvent
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.module.bean.EditSectionRecordItem
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean

/**
 * Plays a list of course sections by URL from currentVidItemPosition, going on to the next one at
 * the end of each. A section starts where its currentDuration (seconds) left off. Unless it is a
 * trial (mType 1) or has no package (mCoursePackageId 0), each pause and each finished section is
 * posted as a CourseRecordEvent.
 */
class TopVideoFragment : Fragment() {

    var mType = 0
    var mCoursePackageId = 0
    var currentVidItemPosition = 0
    var mVideoListBean = ArrayList<CourseTableBean.SectionDO>()
    var mVideo: AliyunVodPlayerView? = null
    var mSectionId: Int? = 0

    /** The position in the playing section, in ms. */
    var currentTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_aliyun_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVideo = view.findViewById<AliyunVodPlayerView>(R.id.video_view).apply {
            setAutoPlay(true)
            setOnInfoListener { if (it.code == InfoCode.CurrentPosition) currentTime = it.extraValue }
            setOnPreparedListener {
                val start = mVideoListBean.getOrNull(currentVidItemPosition)?.currentDuration ?: 0
                if (start > 0) seekTo(start * 1000)
            }
            setOnCompletionListener { onCompletion() }
            setOnPlayStateBtnClickListener { state ->
                if (state == AliyunVodPlayerView.STATE_PAUSED) postRecord()
            }
        }
        if (mVideoListBean.isNotEmpty()) playVideo()
    }

    private fun playVideo() {
        val section = mVideoListBean[currentVidItemPosition]
        if (section.videoUrl.isNullOrBlank()) {
            ToastUtil.showToast(context, "请先购买课程")
            return
        }
        mSectionId = section.id
        currentTime = 0
        mVideo?.setLocalSource(UrlSource().apply { uri = section.videoUrl })
    }

    private fun onCompletion() {
        postRecord()
        if (currentVidItemPosition < mVideoListBean.size - 1) {
            currentVidItemPosition++
            playVideo()
        } else {
            ToastUtil.showToast(context, if (mType == 1) "试看完成" else "播放完成")
        }
    }

    /** Posts the playing section and its position in whole seconds, rounded up. */
    fun postRecord() {
        if (mType == 1 || mCoursePackageId == 0 || mSectionId == null || mSectionId == 0) return
        val seconds = Math.ceil(currentTime / 1000.0).toLong().toString()
        RxBus.get().post(CourseRecordEvent(EditSectionRecordItem(mSectionId.toString(), seconds)))
    }

    override fun onResume() {
        super.onResume()
        mVideo?.onResume()
    }

    override fun onStop() {
        super.onStop()
        mVideo?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideo?.onDestroy()
    }
}
