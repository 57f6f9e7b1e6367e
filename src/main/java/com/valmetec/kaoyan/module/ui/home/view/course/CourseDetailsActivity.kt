/*
 * Shows one course package and drives buying it or signing up for it free. initView reads the type
 * and id from the launching intent, sets up the title bar with a share button, and wires the
 * submit button. initData asks HomeViewModel for the package by mId. The mCoursePackageInfo
 * observer then fills in the prices, course time, labels, the same-kind package switcher and the
 * three tabs. The submit button either registers a free trial, collects real-name details first,
 * or opens OrderPreviewActivity, and those results come back through the mApplyInfo and
 * mEditUserInfo observers. mOnResume is raised before leaving for another screen, so onResume
 * reloads the package on return.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.hwangjr.rxbus.RxBus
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
import com.valmetec.kaoyan.common.event.RefreshEvent
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.common.utils.handleDateData
import com.valmetec.kaoyan.common.utils.isLogin
import com.valmetec.kaoyan.common.utils.setSafeListener
import com.valmetec.kaoyan.common.utils.setStaticLabel
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.common.view.MyTitleView
import com.valmetec.kaoyan.databinding.ActivityCourseDetailsBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.dialog.UserInformationDialog
import com.valmetec.kaoyan.module.ui.home.bean.CoursePackageInfoBean
import com.valmetec.kaoyan.module.ui.home.view.PaySuccessActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import com.valmetec.kaoyan.module.ui.mine.view.order.OrderPreviewActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.functions.Consumer

class CourseDetailsActivity : BaseLifeCycleActivity<HomeViewModel, ActivityCourseDetailsBinding>() {

    /** 跳转类型 */
    private var mSkipType: Int = 0

    private lateinit var myTitleView: MyTitleView

    /** 标签页标题 */
    private val titles = ArrayList<String>()

    private val fragments = ArrayList<Fragment>()

    /**
     * Id of the package on screen. It is replaced when another package is tapped in the switcher,
     * then reused by the timetable tab, order preview and free registration.
     */
    var mId: Int = 0

    /**
     * Set true after the first response, so the switcher is built only once; reloads caused by
     * switching keep the original list and its selection.
     */
    var mIsSetSwitchMeal = false

    /**
     * Starts as an empty bean, so initCourseType in initView reads it before any response arrives;
     * the button text is set again after each load.
     */
    var mPackageInfo = CoursePackageInfoBean()

    /**
     * Holds the name typed into the dialog until editUserInfo succeeds; only then is it saved to
     * MMKV.
     */
    var mRealName: String = ""

    /**
     * Raised just before starting another screen so the next onResume reloads this package once.
     */
    var mOnResume = false

    /**
     * With no extras, the type and id stay 0 and the request in initData is sent for id 0.
     */
    override fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            mSkipType = bundle.getInt("type")
            mId = bundle.getInt("id")
        }
        myTitleView = MyTitleView(findViewById(R.id.title))
        myTitleView.setTitleText("课程详情")
        myTitleView.setTitleLeftButton(this)
        myTitleView.setImgRightButton(object : View.OnClickListener {
            override fun onClick(v: View) {
                sendWX()
            }
        }, R.mipmap.icon_share)

        /** 课程类型 */
        initCourseType()
        initListener()

    }

    /**
     * The loading indicator shown here is dismissed by the observers, not by this method.
     */
    override fun initData() {
        showLoading()
        val map = HashMap<String, Any>()
        map["id"] = mId
        mViewModel.getCoursePackageInfo(map)
    }

    override fun initDataObserver() {
        // Runs for every package response, including those after a switcher tap or a return from
        // another screen.
        mViewModel.mCoursePackageInfo.observe(this, Observer {
            dismissLoading()

            mPackageInfo = it

            // 标签类型：1 含“惠”，2 含“热”，3 两者都含
            val littleLabelType = mPackageInfo.mealDO!!.littleLabel?.let {
                when {
                    it.contains("惠") && it.contains("热") -> {
                        3
                    }
                    it.contains("惠") -> {
                        1
                    }
                    it.contains("热") -> {
                        2
                    }
                    else -> 0
                }
            } ?: 0
            mViewBinding.titleTv.setText(mPackageInfo.mealDO!!.mealName, littleLabelType)
            mViewBinding.priceTv.text = "￥${mPackageInfo.mealDO!!.presentPrice!!}"
            mViewBinding.coursePriceTv.text = "￥${mPackageInfo.mealDO!!.presentPrice!!}"
            // The struck-through original price shows only when it exists and differs from
            // presentPrice; for example 199 and 199 hides it again.
            mPackageInfo.mealDO!!.originalPrice?.let {
                mViewBinding.originalPriceTv.text = "￥${it}"
                mViewBinding.originalPriceTv.visibility = View.VISIBLE
                val originalPrice = mPackageInfo.mealDO!!.originalPrice!!
                val presentPrice = mPackageInfo.mealDO!!.presentPrice!!
                if (originalPrice == presentPrice) {
                    mViewBinding.originalPriceTv.visibility = View.GONE
                }
            }

            // The course time is written only when both ends are present; otherwise contentTv
            // keeps its earlier text.
            mPackageInfo.mealDO!!.startTime?.let { startTime ->
                mPackageInfo.mealDO!!.endTime?.let {
                    mViewBinding.contentTv.text =
                        "课程时间：${handleDateData(startTime)} - ${handleDateData(it)}"
                }
            }

            // 设置原价中间划线
            mViewBinding.originalPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            GlideUtils.showImageView(
                this, R.mipmap.ic_placeholder_2_1, mPackageInfo.mealDO!!.mealImage,
                mViewBinding.coverImg
            )
            /** 标签 */
            mPackageInfo.mealDO!!.mealLabel?.let {
                mViewBinding.labelTag.visibility = View.VISIBLE
                // A comma-separated label such as "a,b" becomes two static tags.
                val list = it.split(",")
                val selectList: ArrayList<String> = ArrayList()
                selectList.clear()
                selectList.addAll(list)
                if (list.isNotEmpty()) {
                    mViewBinding.labelTag.setStaticLabel(selectList)
                }
            } ?: {
                mViewBinding.labelTag.visibility = View.GONE
            }()
            /** 同类产品切换 */
            if (!mIsSetSwitchMeal) {
                if (mPackageInfo.mealVOList.isNullOrEmpty()) {
                    mViewBinding.switchMealTag.visibility = View.GONE
                } else {
                    mViewBinding.switchMealTag.visibility = View.VISIBLE
                    // The current package goes first and is marked selected, followed by the other
                    // packages from mealVOList with nulls dropped.
                    val list = ArrayList<CoursePackageInfoBean.MealVoList>()
                    list.add(CoursePackageInfoBean.MealVoList().apply {
                        id = mId
                        isSelected = true
                        shorterName = mPackageInfo.mealDO?.shorterName
                    })
                    list.addAll(mPackageInfo.mealVOList!!.filterNotNull())

                    mViewBinding.switchMealTag.adapter =
                        object : TagAdapter<CoursePackageInfoBean.MealVoList>(list) {
                            override fun getView(
                                parent: FlowLayout?,
                                position: Int,
                                t: CoursePackageInfoBean.MealVoList?
                            ): View {
                                // Each tag is inflated as a RadioButton whose checked state
                                // mirrors the item's isSelected flag.
                                val button = LayoutInflater.from(mViewBinding.switchMealTag.context)
                                    .inflate(R.layout.item_tag_course_type, parent, false) as RadioButton
                                if (t?.shorterName != null) {
                                    button.text = t.shorterName
                                } else if (t != null && t.shorterName == null) {
                                    // Fallback text for a package with no short name.
                                    button.text = "套餐"
                                }
                                button.isChecked = t?.isSelected!!
                                return button
                            }
                        }
                    // Limits the switcher to one selected tag at a time.
                    mViewBinding.switchMealTag.setMaxSelectCount(1)
                    mViewBinding.switchMealTag.setOnTagClickListener(object :
                        TagFlowLayout.OnTagClickListener {
                        override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                            // Clears every flag, marks the tapped item and redraws. Only a
                            // different id changes mId and reloads, so tapping the current package
                            // just redraws.
                            list.map { it.isSelected = false }
                            list[position].isSelected = true
                            mViewBinding.switchMealTag.adapter.notifyDataChanged()
                            val id = list[position].id
                            if (id != null && id != mId) {
                                mId = id
                                initData()
                            }
                            // Returning true consumes the tap.
                            return true

                        }

                    })
                }

            }
            mIsSetSwitchMeal = true

            /** 课程表 课程详情 老师 */
            initTab()

            /** 课程类型 */
            initCourseType()

            /** 判断是否是免费试听课程 或 已经是套餐只用显示课程表和老师信息 */
            if (mPackageInfo.funcType != null && mPackageInfo.funcType?.skipType != 2) {
                if (mPackageInfo.mealDO?.buyStatus == 0) {
                    mViewBinding.rlPayInfo.visibility = View.VISIBLE
                } else if (mPackageInfo.mealDO?.buyStatus == 1) {
                    mViewBinding.rlPayInfo.visibility = View.GONE
                }
            }
            /** 如果当前已经是套餐套餐 直接显示课程表*/
            if (mPackageInfo.alreadyBought != null && mPackageInfo.alreadyBought == 1) {
                mViewBinding.rlPayInfo.visibility = View.GONE
                mViewBinding.viewpager.currentItem = 1
            }
        })

        // Free registration succeeded: opens PaySuccessActivity with type 1, raises mOnResume so
        // this page reloads on return, and posts RefreshEvent(1) on RxBus.
        mViewModel.mApplyInfo.observe(this, Observer {
            dismissLoading()
            startActivity(Intent(this, PaySuccessActivity::class.java).apply {
                mOnResume = true
                putExtra("type", 1)
            })
            // 跳转成功页面  开启界面刷新
            RxBus.get().post(RefreshEvent(1))
        })
        // Saving the name means later submit taps skip the real-name dialog and go straight to
        // order preview.
        mViewModel.mEditUserInfo.observe(this, Observer {
            dismissLoading()
            MMKVUtil.encode("SP_KEY_REAL_NAME", mRealName)
            mOnResume = true
            startActivity(Intent(this, OrderPreviewActivity::class.java).apply {
                putExtra("id", mId)
            })
        })
    }

    /**
     * Fragments and titles are added in matching order: details, timetable (index 1), teachers.
     * mealDetails and teacherDOList must be non-null, and the teacher list must be an ArrayList
     * for the cast to succeed.
     */
    fun initTab() {
        fragments.clear()
        titles.clear()
        fragments.add(
            CourseIntroduceFragment.getInstance(
                mPackageInfo.mealDO!!.mealDetails!!
            )
        )
        fragments.add(CourseTableFragment.getInstance(mId))
        fragments.add(
            CourseTeacherIntroduceFragment.getInstance(
                mPackageInfo.teacherDOList!! as ArrayList<CoursePackageInfoBean.TeacherDO>
            )
        )
        titles.add("课程详情")
        titles.add("课程表")
        titles.add("老师介绍")
        mViewBinding.viewpager.adapter =
            HomePageAdapter(supportFragmentManager).also { it.setData(fragments, titles) }
        mViewBinding.viewpager.currentItem = 0
        // A limit equal to the tab count (3) keeps every tab's fragment alive while swiping.
        mViewBinding.viewpager.offscreenPageLimit = titles.size
        mViewBinding.slidingTabs.setViewPager(mViewBinding.viewpager)
    }

    /**
     * Only ever sets the free-trial text when skipType is 2; it never restores the other text.
     */
    fun initCourseType() {
        if (mPackageInfo.funcType != null) {
            if (mPackageInfo.funcType!!.skipType != null && mPackageInfo.funcType!!.skipType == 2) {
                mViewBinding.submitOrderTv.text = "立即体验"
            }
        }
    }

    /**
     * The submit button takes one of three paths: free registration for skipType 2, the real-name
     * dialog when no name is saved, or order preview.
     */
    private fun initListener() {
        mViewBinding.submitOrderTv.setSafeListener {
            // 创建订单
            if (mPackageInfo.funcType != null) {
                // For a free-trial package the method returns here whether or not isLogin passes,
                // so it never reaches the order path.
                if (mPackageInfo.funcType!!.skipType != null && mPackageInfo.funcType!!.skipType == 2) {
                    if (isLogin(this)) {
                        showLoading()
                        val map = HashMap<String, Any>()
                        map["mealId"] = mId
                        mViewModel.freeRegistration(map)
                    }
                    return@setSafeListener
                }
            }
            if (isLogin(this)) {
                // 如果用户没有实名认证信息 填写用户实名认证信息
                if (MMKVUtil.decodeString("SP_KEY_REAL_NAME").isNullOrBlank()) {
                    UserInformationDialog(this).apply {
                        show()
                        setOnClickConfirm(object : UserInformationDialog.OnClickConfirm {
                            override fun onClick(realName: String, idCardNum: String, school: String) {
                                showLoading()
                                mRealName = realName
                                val map = HashMap<String, Any>()
                                map["realName"] = realName
                                map["schoolName"] = school
                                map["idCard"] = idCardNum
                                // The order screen opens only after the mEditUserInfo observer
                                // receives the result.
                                mViewModel.editUserInfo(map)
                            }
                        })
                    }
                } else {
                    // Raised before leaving so the package reloads on return.
                    mOnResume = true
                    startActivity(Intent(this, OrderPreviewActivity::class.java).apply {
                        putExtra("id", mId)
                    })
                }
            }
        }
    }

    /**
     * A null share_media means a custom board button was tapped. Otherwise a web link is shared
     * with the app logo as thumbnail and the package name as title.
     */
    private val shareBoardlistener: ShareBoardlistener = object : ShareBoardlistener {
        override fun onclick(snsPlatform: SnsPlatform, share_media: SHARE_MEDIA?) {
            when {
                share_media == null -> {
                    if (snsPlatform.mKeyword == "umeng_sharebutton_custom") {
                        showToast(this@CourseDetailsActivity, "add button success")
                    }
                }
                else -> {
                    val image =
                        UMImage(this@CourseDetailsActivity, R.mipmap.icon_logo)
                    val web = UMWeb("http://www.course-share.example/download.html")
                    web.title = mPackageInfo.mealDO!!.mealName// 标题
                    web.setThumb(image) // 缩略图
                    // The course time goes in only when both startTime and endTime are present.
                    if (mPackageInfo.mealDO!!.startTime != null && mPackageInfo.mealDO!!.endTime != null) web.description =
                        "课程时间：" + handleDateData(mPackageInfo.mealDO!!.startTime!!) + " - " +
                                handleDateData(mPackageInfo.mealDO!!.endTime!!)// 描述
                    ShareAction(this@CourseDetailsActivity)
                        .setPlatform(share_media) //传入平台
                        .withMedia(web)
                        .share()
                }
            }
        }
    }

    /**
     * Asks for external storage permission first; only when it is granted does the share board
     * open with four platforms, and a denial shows a toast.
     */
    private fun sendWX() {
        RxPermissions(this).request(WRITE_EXTERNAL_STORAGE)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(granted: Boolean) {
                    if (granted) {
                        ShareAction(this@CourseDetailsActivity)
                            .setDisplayList(
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                            )
                            .setShareboardclickCallback(shareBoardlistener)
                            .open()
                    } else {
                        showToast(this@CourseDetailsActivity, "拒绝权限")
                    }
                }
            })
    }

    override fun requestFail(msgType: StateType, msg: String) {
    }

    /**
     * Forwards the result to UMShareAPI so share callbacks from the target apps reach the share
     * SDK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clearing the flag after reloading makes each return from a launched screen reload exactly
     * once.
     */
    override fun onResume() {
        super.onResume()
        /** 返回页面时重新加载数据 */
        if (mOnResume) {
            initData()
            mOnResume = false
        }
    }
}
