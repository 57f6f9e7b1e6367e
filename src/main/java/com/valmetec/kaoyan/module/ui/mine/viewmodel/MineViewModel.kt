/*
 * Exposes the personal-center server calls to the UI as LiveData. Each public method hands a block
 * to initiateRequest, along with the loadState inherited from BaseViewModel. The block calls the
 * matching MineRepository method and assigns the result to that method's own LiveData field, which
 * views observe. The methods share no state besides these fields and need no calling order. A
 * field keeps its last value until the same method succeeds again.
 */
package com.valmetec.kaoyan.module.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valmetec.kaoyan.base.bean.UserInfoBean
import com.valmetec.kaoyan.base.response.BaseResponse
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.model.network.initiateRequest
import com.valmetec.kaoyan.module.bean.ApiPayBean
import com.valmetec.kaoyan.module.bean.PayBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.module.ui.home.bean.OrderPreviewBean
import com.valmetec.kaoyan.module.ui.mine.bean.AgreementBean
import com.valmetec.kaoyan.module.ui.mine.bean.CouponListBean
import com.valmetec.kaoyan.module.ui.mine.bean.MyByStagesListBean
import com.valmetec.kaoyan.module.ui.mine.bean.OrderBean
import com.valmetec.kaoyan.module.ui.mine.bean.OrderDetailsBean
import com.valmetec.kaoyan.module.ui.mine.bean.TeacherListBean
import com.valmetec.kaoyan.module.ui.mine.repository.MineRepository
import okhttp3.MultipartBody
import java.util.HashMap

/**
 * 类用途：个人中心—ViewModel
 */
class MineViewModel : BaseViewModel<MineRepository>() {

    //用户个人信息
    var mUserInfo = MutableLiveData<UserInfoBean>()

    //修改用户个人信息
    @JvmField var mEditUserInfo = MutableLiveData<Any>()

    //修改头像信息
    var mPhotoImgUrl = MutableLiveData<Any>()

    //订单预览信息
    var mOrderReviewInfo = MutableLiveData<OrderPreviewBean>()

    //下单付款信息
    var mPayInfo = MutableLiveData<PayBean>()

    //获取优惠卷信息
    @JvmField var mCouponListInfo = MutableLiveData<CouponListBean>()

    //订单列表信息
    var mOrderListInfo = MutableLiveData<OrderBean>()

    //删除订单
    var mDeleteOrderInfo = MutableLiveData<Any>()

    //取消订单
    var mCancelOrderInfo = MutableLiveData<Any>()

    //微信支付
    var mWxPayInfo = MutableLiveData<Any>()

    //支付宝支付
    var mAliPayInfo = MutableLiveData<ApiPayBean>()

    //助学金校验
    var mZSInfo = MutableLiveData<Any>()

    //我的分期
    var mMyByStagesListInfo = MutableLiveData<MyByStagesListBean>()

    //订单详情信息
    var mOrderDetailsInfo = MutableLiveData<OrderDetailsBean>()

    //订单支付状态
    var mOrderIsPayInfo = MutableLiveData<OrderDetailsBean>()

    //用户协议/隐私协议
    var mAgreementInfo = MutableLiveData<AgreementBean>()

    //个人中心学生我的课程列表
    var mMyMealInfo = MutableLiveData<CourseListBean>()

    //获取课程下的老师
    @JvmField var mTeacherListInfo = MutableLiveData<TeacherListBean>()

    //抽奖
    var mLuckAwardInfo = MutableLiveData<BaseResponse<Any?>>()

    //注销账号结果
    var mLogOffInfo = MutableLiveData<BaseResponse<Any?>>()

    fun getMEditUserInfo() = mEditUserInfo
    fun getMCouponListInfo() = mCouponListInfo
    fun getMTeacherListInfo() = mTeacherListInfo

    /**
     *获取用户个人信息
     */
    fun getUserInfo() {
        // Assigning through value uses setValue, which LiveData allows only on the main thread, so
        // this relies on initiateRequest running the block there; each assignment notifies active
        // observers even when the value is unchanged.
        initiateRequest({
            mUserInfo.value = mRepository.getUserInfo()
        }, loadState)
    }

    /**
     *修改用户个人信息
     */
    fun editUserInfo(map: HashMap<String, out Any?>) {
        // The out Any? parameter accepts maps with narrower or nullable value types, such as
        // HashMap<String, String?>; the map is passed to the repository unchanged.
        initiateRequest({
            mEditUserInfo.value = mRepository.editUserInfo(map)
        }, loadState)
    }

