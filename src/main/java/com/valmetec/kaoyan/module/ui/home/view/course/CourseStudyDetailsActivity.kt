/*
 * Shows one course package. The package id from the launch extras is used to load the package
 * info, which fills the name and date lines and builds a one-tab pager holding the course table
 * fragment. Study progress arrives separately as a MealStudyProgressEvent. Its section list sets
 * the start or continue labels and feeds the play button, which opens the player at the
 * last-watched section. The share icon asks for storage permission first, then opens a WeChat
 * share board whose listener builds a web share from the loaded package info, so that info must be
 * loaded before sharing.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import android.Manifest
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.common.event.MealStudyProgressEvent
import com.valmetec.kaoyan.common.event.RefreshEvent
import com.valmetec.kaoyan.common.utils.handleDateData
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.common.view.MyTitleView
import com.valmetec.kaoyan.databinding.ActivityCourseStudyDetailsBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.bean.CoursePackageInfoBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel

import io.reactivex.functions.Consumer

/**
 * 课程表
 */
class CourseStudyDetailsActivity : BaseLifeCycleActivity<HomeViewModel, ActivityCourseStudyDetailsBinding>() , View.OnClickListener{


    //从哪里跳转进来
    private var mSkipType = 0
    //套餐id
    private var mId = 0

    /*** 标题 */
    private var myTitleView: MyTitleView? = null

    /**
     * Tab titles, matched by index with fragments. initTab clears both before refilling, so a
     * repeated package load does not add duplicate tabs.
     */
    private val titles = arrayListOf<String>()

    private val fragments = ArrayList<Fragment>()

    /**
     * When true, the next onResume reloads the package info once and then clears the flag. It
     * starts false, so resumes reload nothing until something sets it.
     */
    private var mOnResume = false

    /**
     * Starts as an empty bean and is replaced by each loaded result. The share listener
     * dereferences its mealDO with !!, so it relies on a load having finished.
     */
    private var mPackageInfo = CoursePackageInfoBean()

    /**
     * Sections from the latest progress event, read by the continue button. It stays empty until
     * an event arrives.
     */
    private var mMealStudyProgressSectionList =  ArrayList<CourseTableBean.SectionDO>()

    override fun initView() {
        // Without extras, mSkipType and mId stay 0, and package id 0 is then requested.
        val bundle = intent.extras
        if (bundle != null){
            mSkipType = bundle.getInt("type")
            mId = bundle.getInt("id")
        }
        myTitleView = MyTitleView(findViewById(R.id.title))
        myTitleView!!.setTitleLeftButton(this)

        myTitleView?.setImgRightButton(object : View.OnClickListener{
            override fun onClick(v: View?) {
                sendWX()
            }
        } ,R.mipmap.icon_share)

        mViewBinding.continueStudyPlayTv.setOnClickListener(this)
    }

    override fun initData() {

        showLoading()
        val map = hashMapOf<String,Any>()
        map["id"] = mId
        mViewModel.getCoursePackageInfo(map)
    }

