/*
 * Hosts one video fragment for a list of course sections and reports how far the viewer got. Each
 * newInstance overload packs a package id, a start position and a serializable list of AI course
 * items into the intent; the first also packs a type. initView copies these onto the fragment,
 * adds the fragment to its container and then posts a PlayVideoEvent for the start position. Back,
 * Home and Menu presses turn the fragment's current time into whole seconds and post a
 * CourseRecordEvent, which editSectionRecord turns into a view-model request. The player area is
 * laid out again for portrait or landscape on resume, on configuration change and on focus change.
 */
package com.valmetec.kaoyan.module.ui.home.view.aicourse

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils
import com.aliyun.utils.VcPlayerLog
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.event.CourseRecordEvent
import com.valmetec.kaoyan.common.event.PlayVideoEvent
import com.valmetec.kaoyan.common.utils.UserSession
import com.valmetec.kaoyan.databinding.ActivityCourseBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.bean.EditSectionRecordItem
import com.valmetec.kaoyan.module.ui.home.bean.AiCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel

open class AiCoursePlayActivity : BaseLifeCycleActivity<HomeViewModel, ActivityCourseBinding>() {

    /**
     * Created with the activity, so initView can set its fields before the fragment transaction is
     * committed.
     */
    val mAliVideoFragment: AiAliVideoFragment = AiAliVideoFragment()

    /**
     * Intent extra keys: newInstance writes, and initView reads, TYPE, COURSEPACKAGEID, POSITION
     * and VIDEOLIST.
     */
    companion object {
        private val COURSEPACKAGEID = "CoursePackageId"
        private val VIDEOLIST = "videoList"
        private val SECTIONID = "SectionId"
        private val VIDEOID = "videoId"
        private val COURSENAME = "courseName"
        private val ISCOLLEGEUPGRADE = "isCollegeUpgrade"
        private val TYPE = "type"
        private val POSITION = "position"

        // Type is carried through to the fragment; types 1 and 2 never post playback records.
        // Each section goes as the AI course item the fragment reads: its id and video URL.
        fun newInstance(context: Context, type: Int, coursePackageId: Int, position:Int, videoList: ArrayList<CourseTableBean.SectionDO>) {
            context.startActivity(Intent(context, AiCoursePlayActivity::class.java)
                .putExtra(TYPE, type)
                .putExtra(COURSEPACKAGEID, coursePackageId)
                .putExtra(POSITION, position)
                .putExtra(VIDEOLIST, ArrayList(videoList.map { AiCourseBean.AiCourseBeanItem(it.id, aiVideoLibrary = AiCourseBean.AiVideoLibrary(aiVideoUrl = it.videoUrl)) })))
        }

        // Leaves out the type extra, so initView reads 0, and back and shutdown keys post playback
        // records.
        fun newInstance(context: Context, coursePackageId: Int, position: Int, videoList: ArrayList<AiCourseBean.AiCourseBeanItem>, ) {
            context.startActivity(Intent(context, AiCoursePlayActivity::class.java)
                .putExtra(COURSEPACKAGEID, coursePackageId)
                .putExtra(POSITION, position)
                .putExtra(VIDEOLIST, videoList))
        }
    }
    private var mCoursePackageId = 0
    private var mSectionId = 0
    private var videoId: String? = null
    /**
     * Declared nullable, but initView assigns it from the extra on every launch, defaulting to 0.
     */
    private var mType: Int? = 0
    private var mVideoList: ArrayList<AiCourseBean.AiCourseBeanItem> = arrayListOf()
    private var mPosition: Int = 0

    override fun initData() {
    }

    override fun initView() {
        mType = intent.getIntExtra(TYPE,0)
        mCoursePackageId = intent.getIntExtra(COURSEPACKAGEID, 0)
        mPosition = intent.getIntExtra(POSITION, 0)
        // Unchecked cast: the list must arrive under VIDEOLIST as an ArrayList of AI course items,
        // which both newInstance overloads send.
        mVideoList = intent.getSerializableExtra(VIDEOLIST) as ArrayList<AiCourseBean.AiCourseBeanItem>
        // Assigned before the add transaction below, so the values are already on the fragment
        // when it is attached.
        mAliVideoFragment.mType = mType ?: 0
        mAliVideoFragment.mCoursePackageId = mCoursePackageId
        mAliVideoFragment.currentVidItemPosition=mPosition
        mAliVideoFragment.mVideoListBean = mVideoList
        supportFragmentManager.beginTransaction().add(R.id.flayout_course, mAliVideoFragment).show(mAliVideoFragment).commit()
        // Announces the starting index to any bus subscriber.
        RxBus.get().post(PlayVideoEvent(mPosition))
    }