    /**
     *修改头像上传图片
     */
    fun uploadPhotoImg(map: MultipartBody.Part) {
        // The image arrives as one prepared multipart part; the field is typed Any, so observers
        // must cast the repository's result.
        initiateRequest({
            mPhotoImgUrl.value = mRepository.uploadPhotoImg(map)
        }, loadState)
    }

    /**
     *订单预览
     */
    fun initOrder(map: HashMap<String, Any>) {
        initiateRequest({
            mOrderReviewInfo.value = mRepository.initOrder(map)
        }, loadState)
    }

    /**
     *订单预览立即支付
     */
    fun orderAdding(map: HashMap<String, Any>) {
        // The result goes to mPayInfo, separate from mOrderReviewInfo, so observers of the preview
        // are not notified again when the order is placed.
        initiateRequest({
            mPayInfo.value = mRepository.orderAdding(map)
        }, loadState)
    }

    /**
     * 获取优惠卷
     */
    fun getCouponList(map: HashMap<String, Any>) {
        initiateRequest({
            mCouponListInfo.value = mRepository.getCouponList(map)
        }, loadState)
    }

    /**
     *订单列表
     */
    fun studentOrderList(map: HashMap<String, Any>) {
        initiateRequest({
            mOrderListInfo.value = mRepository.studentOrderList(map)
        }, loadState)
    }

    /**
     * 删除订单
     */
    fun deleteOrder(map: HashMap<String, Any>) {
        initiateRequest({
            mDeleteOrderInfo.value = mRepository.deleteOrder(map)
        }, loadState)
    }

    /**
     * 取消订单
     */
    fun cancelOrder(map: HashMap<String, Any>) {
        initiateRequest({
            mCancelOrderInfo.value = mRepository.cancelOrder(map)
        }, loadState)
    }

    /**
     *微信支付下单
     */
    fun wxPay(map: HashMap<String, Any>) {
        // WeChat and Alipay results land in different fields: mWxPayInfo is untyped Any, while
        // mAliPayInfo holds ApiPayBean.
        initiateRequest({
            mWxPayInfo.value = mRepository.wxPay(map)
        }, loadState)
    }

    /**
     *支付宝支付下单
     */
    fun aliPay(map: HashMap<String, Any>) {
        initiateRequest({
            mAliPayInfo.value = mRepository.aliPay(map)
        }, loadState)
    }

    /**
     * 助学金校验
     */
    fun zsPay(map: HashMap<String, Any>) {
        initiateRequest({
            mZSInfo.value = mRepository.zsPay(map)
        }, loadState)
    }

    /**
     * 我的分期
     */
    fun selectMealDividePlanList() {
        initiateRequest({
            mMyByStagesListInfo.value = mRepository.selectMealDividePlanList()
        }, loadState)
    }

    /**
     *订单详情
     */
    fun getOrderDetail(map: HashMap<String, Any>) {
        initiateRequest({
            mOrderDetailsInfo.value = mRepository.getOrderDetail(map)
        }, loadState)
    }

    /**
     *获取订单支付状态
     */
    fun queryOrderDetail(map: HashMap<String, out Any>) {
        // Writes to mOrderIsPayInfo rather than mOrderDetailsInfo, although both hold
        // OrderDetailsBean, so repeated status queries do not notify getOrderDetail's observers.
        // The out Any parameter also accepts maps such as HashMap<String, String>.
        initiateRequest({
            mOrderIsPayInfo.value = mRepository.queryOrderDetail(map)
        }, loadState)
    }

    /**
     * 用户协议/隐私协议
     */
    fun listAgree(map: HashMap<String, Any>) {
        initiateRequest({
            mAgreementInfo.value = mRepository.listAgree(map)
        }, loadState)
    }

    /*
     *个人中心学生我的课程列表
     */
    fun personalCenterStudentStudyMealList(map: HashMap<String, Any>) {
        initiateRequest({
            mMyMealInfo.value = mRepository.personalCenterStudentStudyMealList(map)
        }, loadState)
    }

    /*
     *获取课程下的老师
    */
    fun listTeacher() {
        initiateRequest({
            mTeacherListInfo.value = mRepository.listTeacher()
        }, loadState)
    }

    /*
     *抽奖
    */
    fun uploadAward(map: HashMap<String, Any>) {
        // Calls the repository's receivePrize, and the field stores the whole BaseResponse rather
        // than a bean, leaving observers to read the response envelope themselves.
        initiateRequest({
            mLuckAwardInfo.value = mRepository.receivePrize(map)
        }, loadState)
    }

    /*
     *注销账号
    */
    fun logOff() {
        // Takes no arguments; like the award call, it publishes the full BaseResponse to
        // mLogOffInfo.
        initiateRequest({
            mLogOffInfo.value = mRepository.logOff()
        }, loadState)
    }

}