    override fun initDataObserver() {
        // Each emission replaces mPackageInfo and rebuilds the tab. mealDO must be non-null here.
        mViewModel.mCoursePackageInfo.observe(this , Observer {
            dismissLoading()
            mPackageInfo = it
            mViewBinding.mealNameTv.text = mPackageInfo.mealDO!!.mealName
            // The date line is set only when both dates exist; otherwise contentTv keeps whatever
            // text it had.
            if (mPackageInfo.mealDO!!.startTime != null && mPackageInfo.mealDO!!.endTime != null){
                mViewBinding.contentTv.text = "课程时间：${handleDateData(mPackageInfo.mealDO!!.startTime!!)} - ${handleDateData(mPackageInfo.mealDO!!.endTime!!)}"
            }
            initTab()
        })
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.continue_study_play_tv -> {

                // The scan keeps the last index whose isLastWatch is 1, defaulting to 0. For
                // example, flags [0,1,0,1] give 3, and no flags give 0, the first section.
                var lastWatchedPosition = 0
                if (mMealStudyProgressSectionList.isNotEmpty()){
                    for ((index,section) in mMealStudyProgressSectionList.withIndex()){
                        if (section.isLastWatch == 1){
                            lastWatchedPosition = index
                        }
                    }
                    // After the player is launched, RefreshEvent(1) is posted on the bus.
                    CoursePlayActivity.newInstance(this,mId ,lastWatchedPosition,mMealStudyProgressSectionList)
                    RxBus.get().post(RefreshEvent(1))
                }else{
                    // An empty list means no progress event has filled it yet, so nothing is
                    // launched.
                    ToastUtil.showToast(this, "数据错误，请重试！")
                }
            }
        }
    }

    private fun initTab() {
        fragments.clear()
        titles.clear()
        fragments.add(CourseTableFragment.getInstance(mId))
        titles.add("课程表")

        mViewBinding.viewpager.adapter = HomePageAdapter(supportFragmentManager).apply {
            setData(fragments, titles)
        }
        mViewBinding.viewpager.currentItem = 0
        // The offscreen limit equals the tab count, so every tab page is kept alive.
        mViewBinding.viewpager.offscreenPageLimit = titles.size
        // 与viewpager
        mViewBinding.slidingTabs.setViewPager(mViewBinding.viewpager)
    }

    @Subscribe
    fun getMealStudyProgressEvent(event: MealStudyProgressEvent){
         // The contents are copied into our own list rather than keeping a reference to the
         // event's list.
         mMealStudyProgressSectionList.clear()
         mMealStudyProgressSectionList.addAll(event.mVideoList)
         // When played, the labels name the first section flagged as last watched. If none is
         // flagged, the labels keep their previous text.
         if (event.isPlayed){
             for (section in mMealStudyProgressSectionList){
                 if (section.isLastWatch == 1){
                     mViewBinding.studyDurationTv.text = "上次学习到”${section.sectionName}“"
                     mViewBinding.continueStudyPlayTv.text = "继续学习"
                     Log.d("dd","1")
                     break
                 }
             }

         }else{
             mViewBinding.studyDurationTv.text = "赶快开始你的学习之旅吧~"
             mViewBinding.continueStudyPlayTv.text = "开始学习"
             Log.d("dd","0")
         }
    }


    override fun requestFail(msgType: StateType, msg: String) {
    }


    private fun sendWX(){

        // The share board opens only after WRITE_EXTERNAL_STORAGE is granted; a denial only shows
        // a toast.
        RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(Consumer<Boolean> {
                    //                    申请的权限全部允许
                    if (it){
                        ShareAction(this)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setShareboardclickCallback(shareBoardlistener)
                                .open()
                    }else{
                        showToast(this, "拒绝权限")
                    }

                })
    }

    // 自定义面板的事件监听
    private val shareBoardlistener = object : ShareBoardlistener {
        override fun onclick(snsPlatform: SnsPlatform?, media: SHARE_MEDIA?) {
            // A null media means a custom board button was tapped. That path needs snsPlatform to
            // be non-null and only reacts to the custom keyword.
            if (media == null) {
                if (snsPlatform!!.mKeyword == "umeng_sharebutton_custom") {
                    // custom
                    showToast(this@CourseStudyDetailsActivity, "add button success")
                }
            } else {
                // A platform tap builds a web share with the app logo as thumbnail and sends it
                // straight to the chosen platform.
                val image = UMImage(this@CourseStudyDetailsActivity, R.mipmap.icon_logo)
                val web = UMWeb("http://download.example/app.html")
                // The shared title and dates come from mPackageInfo; the dates go in only when both
                // are present.
                web.title = mPackageInfo.mealDO!!.mealName
                web.setThumb(image)
                // The description uses the same date format as contentTv and is added only when
                // both dates are present.
                if (mPackageInfo.mealDO!!.startTime != null && mPackageInfo.mealDO!!.endTime != null) web.description = "课程时间："+
                        handleDateData(mPackageInfo.mealDO!!.startTime!!) +" - "+
                        handleDateData(mPackageInfo.mealDO!!.endTime!!)
                ShareAction(this@CourseStudyDetailsActivity)
                        .setPlatform(media)
                        .withMedia(web)
                        .share()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed on to UMShareAPI after the base handling, so the share SDK also
        // receives results for flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset right after the reload, so one setting causes exactly one reload.
        if (mOnResume){
            initData()
            mOnResume = false
        }
    }

}