    override fun initDataObserver() {
        mViewModel.mCourseRecordInfo.observe(this, Observer {

        })
    }
    /**
     * In portrait, leaves full screen, shows the details pane and sizes the video box to full
     * width with a 16:9 height. For example, a 1080-pixel screen width gives 9 × 1080 / 16 =
     * 607.5, cut to 607. In landscape, hides the details pane and lets the video fill both axes,
     * entering immersive full screen only on devices isStrangePhone does not match. Any other
     * orientation value leaves the layout alone.
     */
    private fun updatePlayerViewMode() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val videoLayout = findViewById<FrameLayout>(R.id.fl_video)
            videoLayout.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            findViewById<FrameLayout>(R.id.fl_details).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_video).run {
                //设置竖屏下的View高,宽
                val params = layoutParams as RelativeLayout.LayoutParams
                params.height = (9.0f * ScreenUtils.getWidth(this@AiCoursePlayActivity) / 16.0f).toInt()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isStrangePhone()) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val videoLayout = findViewById<FrameLayout>(R.id.fl_video)
                videoLayout.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }

            findViewById<FrameLayout>(R.id.fl_details).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_video).run {
                //设置横屏的View高,宽
                val params = layoutParams as RelativeLayout.LayoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }
    /***
     * 是否异型屏
     * @return
     */
    private fun isStrangePhone(): Boolean {
        // Because && binds tighter than ||, only the "V4" and "m1metal" names also need a
        // manufacturer match. Every other name matches on Build.DEVICE alone, ignoring case.
        val strangePhone = "mx5".equals(Build.DEVICE, ignoreCase = true) ||
                "Redmi Note2".equals(Build.DEVICE, ignoreCase = true) ||
                "Z00A_1".equals(Build.DEVICE, ignoreCase = true) ||
                "hwH60-L02".equals(Build.DEVICE, ignoreCase = true) ||
                "hermes".equals(Build.DEVICE, ignoreCase = true) ||
                "V4".equals(Build.DEVICE, ignoreCase = true) && "Meitu".equals(Build.MANUFACTURER,
                    ignoreCase = true) ||
                "m1metal".equals(Build.DEVICE, ignoreCase = true) && "Meizu".equals(Build.MANUFACTURER,
                    ignoreCase = true)
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone)
        return strangePhone
    }

    /****
     * 再次回到前台的逻辑处理。
     */
    override fun onResume() {
        // The layout is refreshed before the background-play check, so it is corrected even when
        // playback is left untouched.
        super.onResume()
        updatePlayerViewMode()
        if (GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            return
        }
        // Turns on auto-play and resumes the player view found inside the fragment's layout.
        if (mAliVideoFragment.requireView().findViewById<View>(R.id.video_view) != null) {
            mAliVideoFragment.requireView().findViewById<AliyunVodPlayerView>(R.id.video_view).setAutoPlay(true)
            mAliVideoFragment.requireView().findViewById<AliyunVodPlayerView>(R.id.video_view).onResume()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerViewMode()
    }

    /**
     * Re-applies the portrait or landscape layout whenever focus is gained or lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        updatePlayerViewMode()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Home and Menu post a playback record through getOnShutDown and return false, reporting the
     * key as not handled. Other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                getOnShutDown();
                return false
            }
            KeyEvent.KEYCODE_MENU -> {
                getOnShutDown();
                return false
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * The default back handling runs first; the record is posted after it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        getOnKey();
    }
    /**
     * Skipped for types 1 and 2. Otherwise stops the fragment's player and, if the fragment has a
     * nonzero package id, posts its section id with the elapsed time rounded up to whole seconds.
     * For example, 12345 ms gives ceil(12.345) = 13.0, and splitting "13.0" on the dot leaves
     * "13".
     */
    private fun getOnKey() {
        if (mType==null || mType != 1) {
            if (mType==null || mType != 2) {
                mAliVideoFragment.mVideo?.onStop()
                if (mAliVideoFragment.mCoursePackageId!=0) {
                    var currentTime = Math.ceil((mAliVideoFragment.getCurrentTime().toDouble()) / 1000);
                    val editSectionRecordItem = EditSectionRecordItem(mAliVideoFragment.mSectionId.toString(), currentTime.toString().split(".")[0])
                    RxBus.get().post(CourseRecordEvent(editSectionRecordItem))
                }
            }
        }
    }
    /**
     * Posts the same record as getOnKey for types other than 1 and 2. It differs in two ways: the
     * player is not stopped, and the guard is a nonzero section id on the fragment rather than a
     * nonzero package id.
     */
    private fun getOnShutDown() {
        if (mType==null || mType != 1) {
            if (mType==null || mType != 2) {
                if (mAliVideoFragment.mSectionId!=null) {
                    if (mAliVideoFragment.mSectionId!=0) {
                        var currentTime = Math.ceil((mAliVideoFragment.getCurrentTime().toDouble()) / 1000);
                        val editSectionRecordItem = EditSectionRecordItem(mAliVideoFragment.mSectionId.toString(), currentTime.toString().split(".")[0])
                        RxBus.get().post(CourseRecordEvent(editSectionRecordItem))
                    }

                }
            }
        }
    }

    /*
* 修改或新增视频播放记录
* */
    @Subscribe
    fun editSectionRecord(editSectionRecordEvent: CourseRecordEvent) {
        // Bus handler for CourseRecordEvent. With a non-empty session token and a nonzero package
        // id, it sends mealId (this activity's package id), currentDuration and sectionId to the
        // view model; otherwise the event is dropped.
        val token = UserSession.getInstance().token
        if (!token.isNullOrEmpty() && mCoursePackageId != 0) {
            val map = HashMap<String, Any>()
            val editSectionRecordItem = editSectionRecordEvent.editSectionRecordItem
            map["mealId"] = mCoursePackageId
            map["currentDuration"] = editSectionRecordItem.currentDuration
            map["sectionId"] = editSectionRecordItem.sectionId
            mViewModel.addOrUpdatePlayingRecord(map)
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {
      
    }
}
