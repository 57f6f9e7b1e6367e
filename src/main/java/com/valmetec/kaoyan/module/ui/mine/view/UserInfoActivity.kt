/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday-derived age, gender and
 * assigned teacher. initView configures a gender picker, the title bar and the row click
 * listeners, and initData asks MineViewModel for the profile. The observers in initDataObserver
 * fill the rows when the LiveData emits. Each edit sends a one-key map to editUserInfo: gender and
 * age go straight from the picker and the date dialog, while a new avatar is uploaded first and
 * its returned URL is then saved under "headUrl". Screens that edit data elsewhere set mIsResume
 * so that onResume reloads the profile on return.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener
import com.lljjcoder.bean.CustomCityData
import com.lljjcoder.citywheel.CustomConfig
import com.lljjcoder.style.citycustome.CustomCityPicker
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.bean.UserInfoBean
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.utils.AppUtils
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.common.utils.picture.SelectPictureUtils
import com.valmetec.kaoyan.common.view.MyTitleView
import com.valmetec.kaoyan.databinding.ActivityUserInfoBinding
import com.valmetec.kaoyan.model.network.dismissKeyboard
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 个人资料
 */
class UserInfoActivity :
    BaseLifeCycleActivity<MineViewModel, ActivityUserInfoBinding>(),
    View.OnClickListener {
    private var myTitleView: MyTitleView? = null
    /**
     * Built in initPicker and passed to mGenderPicker; it carries the two gender options as the
     * picker's data list.
     */
    private var config: CustomConfig? = null //用于性别
    /**
     * Holds the age from the last confirmed birth date, as text; the age row shows this number,
     * not the date.
     */
    private var mAge = "" //选择生日后算出的年龄
    /**
     * Set just before opening the nickname editor or the teacher chooser, so that the next
     * onResume fetches the profile that screen may have changed.
     */
    private var mIsResume = false
    /**
     * Starts as an empty bean and is replaced on each profile emission; the nickname editor is
     * seeded from it.
     */
    private var mUserInfo = UserInfoBean()
    /**
     * Constructed with the activity as context, then configured in initPicker before any row is
     * clickable.
     */
    private val mGenderPicker = CustomCityPicker(this@UserInfoActivity)

    override fun initView() {
        // Runs first so the picker has its config and listener before setListener makes the gender
        // row tappable.
        initPicker() //性别选择器
        initToolBar()
        setListener()
    }

    private fun setListener() {
        mViewBinding.userImgLay.setOnClickListener(this)
        mViewBinding.nickNameLay.setOnClickListener(this)
        mViewBinding.ageLay.setOnClickListener(this)
        mViewBinding.sexLay.setOnClickListener(this)
        mViewBinding.teacherLay.setOnClickListener(this)
    }

    private fun initToolBar() {
        myTitleView = MyTitleView(findViewById(R.id.title))
        myTitleView!!.setTitleText("我的资料")
        myTitleView!!.setTitleLeftButton(this@UserInfoActivity)
    }

    override fun initData() {
        mViewModel.getUserInfo()
    }

    override fun initDataObserver() {
        // Each emission rewrites every row, so a reload after returning from another screen
        // replaces any locally set labels.
        mViewModel.mUserInfo.observe(this@UserInfoActivity, Observer { bean ->
            //获取个人资料
            mUserInfo = bean
            //昵称
            if (null == bean.nickName) {
                mViewBinding.nickName.text = "无"
            } else {
                mViewBinding.nickName.text = bean.nickName.toString()
            }
            //id
            mViewBinding.personalProfileTv.text = bean.id.toString()
            //性别
            if (null != bean.gender) {
                // A gender of 0 shows the female label and any other non-null value the male one,
                // matching picker ids "0" and "1".
                if (0 == bean.gender) {
                    mViewBinding.sexTv.text = "女"
                } else {
                    mViewBinding.sexTv.text = "男"
                }
            } else {
                mViewBinding.sexTv.text = "请选择性别"
            }
            //老师
            if (null != bean.user && !bean.user?.nickName.isNullOrBlank()) {
                mViewBinding.teacherName.text = bean.user?.nickName ?: ""
                mViewBinding.teacherDetailsImg.visibility = View.GONE
            } else {
                mViewBinding.teacherName.text = "暂无"
                mViewBinding.teacherDetailsImg.visibility = View.VISIBLE
            }
            //图片
            GlideUtils.showImageView(this@UserInfoActivity,
                R.mipmap.ic_photo,
                bean.headUrl,
                mViewBinding.userImg)
        })
        // Only confirms with a toast, because each edit path has already updated its own row.
        mViewModel.mEditUserInfo.observe(this@UserInfoActivity, Observer {
            //编辑用户信息
            ToastUtil.showToast(this@UserInfoActivity, "修改成功")
        })
        // Second half of the avatar flow: fires with the uploaded image URL, saves it through
        // editUserInfo and shows it at once without waiting for a reload.
        mViewModel.mPhotoImgUrl.observe(this@UserInfoActivity, Observer {
            //头像上传成功
            val map = HashMap<String, String?>()
            map["headUrl"] = it.toString()
            //编辑用户信息
            mViewModel.editUserInfo(map)
            GlideUtils.showImageView(this@UserInfoActivity,
                R.mipmap.ic_photo, it.toString(),
                mViewBinding.userImg)
        })
    }

    override fun onClick(v: View?) {
        // The ids here are the five rows registered in setListener.
        when (v!!.id) {
            R.id.nick_name_lay -> {
                //昵称
                mIsResume = true
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("text", mUserInfo.nickName)
                startActivity(Intent(this@UserInfoActivity,
                    UserInfoEditActivity::class.java).putExtras(bundle))
            }
            R.id.age_lay -> {
                //生日
                showDatePickDialog(mViewBinding.ageTv)
            }
            R.id.sex_lay -> {
                //性别
                dismissKeyboard(this@UserInfoActivity)
                mGenderPicker.showCityPicker()
            }
            R.id.teacher_lay -> {
                // The visibility set by the profile observer decides the branch, so before the
                // first load this follows the layout's initial state.
                if (mViewBinding.teacherDetailsImg.visibility == View.VISIBLE) {
                    //老师
                    mIsResume = true
                    startActivity(Intent(this@UserInfoActivity,
                        ChooseTeacherActivity::class.java))
                } else {
                    //已有老师
                    ToastUtil.showToast(this@UserInfoActivity, "已有招生老师")
                }
            }
            // The picker opens inside the permission callback, and onActivityResult reads its crop
            // result under request code 1.
            R.id.user_img_lay -> {
                //头像
                val disposable: Disposable =
                    RxPermissions(this@UserInfoActivity).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ).subscribe(object : Consumer<Boolean> {
                        override fun accept(aBoolean: Boolean) {
                            SelectPictureUtils.cropCirclePicture(this@UserInfoActivity)
                        }
                    })
                addSubscribe(disposable)
            }
        }
    }

    /**
     * 初始化性别选择器
     */
    private fun initPicker() {
        // A three-level wheel is reused as a single column: the gender list becomes the
        // first-level data with WheelType.PRO, so onSelected receives the choice as province, and
        // cycling is off so the two items do not repeat.
        config = CustomConfig.Builder()
            .title("请选择性别")
            .titleBackgroundColor("#FFFFFF")
            .confirTextColor("#E32C44")
            .cancelTextColor("#9BA0A7")
            .visibleItemsCount(5)
            .provinceCyclic(false)
            .cityCyclic(false)
            .districtCyclic(false)
            .setCityWheelType(CustomConfig.WheelType.PRO)
            .build()

        mGenderPicker.setOnCustomCityPickerItemClickListener(object :
            OnCustomCityPickerItemClickListener() {
            override fun onSelected(
                province: CustomCityData?,
                city: CustomCityData?,
                district: CustomCityData?,
            ) {
                // The label changes at once, and the chosen id ("0" or "1") is sent as the gender
                // value.
                mViewBinding.sexTv.text = province!!.name.trim()
                val gender = province.id
                val map: HashMap<String, String?> = HashMap()
                map["gender"] = gender
                mViewModel.editUserInfo(map) //传性别
                super.onSelected(province, city, district)
            }
        })
        //性别选项，id 为提交的值
        val genderList: MutableList<CustomCityData> = mutableListOf()
        genderList.add(CustomCityData("0", "女"))
        genderList.add(CustomCityData("1", "男"))
        config?.setCityDataList(genderList)
        mGenderPicker.setCustomConfig(config)
    }

    /**
     * 选择出生日期
     */
    private fun showDatePickDialog(timeTv: TextView) {
        val dialog = DatePickDialog(this@UserInfoActivity)
        //设置上下年分限制
        dialog.setYearLimt(100)
        //设置标题
        dialog.setTitle("请选择出生日期")
        //设置类型
        dialog.setType(DateType.TYPE_YMD)
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd")

        //设置选择回调
        dialog.setOnChangeLisener(null)
        //设置点击确定按钮回调
        dialog.setOnSureLisener { date ->
            val age = AppUtils.getAge(this@UserInfoActivity, date)
            // A negative age means the date lies in the future. For example, a result of -1 only
            // shows a toast, while a result of 23 is sent as "23" and written into the age row.
            if (age < 0) {
                ToastUtil.showToast(this@UserInfoActivity, "选择的出生日期不能超过当前时间！")
            } else {
                mAge = AppUtils.getAge(this@UserInfoActivity, date).toString() //选择的生日
                val map: HashMap<String, String?> = HashMap()
                map["age"] = mAge
                mViewModel.editUserInfo(map) //传年龄
                timeTv.text = mAge
            }
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so each trip to the edit screen or the teacher
        // chooser causes exactly one reload.
        if (mIsResume) {
            // The flag is reset before initData, so the request goes out only once per return.
            mIsResume = false
            initData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // A cancelled selection returns no data and leaves the avatar unchanged.
                if (data != null) {
                    try {
                        val list: MutableList<LocalMedia>? =
                            PictureSelector.obtainMultipleResult(data)
                        // Only the first selected item is used, and an empty result ends the
                        // handling.
                        if (list == null || list.isEmpty()) return
                        val media: LocalMedia = list[0]
                        // 图片选择结果回调
                        val cropPath = media.cutPath
                        //上传裁剪后的头像
                        val imgFile = File(cropPath)
                        // The cropped file is sent as a multipart field named "file" with type
                        // image/jpeg and its own file name; the resulting URL arrives through
                        // mPhotoImgUrl.
                        val imgRequestFile: RequestBody =
                            RequestBody.create("image/jpeg".toMediaTypeOrNull(), imgFile)
                        val imgBodyPart: MultipartBody.Part =
                            MultipartBody.Part.createFormData("file", imgFile.name, imgRequestFile)
                        mViewModel.uploadPhotoImg(imgBodyPart)
                    } catch (e: Exception) {
                        // Any error while building the upload is only printed, and no request is
                        // sent.
                        e.printStackTrace()
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Left empty, so failed requests show no message on this screen.
     */
    override fun requestFail(msgType: StateType, msg: String) {

    }
}
