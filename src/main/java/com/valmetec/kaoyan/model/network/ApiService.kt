/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: Retrofit builds the
 * implementation, resolves each relative path against its base URL, and decodes each reply into
 * BaseResponse around the bean named in the return type, with every method a suspend function
 * called from a coroutine. Form-encoded methods send @FieldMap entries as form fields, @Body
 * methods send a prebuilt RequestBody unchanged, uploadPhotoImg sends one multipart part and skips
 * a null one, and the rest carry no parameters. Retrofit refuses form encoding without a @Field or
 * @FieldMap parameter, and a null key or value in a field map throws when called, though the types
 * allow null.
 */
package com.valmetec.kaoyan.model.network

import com.valmetec.kaoyan.base.bean.BaseBean
import com.valmetec.kaoyan.base.bean.UserInfoBean
import com.valmetec.kaoyan.base.response.BaseResponse
import com.valmetec.kaoyan.module.bean.ApiPayBean
import com.valmetec.kaoyan.module.bean.BannerBean
import com.valmetec.kaoyan.module.bean.PayBean
import com.valmetec.kaoyan.module.ui.exam.bean.ExamListBean
import com.valmetec.kaoyan.module.ui.exam.bean.QuestionBankListBean
import com.valmetec.kaoyan.module.ui.home.bean.AiCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseKaoYanBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.module.ui.home.bean.CoursePackageInfoBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.bean.FamousTeacherCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.HomeCategoryLabelBean
import com.valmetec.kaoyan.module.ui.home.bean.HomeMenuBean
import com.valmetec.kaoyan.module.ui.home.bean.MenuStageBean
import com.valmetec.kaoyan.module.ui.home.bean.OrderPreviewBean
import com.valmetec.kaoyan.module.ui.login.bean.LoginBean
import com.valmetec.kaoyan.module.ui.mine.bean.AgreementBean
import com.valmetec.kaoyan.module.ui.mine.bean.CouponListBean
import com.valmetec.kaoyan.module.ui.mine.bean.MyByStagesListBean
import com.valmetec.kaoyan.module.ui.mine.bean.OrderBean
import com.valmetec.kaoyan.module.ui.mine.bean.OrderDetailsBean
import com.valmetec.kaoyan.module.ui.mine.bean.TeacherListBean
import com.valmetec.kaoyan.module.ui.study.bean.StudyMyCoursePackageBean
import com.valmetec.kaoyan.module.ui.study.bean.StudyTypeBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Without this, Kotlin would compile parameter types such as Map<String, Any?> to Map<String, ?
 * extends Object> in the JVM signature, and Retrofit refuses parameter types that contain a
 * wildcard, failing when the service method is parsed; the annotation keeps the generic arguments
 * exact for every method of the interface, so new map parameters can use the same Kotlin types.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * 获取备考阶段
     */
    @POST("xdky.public/stage/listStage")
    suspend fun getlistStage(): BaseResponse<MenuStageBean>

    /**
     * 添加或更新播放记录
     */
    @FormUrlEncoded
    @POST("xdky.course/playingRecord/addOrUpdatePlayingRecord")
    suspend fun addOrUpdatePlayingRecord(@FieldMap maps: Map<String, Any?>): BaseResponse<Any?>

    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("xdky.public/banner/queryBanner")
    suspend fun queryBanner(@FieldMap map: Map<String, Any?>): BaseResponse<BannerBean>

    /**
     * 首页分类入口
     */
    @FormUrlEncoded
    @POST("xdky.public/funcType/queryFuncTypeBySkipType")
    suspend fun queryFuncTypeBySkipType(@FieldMap maps: Map<String, Any?>): BaseResponse<HomeMenuBean>

    /**
     * 首页分类入口2
     */
    @POST("xdky.public/funcType/queryFuncType")
    suspend fun queryFuncType(): BaseResponse<HomeMenuBean>

    /**
     * 首页的分类标签
     */
    @POST("xdky.public/label/queryLabel")
    suspend fun queryLabel(): BaseResponse<HomeCategoryLabelBean>

    /**
     * 考研卡项列表
     */
    @POST("xdky.public/tsyYear/queryTsyYear")
    suspend fun queryTsyYear(): BaseResponse<CourseKaoYanBean>

    /**
     * 已购/推荐课程列表/ 提到当前备考阶段直接查询课程包（美术不会改阶段数据  校区改美术阶段）
     */
    @FormUrlEncoded
    @POST("xdky.course/meal/getMealVOListByTsyYearAndStage")
    suspend fun getMealVOListByTsyYearAndStage(@FieldMap maps: Map<String, Any?>): BaseResponse<CourseListBean>

    /**
     * 精选课程
     */
    @FormUrlEncoded
    @POST("xdky.course/meal/getMealVOListByTeacherId")
    suspend fun getTeacherCousre(@FieldMap maps: Map<String, Any?>): BaseResponse<CourseListBean>

    /**
     * 我的分期列表
     */
    @POST("xdky.course/mealDividePlan/selectMealDividePlanList")
    suspend fun selectMealDividePlanList(): BaseResponse<MyByStagesListBean>

    /**
     * 我的-我的购课
     */
    @FormUrlEncoded
    @POST("xdky.auth/student/personalCenterStudentStudyMealList")
    suspend fun personalCenterStudentStudyMealList(@FieldMap maps: Map<String, Any?>): BaseResponse<CourseListBean>

    /**
     * 已购课程包
     */
    @FormUrlEncoded
    @POST("xdky.auth/student/studyCenterStudentStudyMealList")
    suspend fun studyCenterStudentStudyMealList(@FieldMap maps: Map<String, Any?>): BaseResponse<StudyMyCoursePackageBean>

    /**
     * 学习中心的分类
     */
    @GET("xdky.auth/student/listStudyCenterType")
    suspend fun getStudyTypeBean(): BaseResponse<StudyTypeBean>

    /**
     * 订单一览
     */
    @FormUrlEncoded
    @POST("xdky.pay/order/studentOrderList")
    suspend fun studentOrderList(@FieldMap maps: Map<String, Any?>): BaseResponse<OrderBean>

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("xdky.pay/order/getOrderDetail")
    suspend fun getOrderDetail(@FieldMap maps: Map<String, Any?>): BaseResponse<OrderDetailsBean>

    /**
     * 检查是否是新用户  实质 跑某人用户是否存在某个报名表记录，而且不为取消状态 的接口
     */
    @FormUrlEncoded
    @POST("xdky.pay/order/freeRegistration")
    suspend fun freeRegistration(@FieldMap maps: Map<String, Any?>): BaseResponse<Any?>

    /**
     * 试卷列表
     */
    @POST("xdky.exam/exam/app/paper/listExamPaper")
    suspend fun getPaperNumberWithIds(@Body body: RequestBody): BaseResponse<ExamListBean>

    /**
     * 课程包题库列表
     */
    @POST("xdky.exam/exam/app/paper/listMealCoursePaper")
    suspend fun listMealCoursePaper(): BaseResponse<QuestionBankListBean>

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("xdky.public/sms/sendMsg")
    suspend fun getCode(@FieldMap maps: Map<String, Any?>): BaseResponse<BaseBean>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("xdky.auth/loginBySmsCode")
    suspend fun login(@FieldMap maps: Map<String, Any?>): BaseResponse<LoginBean>

    /**
     * 退出登录
     */
    @POST("xdky.auth/student/logOff")
    suspend fun logOff(): BaseResponse<Any?>

    /**
     * 获取用户信息
     */
    @POST("xdky.auth/student/getStudentInfo")
    suspend fun getUserInfo(): BaseResponse<UserInfoBean>

    /**
     * 获取支付宝支付信息
     */
    @POST("xdky.pay/alipay/pay")
    suspend fun aliPay(@Body body: RequestBody): BaseResponse<ApiPayBean>

    /**
     * 修改用户信息
     */
    @POST("xdky.auth/student/updateStudentInfo")
    suspend fun editUserInfo(@Body body: RequestBody): BaseResponse<Any?>

    /**
     * 获取微信支付信息
     */
    @POST("xdky.pay/weiXin/pay")
    suspend fun wxPay(@Body body: RequestBody): BaseResponse<Any?>

    /**
     * 获取证顺宝
     */
    @POST("xdky.pay/defray")
    suspend fun zsPay(@Body body: RequestBody): BaseResponse<Any?>

    /**
     * 订单下单
     */
    @POST("xdky.pay/order/orderAdding")
    suspend fun orderAdding(@Body body: RequestBody): BaseResponse<PayBean>

    /**
     * 协议列表
     */
    @FormUrlEncoded
    @POST("xdky.auth/agree/listAgree")
    suspend fun listAgree(@FieldMap maps: Map<String, Any>): BaseResponse<AgreementBean>

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("xdky.pay/order/cancelOrder")
    suspend fun cancelOrder(@FieldMap maps: Map<String, Any?>): BaseResponse<Any?>

    /**
     * 课程包信息
     */
    @FormUrlEncoded
    @POST("xdky.course/meal/getMealDetailsAndTeacherIntroduceByMealId")
    suspend fun getCoursePackageInfo(@FieldMap maps: Map<String, Any>): BaseResponse<CoursePackageInfoBean>

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("xdky.pay/order/deleteOrder")
    suspend fun deleteOrder(@FieldMap maps: Map<String, Any?>): BaseResponse<Any?>

    /**
     * 领取老带新/活动五元课程的优惠劵
     */
    @FormUrlEncoded
    @POST("xdky.auth/student/receivePrize")
    suspend fun receivePrize(@FieldMap maps: Map<String, Any?>): BaseResponse<Any?>

    /**
     * 获取用户优惠券列表
     */
    @FormUrlEncoded
    @POST("xdky.pay/couponOrder/getCouponListByStudentId")
    suspend fun getCouponList(@FieldMap maps: Map<String, Any?>): BaseResponse<CouponListBean>

    /**
     * 获取老带新老师列表
     */
    @POST("xdky.auth/student/listTeacher")
    suspend fun listTeacher(): BaseResponse<TeacherListBean>

    /**
     * 订单初始化接口
     */
    @FormUrlEncoded
    @POST("xdky.pay/order/initOrder")
    suspend fun initOrder(@FieldMap maps: Map<String, Any?>): BaseResponse<OrderPreviewBean>

    /**
     * 上传图片
     */
    @Multipart
    @POST("xdky.public/oss/studentFile")
    suspend fun uploadPhotoImg(@Part requestFile: MultipartBody.Part?): BaseResponse<Any>


    /**
     * 查询订单详情
     */
    @FormUrlEncoded
    @POST("xdky.pay/order/queryOrderDetail")
    suspend fun queryOrderDetail(@FieldMap maps: Map<String, Any?>): BaseResponse<OrderDetailsBean>


    /**
     * 课程包课表
     */
    @FormUrlEncoded
    @POST("xdky.course/meal/getCourseTableByMealId")
    suspend fun getCourseTableByMealId(@FieldMap maps: Map<String, Any?>): BaseResponse<CourseTableBean>

    /**
     * 购课推荐
     */
    @FormUrlEncoded
    @POST("xdky.course/famousTeacherClazz/getFamousTeacherClazzList")
    suspend fun getHomeFamousTeacherCourseList(@FieldMap maps: Map<String, Any?>): BaseResponse<FamousTeacherCourseBean>

    /**
     * 获取Ai课程
     */
    @POST("xdky.course/aiCourse/listAiVideoCourse")
    suspend fun listAiVideoCourse(): BaseResponse<AiCourseBean>

    /**
     * 已购课程包
     */
    @POST("xdky.auth/student/studentStudyMealList")
    suspend fun studentStudyMealList(): BaseResponse<StudyMyCoursePackageBean>
}
