/*
 * Sends course list and question paper list requests for a major and routes each reply to the
 * view. Each request builds a JSON body from a parameter map, posts it through the service, and
 * moves the reply to the main thread. Replies then split into HTTP failure, a non-200 application
 * code, missing data and success. Presenter() must run before either get call, since it sets both
 * fields and registers this presenter with its view.
 */
package com.taldabex.examination.features.examination.question.list.presenter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.features.FeaturesService
import com.taldabex.examination.features.examination.question.list.module.CourseInfo
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperInfo
import com.taldabex.examination.utils.ThirdUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class QuestionPaperListPresenter: QuestionPaperListContract.Presenter {

    /**
     * Set only in Presenter(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mView: QuestionPaperListContract.View

    private lateinit var mFeaturesService: FeaturesService

    /**
     * Stands in for a constructor: it binds the view, calls setPresenter on it with this instance,
     * and creates the service that both requests use.
     */
    fun Presenter(view: QuestionPaperListContract.View) {
        this.mView = view
        this.mView.setPresenter(this)

        this.mFeaturesService = FeaturesService()
        // Service() is called on the new instance before any request goes through it.
        this.mFeaturesService.Service()
    }

    /**
     * 获取试卷列表
     */
    @SuppressLint("CheckResult")
    override fun getQuestionPaperList(majorId: Int, courseId: Int?, page: Int, pageSize: Int) {

        val param: HashMap<String, Any> = HashMap()
        param["majorId"] = majorId
        // A courseId of null or 0 adds no courseId, so the body then carries only majorId, page
        // and pageSize, for example majorId 5, page 1, pageSize 10.
        if (courseId != null && courseId != 0) {
            param["courseId"] = courseId
        }
        param["page"] = page
        param["pageSize"] = pageSize

        // The map is written out as JSON and posted as the request body with a UTF-8 JSON media
        // type.
        val jsonStr = GsonUtils.toJson(param)
        val body: RequestBody =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())

        // The view callbacks below update the UI, so results are moved onto the Android main
        // thread first.
        mFeaturesService.getQuestionPaperList(body).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<List<QuestionPaperInfo>>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onError(e: Throwable) {
                    // Transport or parsing failures have no server code, so -1 is passed, with the
                    // message falling back to the exception's text.
                    mView.showError(-1, e.message ?: e.toString())
                }
                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                override fun onNext(resultResponse: Response<Result<List<QuestionPaperInfo>>>) {
                    // A successful HTTP reply is still checked for the application code 200 before
                    // its data is used; any other HTTP status reports the HTTP code and reason
                    // phrase.
                    if(resultResponse.isSuccessful) {
                        if(resultResponse.body()?.code != 200) {
                            mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                        } else {
                            // A reply with code 200 but no data shows a short toast and leaves the
                            // view's list untouched.
                            if (resultResponse.body()?.data == null) {

                                ThirdUtils.showShort("没有数据")
                            } else {

                                // The requested page is passed along with its papers.
                                mView.showQuestionPaperList(resultResponse.body()?.data!!, page)
                            }
                        }
                    } else {
                        mView.showError(resultResponse.code(), resultResponse.message())
                    }

                }
            })
    }

    /**
     * 获取科目列表
     */
    @SuppressLint("CheckResult")
    override fun getCourseList(majorId: Int) {

        val param: HashMap<String, Any> = HashMap()
        param["majorId"] = majorId

        val jsonStr = GsonUtils.toJson(param)
        val body: RequestBody =
            jsonStr.toRequestBody("application/json; charset=utf-8".toMediaType())

        // Same flow as the paper list, with majorId as the only parameter.
        mFeaturesService.getCourseList(body).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<List<CourseInfo>>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onError(e: Throwable) {
                    mView.showError(-1, e.message ?: e.toString())
                }
                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                override fun onNext(resultResponse: Response<Result<List<CourseInfo>>>) {
                    if(resultResponse.isSuccessful) {
                        if(resultResponse.body()?.code != 200) {
                            mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                        } else {
                            if (resultResponse.body()?.data == null) {

                                // Unlike the paper list, missing data here goes to showError with
                                // the body's own code and message.
                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                            } else {

                                mView.showCourseList(resultResponse.body()?.data!!)
                            }
                        }
                    } else {
                        mView.showError(resultResponse.code(), resultResponse.message())
                    }

                }
            })
    }
}
