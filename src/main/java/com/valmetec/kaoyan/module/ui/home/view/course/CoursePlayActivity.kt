/*
 * Starts from newInstance, which packs the type, package id, start position and section list into
 * the Intent. initView reads them back, titles the screen with the starting section and hands
 * everything to TopVideoFragment, which does the playing. editSectionRecord turns each
 * CourseRecordEvent into an addOrUpdatePlayingRecord request. onBackPressed first calls the
 * fragment's postRecord.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import android.content.Context
import android.content.Intent
import android.view.View
import com.hwangjr.rxbus.annotation.Subscribe
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.event.CourseRecordEvent
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.databinding.ActivityCourseBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import com.valmetec.kaoyan.module.ui.video.TopVideoFragment

/**
 * Plays a package's sections from a position in TopVideoFragment. Type 1 is a trial (free
 * auditions, a jump-to video) and keeps no record; otherwise the playing position of a section is
 * saved with addOrUpdatePlayingRecord when it is paused, finished or left.
 */
class CoursePlayActivity : BaseLifeCycleActivity<HomeViewModel, ActivityCourseBinding>() {

    companion object {
        private const val TYPE = "type"
        private const val COURSEPACKAGEID = "CoursePackageId"
        private const val POSITION = "position"
        private const val VIDEOLIST = "videoList"

        fun newInstance(
            context: Context, type: Int, coursePackageId: Int, position: Int,
            videoList: ArrayList<CourseTableBean.SectionDO>
        ) {
            context.startActivity(
                Intent(context, CoursePlayActivity::class.java)
                    .putExtra(TYPE, type)
                    .putExtra(COURSEPACKAGEID, coursePackageId)
                    .putExtra(POSITION, position)
                    .putExtra(VIDEOLIST, videoList)
            )
        }

        /**
         * Leaves out the type extra, so initView reads the default 0 and the fragment gets type 0.
         */
        fun newInstance(
            context: Context, coursePackageId: Int, position: Int,
            videoList: ArrayList<CourseTableBean.SectionDO>
        ) {
            context.startActivity(
                Intent(context, CoursePlayActivity::class.java)
                    .putExtra(COURSEPACKAGEID, coursePackageId)
                    .putExtra(POSITION, position)
                    .putExtra(VIDEOLIST, videoList)
            )
        }
    }

    private val mVideoFragment = TopVideoFragment()
    private var mCoursePackageId = 0

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        mCoursePackageId = intent.getIntExtra(COURSEPACKAGEID, 0)
        // Both newInstance overloads put this list, and the cast relies on it being an ArrayList
        // of SectionDO.
        val videoList = intent.getSerializableExtra(VIDEOLIST) as ArrayList<CourseTableBean.SectionDO>
        val position = intent.getIntExtra(POSITION, 0)
        mViewBinding.shareImg.visibility = View.GONE
        mViewBinding.backImg.setOnClickListener { onBackPressed() }
        // A position past the end of the list leaves the title empty instead of throwing.
        mViewBinding.titleTv.text = videoList.getOrNull(position)?.sectionName ?: ""
        // The fragment's fields are set before the transaction is committed, so they are in place
        // before its lifecycle starts.
        mVideoFragment.mType = intent.getIntExtra(TYPE, 0)
        mVideoFragment.mCoursePackageId = mCoursePackageId
        mVideoFragment.currentVidItemPosition = position
        mVideoFragment.mVideoListBean = videoList
        supportFragmentManager.beginTransaction().add(R.id.flayout_course, mVideoFragment).commit()
    }

    /**
     * There is nothing to load, because all the data arrives in the Intent.
     */
    override fun initData() {}

    override fun initDataObserver() {
        // The reply to a saved record needs nothing on screen, so the observer is empty.
        mViewModel.mCourseRecordInfo.observe(this) {}
    }

    override fun onBackPressed() {
        // postRecord runs before super.onBackPressed, so the last position is handed off before
        // the activity finishes.
        mVideoFragment.postRecord()
        super.onBackPressed()
    }

    /** Saves a section's playing position (seconds) for this package when logged in. */
    @Subscribe
    fun editSectionRecord(event: CourseRecordEvent) {
        // No stored token means no one is logged in, and a package id of 0 is the default when the
        // extra is missing. In either case no request is sent.
        if (MMKVUtil.decodeString("SP_KEY_TOKEN").isNullOrEmpty() || mCoursePackageId == 0) return
        val map = HashMap<String, Any>()
        map["mealId"] = mCoursePackageId
        map["currentDuration"] = event.editSectionRecordItem.currentDuration
        map["sectionId"] = event.editSectionRecordItem.sectionId
        mViewModel.addOrUpdatePlayingRecord(map)
    }

    /**
     * Failures are ignored, so playback carries on.
     */
    override fun requestFail(msgType: StateType, msg: String) {}
}
