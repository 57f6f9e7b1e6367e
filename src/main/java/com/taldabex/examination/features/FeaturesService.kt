/*
 * Wraps the FeaturesApi endpoints so every request runs on the RxJava IO scheduler. Callers first
 * invoke Service(), which builds the API implementation from the Retrofit instance returned by
 * RetrofitProviderTest, and then call any wrapper and subscribe. Each wrapper passes its arguments
 * on unchanged and returns the same Observable type as the interface. Results are not moved back
 * to the main thread here, so UI code must add its own observeOn before it touches views.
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
import com.taldabex.examination.utils.RetrofitProviderTest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import retrofit2.Response

class FeaturesService {

    /**
     * Set only by Service(). Calling any wrapper before Service() throws
     * UninitializedPropertyAccessException when this lateinit property is read.
     */
    private lateinit var mFeaturesApi: FeaturesApi

    /**
     * This is an ordinary method, not a constructor, so constructing FeaturesService does not run
     * it. Calling it again replaces the API object with a fresh one from the provider.
     */
    fun Service() {
        mFeaturesApi = RetrofitProviderTest.get().create(FeaturesApi::class.java)
    }

    /**
     * 获取项目列表
     */
    fun getThreeInquire(): Observable<Response<Result<List<TopMajorItem>>>> {
        // subscribeOn makes the HTTP call start on an IO thread at subscription time. Nothing is
        // sent until something subscribes, and the wrappers below follow the same pattern.
        return mFeaturesApi.getThreeInquire().subscribeOn(Schedulers.io())
    }

    /**
     * 修改用户信息
     */
    fun getUpdateInformation(requestBody: RequestBody): Observable<Response<Result<UserInfo>>> {
        return mFeaturesApi.getUpdateInformation(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 考试列表
     */
    fun getExaminationList(requestBody: RequestBody): Observable<Response<Result<List<ExaminationListItem>>>> {
        return mFeaturesApi.getExaminationList(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 获取试卷结构
     */
    fun getPaperStructure(paperId: Int): Observable<Response<Result<MutableList<TopicItem>?>>> {
        // The list inside Result may be null, so callers must check it before use.
        return mFeaturesApi.getPaperStructure(paperId).subscribeOn(Schedulers.io())
    }

    /**
     * 上传图片
     */
    fun getUploadPic(requestBody: RequestBody): Observable<Response<Result<FeaturesResult>>> {
        return mFeaturesApi.getUploadPic(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 提交试题
     */
    fun getRecord(requestBody: RequestBody): Observable<Response<Result<FeaturesResult>>> {
        return mFeaturesApi.getRecord(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 题库列表
     */
    fun getCourseList(requestBody: RequestBody): Observable<Response<Result<List<CourseInfo>>>> {
        return mFeaturesApi.getCourseList(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 做题记录列表
     */
    fun getQuestionPaperList(requestBody: RequestBody): Observable<Response<Result<List<QuestionPaperInfo>>>> {
        return mFeaturesApi.getQuestionPaperList(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 做题记录列表详情
     */
    fun getQuestionPaperInfo(id: String): Observable<Response<Result<List<QuestionPaperDetailsInfo>>>> {
        return mFeaturesApi.getQuestionPaperInfo(id).subscribeOn(Schedulers.io())
    }

    /**
     * 添加错题
     */
    fun getAddError(requestBody: RequestBody): Observable<Response<Result<String>>> {
        return mFeaturesApi.getAddError(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 添加收藏
     */
    fun getAddCollect(requestBody: RequestBody): Observable<Response<Result<String>>> {
        return mFeaturesApi.getAddCollect(requestBody).subscribeOn(Schedulers.io())
    }

}
