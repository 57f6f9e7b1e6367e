/*
 * Declares the Retrofit endpoints used by the examination features, covering projects, user info,
 * exam papers, answer uploads, practice records, mistakes and favourites. Each method returns an
 * Observable whose item is a retrofit2.Response wrapping the common Result envelope, so callers
 * can read the HTTP status as well as the decoded body. Request bodies come in as prebuilt okhttp3
 * RequestBody objects, so the caller chooses the encoding, not this interface. FeaturesService
 * builds the implementation from this interface and moves each call onto the IO scheduler.
 */
package com.taldabex.examination.features

import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo
import com.taldabex.examination.features.examination.question.list.module.CourseInfo
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperInfo
import com.taldabex.examination.features.examination.topic.module.TopicItem
import com.taldabex.examination.features.major.module.TopMajorItem
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FeaturesApi {
    /**
     * 获取项目列表
     */
    @GET("project/get")
    fun getThreeInquire(): Observable<Response<Result<List<TopMajorItem>>>>

    /**
     * 修改用户信息
     */
    @POST("exam/app/user/updateExamUserInfo")
    fun getUpdateInformation(@Body requestBody: RequestBody): Observable<Response<Result<UserInfo>>>

    /**
     * 考试列表
     */
    @POST("xdky.exam/exam/app/paper/getPapers")
    fun getExaminationList(@Body requestBody: RequestBody): Observable<Response<Result<List<ExaminationListItem>>>>

    /**
     * 获取试卷结构
     */
    @GET("xdky.exam/exam/app/paper/queryPaperQuestionTypeList4App/{paperId}")
    fun getPaperStructure(@Path("paperId") paperId: Int): Observable<Response<Result<MutableList<TopicItem>?>>>

    /**
     * 上传图片
     */
    @POST("xdky.exam/exam/paper/uploadAnswerImage")
    fun getUploadPic(@Body requestBody: RequestBody): Observable<Response<Result<FeaturesResult>>>

    /**
     * 提交试题
     */
    @POST("xdky.exam/exam/app/record")
    fun getRecord(@Body requestBody: RequestBody): Observable<Response<Result<FeaturesResult>>>

    /**
     * 题库列表
     */
    @POST("xdky.exam/course/baseCourse/queryCourseList")
    fun getCourseList(@Body requestBody: RequestBody): Observable<Response<Result<List<CourseInfo>>>>

    /**
     * 做题记录列表
     */
    @POST("xdky.exam/exam/app/record/list")
    fun getQuestionPaperList(@Body requestBody: RequestBody): Observable<Response<Result<List<QuestionPaperInfo>>>>

    /**
     * 做题记录列表详情
     */
    @GET("xdky.exam/exam/app/record/{id}")
    fun getQuestionPaperInfo(@Path("id") id: String): Observable<Response<Result<List<QuestionPaperDetailsInfo>>>>

    /**
     * 添加错题
     */
    @POST("xdky.exam/exam/app/mistakes")
    fun getAddError(@Body requestBody: RequestBody): Observable<Response<Result<String>>>

    /**
     * 添加收藏
     */
    @POST("xdky.exam/exam/app/collect")
    fun getAddCollect(@Body requestBody: RequestBody): Observable<Response<Result<String>>>
}
