/*
 * Plays a single teacher-course video in a top player and shows the course details below it.
 * initView reads the "info" Row from the intent, wraps its videoUrl in a one-item section list for
 * TopVideoFragment in fl_video, and hands the Row to FamousTeacherDetailsFragment in fl_details.
 * updatePlayerViewMode runs on resume, configuration change and window focus change. In portrait
 * it sizes the player to 16:9 of the screen width, and in landscape it fills the screen and hides
 * the details. onDestroy releases the fragment's player.
 */
package com.valmetec.kaoyan.module.ui.home.view

import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils
import com.aliyun.utils.VcPlayerLog
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.databinding.ActivityFamousTeacherCourseBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.bean.FamousTeacherCourseBean
import com.valmetec.kaoyan.module.ui.home.view.famousteacher.FamousTeacherDetailsFragment
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import com.valmetec.kaoyan.module.ui.video.TopVideoFragment
import kotlinx.android.synthetic.main.activity_famous_teacher_course.*

class FamousTeacherCourseActivity : BaseLifeCycleActivity<HomeViewModel, ActivityFamousTeacherCourseBinding>() {
    // Set from the "type" extra and stays 0 when the intent has no extras.
    private var mType = 0
    // Replaced by the "info" extra; without extras this default-constructed Row is what both
    // fragments receive.
    private var mFamousTeacherCourse = FamousTeacherCourseBean.Row()
    private val mAliVideoFragment = TopVideoFragment()
    private val mFamousTeacherDetailsFragment = FamousTeacherDetailsFragment()
    private var mVideoList = ArrayList<CourseTableBean.SectionDO>()
    override fun initData() {}

    override fun initView() {
        intent.extras?.let {
            // If "info" is missing or not a Row, the `as` cast throws, because the target type is
            // non-null.
            mType = it.getInt("type")
            mFamousTeacherCourse = it.getSerializable("info") as FamousTeacherCourseBean.Row
        }
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The player fragment takes a list of sections, so the single videoUrl is wrapped in a
        // one-element list, and position 0 below points to it.
        CourseTableBean.SectionDO().apply {
            videoUrl = mFamousTeacherCourse.videoUrl
            mVideoList.add(this)
        }
        mAliVideoFragment.apply {
            // These fields are assigned before the transaction, so they are in place when the
            // fragment's lifecycle starts after the commit runs.
            this.mType = 1
            mCoursePackageId = 0
            this.currentVidItemPosition = 0
            mVideoListBean = mVideoList
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the risk of that transaction being lost on restore.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_video, this)
                .show(this)
                .commitAllowingStateLoss()
        }
        mFamousTeacherDetailsFragment.apply {
            mInfo = mFamousTeacherCourse
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_details, this)
                .show(this)
                .commitAllowingStateLoss()
        }
    }

    private fun updatePlayerViewMode() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {//正常屏幕
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

            fl_video.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            fl_details.visibility = View.VISIBLE
            //设置竖屏时播放器视图的大小
            //取屏幕宽度
            (fl_video.layoutParams as LinearLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Gives a 16:9 box, e.g. width 1080 px → 1080 × 9 / 16 = 607.5 → 607 px.
                height = (ScreenUtils.getWidth(this@FamousTeacherCourseActivity) * 9.0f / 16).toInt()
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // On the matched devices the window keeps its bars and non-fullscreen flags, and only
            // the resize and hiding of the details apply.
            if (!isStrangePhone) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                        , WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Sticky immersive mode: the status and navigation bars stay hidden and only
                // reappear briefly after a swipe from the edge.
                fl_video.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            fl_details.visibility = View.GONE
            //设置横屏模式时的播放器视图大小 为全屏
            (fl_video.layoutParams as LinearLayout.LayoutParams).apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private val isStrangePhone: Boolean
        private get() {
            val board = Build.DEVICE
            // The check compares Build.DEVICE against fixed names, ignoring case. Because && binds
            // tighter than ||, "V4" and "m1metal" count only with the stated manufacturer. It is
            // evaluated and logged on every access.
            val isStrange = "mx5".equals(board, ignoreCase = true) ||
                    "Redmi Note2".equals(Build.DEVICE, ignoreCase = true) ||
                    "Z00A_1".equals(Build.DEVICE, ignoreCase = true) ||
                    "hwH60-L02".equals(Build.DEVICE, ignoreCase = true) ||
                    "hermes".equals(Build.DEVICE, ignoreCase = true) ||
                    "V4".equals(Build.DEVICE, ignoreCase = true) && "Meitu".equals(Build.MANUFACTURER, ignoreCase = true) ||
                    "m1metal".equals(Build.DEVICE, ignoreCase = true) && "Meizu".equals(Build.MANUFACTURER, ignoreCase = true)
            VcPlayerLog.e("player ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange)
            return isStrange
        }

    override fun onResume() {
        super.onResume()
        updatePlayerViewMode()
        // Only when background playback is disabled: the AliyunVodPlayerView is looked up by
        // R.id.video_view in the fragment's view, and if found it is resumed with autoplay on.
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            if (mAliVideoFragment.requireView().findViewById<View?>(R.id.video_view) != null) {
                mAliVideoFragment.requireView().findViewById<AliyunVodPlayerView>(R.id.video_view).apply {
                    setAutoPlay(true)
                    onResume()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the sizing and fullscreen flags for the new orientation.
        updatePlayerViewMode()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Also runs when the window regains focus, so the landscape flags and system-UI visibility
        // are set again after something else had focus.
        updatePlayerViewMode()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun requestFail(msgType: StateType, msg: String) {

    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // ?. skips the release when the fragment has no player instance.
        mAliVideoFragment.mVideo?.onDestroy()
    }
}
