/*
 * Implements the topic presenter: each request becomes a FeaturesService call whose answer is
 * routed back to the bound view. Presenter(view, context) must run first, because it fills the
 * three lateinit fields and registers itself with the view; a request made before it fails on an
 * uninitialized property. Every request observes on the Android main thread and sorts the outcome
 * three ways: a usable body goes to a show method, an application or HTTP error goes to showError
 * with its code and message, and a thrown error goes to showError with -1.
 */
package com.taldabex.examination.features.examination.topic.topic.presenter

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.features.FeaturesResult
import com.taldabex.examination.features.FeaturesService
import com.taldabex.examination.features.examination.topic.module.ExamList
import com.taldabex.examination.features.examination.topic.module.TimeLogList
import com.taldabex.examination.features.examination.topic.module.TopicItem
import com.taldabex.examination.utils.PhotoUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class TopicPresenter : TopicContract.Presenter {

    /**
     * Set only in Presenter() and read by the request methods below.
     */
    private lateinit var mFeaturesService: FeaturesService
    private lateinit var mView: TopicContract.View
    private lateinit var mPhotoUtils: PhotoUtils

    /**
     * This is an ordinary member function, not a constructor, so callers must invoke it after
     * creating the object; calling it again replaces the view, the photo helper and the service.
     */
    fun Presenter(view: TopicContract.View, context: Activity) {
        mView = view
        view.setPresenter(this)

        mPhotoUtils = PhotoUtils(context)
        mFeaturesService = FeaturesService()
        mFeaturesService.Service()
    }

    /**
     * Fetches the structure for paperId and hands the item list to showPaperStructure.
     */
    override fun getPaperStructure(paperId: Int) {
        mFeaturesService.getPaperStructure(paperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<Result<MutableList<TopicItem>?>>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(@NonNull resultResponse: Response<Result<MutableList<TopicItem>?>>) {
                        // The reply passes three checks in turn: HTTP status, then the body's own
                        // code, then presence of data. For example, a 200 body with null data ends
                        // in showError(200, message) instead of showPaperStructure.
                        if (resultResponse.isSuccessful) {
                            if (resultResponse.body()?.code == 200) {
                                if (resultResponse.body()?.data != null) {
                                    mView.showPaperStructure(resultResponse.body()?.data!!)

                                } else mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                            } else {

                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)

                            }
                        } else {

                            // A non-2xx HTTP reply uses Retrofit's status code and reason phrase,
                            // since Retrofit leaves body() null for such replies.
                            mView.showError(resultResponse.code(), resultResponse.message())

                        }
                    }

                    // Transport failures are logged and shown through showError with code -1.
                    override fun onError(e: Throwable) {
                        LogUtils.e("onError: $e")
                        mView.showError(-1, e.message ?: e.toString())
                    }
                })
    }

    /**
     * Compresses the picture at url, uploads the result as a multipart form and passes the
     * returned address to showUploadPic.
     */
    override fun getUploadPic(url: String) {
        // 处理图片
        val compressedPath = mPhotoUtils.CompressPictures(url)

        // The upload reads from the path that CompressPictures returns, not from url itself.
        val file = File(compressedPath)

        val requestFile = file.asRequestBody("image/jpg".toMediaType())
        // Form-data body: part "file" carries the image under its file name, plus a plain form
        // field "type" set to "2".
        val requestBodyFile = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, requestFile)
                .addFormDataPart("type", "2").build()

        mFeaturesService.getUploadPic(requestBodyFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<Result<FeaturesResult>>> {
                    // Here onSubscribe and onComplete only write log lines; results arrive through
                    // onNext.
                    override fun onSubscribe(d: Disposable) {
                        LogUtils.e("onSubscribe: ")
                    }

                    override fun onNext(@NonNull resultResponse: Response<Result<FeaturesResult>>) {
                        if (resultResponse.isSuccessful) {
                            if (resultResponse.body()?.code == 200) {
                                if (resultResponse.body()?.data != null) {
                                    // Only the url field of the returned data reaches the view.
                                    mView.showUploadPic(resultResponse.body()?.data?.url!!)
                                } else {
                                    mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                                }
                            } else {
                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                            }
                        } else {
                            mView.showError(resultResponse.code(), resultResponse.message())
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.e("onError: ", e)
                        mView.showError(-1, e.message ?: e.toString())
                    }

                    override fun onComplete() {
                        LogUtils.e("onComplete: ")
                    }
                })
    }

    /**
     * Bundles the exam answers, time logs and paper code into one JSON request and reports the
     * record and paper ids from the reply.
     */
    override fun getRecord(mExamList: List<ExamList>, mTimeLogList: List<TimeLogList>, paperCode: String) {
        val params = HashMap<String, Any>()
        params["examAppQuestionTypeBoList"] = mExamList
        params["timeLogList"] = mTimeLogList
        params["paperCode"] = paperCode

        // Gson turns the map into one JSON object, e.g.
        // {"examAppQuestionTypeBoList":[...],"timeLogList":[...],"paperCode":"P1"}. Key order may
        // vary because HashMap keeps no order, and JSON ignores that order.
        val toJson = GsonUtils.toJson(params)

        // The map is sent as a raw JSON body with an explicit UTF-8 charset rather than as form
        // fields.
        val body = toJson.toRequestBody("application/json; charset=utf-8".toMediaType())
        mFeaturesService.getRecord(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<Result<FeaturesResult>>> {

                    override fun onSubscribe(d: Disposable) {
                        LogUtils.e("onSubscribe: ")
                    }

                    override fun onNext(@NonNull resultResponse: Response<Result<FeaturesResult>>) {
                        if (resultResponse.isSuccessful) {
                            if (resultResponse.body()?.code == 200) {
                                // Unlike the other two methods, this one does not check a 200
                                // reply for data. showRecord accepts nulls, so a 200 reply with no
                                // data calls showRecord(null, null).
                                mView.showRecord(resultResponse.body()?.data?.recordDetailId, resultResponse.body()?.data?.paperId)
                            } else {
                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                            }
                        } else {
                            mView.showError(resultResponse.code(), resultResponse.message())
                        }
                    }

                    override fun onComplete() {
                        LogUtils.e("onComplete: ")
                    }

                    // Transport failures are shown through showError with code -1.
                    override fun onError(e: Throwable) {
                        mView.showError(-1, e.message ?: e.toString())
                    }
                })
    }


}
