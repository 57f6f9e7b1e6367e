/*
 * Sends three kinds of request through FeaturesService and routes each outcome to the contract's
 * View. Presenter(view) must run before any request method, because it fills both lateinit fields,
 * registers this presenter with the view and prepares the service. Every request is observed on
 * the Android main thread. Each response is checked in two layers, first the HTTP status and then
 * the body's code, and anything other than success goes to showError.
 */
package com.taldabex.examination.features.examination.question.details.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.features.FeaturesService
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class QuestionPaperDetailsPresenter : QuestionPaperDetailsContract.Presenter {
    /**
     * Assigned only in Presenter(). Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFeaturesService:FeaturesService
    private lateinit var mView: QuestionPaperDetailsContract.View

     /**
      * Serves as the setup step rather than a constructor. It stores the view, hands this
      * presenter to it through setPresenter, then creates the service and calls its Service()
      * before any request can use it.
      */
     fun Presenter(view: QuestionPaperDetailsContract.View) {
         mView=view
         mView.setPresenter(this)
        mFeaturesService= FeaturesService()
        mFeaturesService.Service()
    }

    override fun getQuestionPaperInfo(id:String) {
        // Callbacks are moved to the main thread so that the view is only touched from there. The
        // subscription's Disposable is logged but not kept.
        mFeaturesService.getQuestionPaperInfo(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<List<QuestionPaperDetailsInfo>>>>{
                override fun onComplete() {
                    LogUtils.e("onComplete: ", )
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ", )
                }

                // Failures that yield no response arrive here. The code -1 sets them apart from
                // HTTP and body codes, and the text falls back to toString() when the exception
                // has no message.
                override fun onError(e: Throwable) {
                    mView.showError(-1, e.message ?: e.toString())
                }

                // There are three outcomes. An HTTP failure gives showError(status, reason), so a
                // 404 gives showError(404, response message). HTTP success with a body code other
                // than 200, such as 500, gives showError(500, body message). Code 200 shows the
                // list unless data is null.
                override fun onNext(resultResponse: Response<Result<List<QuestionPaperDetailsInfo>>>) {
                    if (resultResponse.isSuccessful){
                        if (resultResponse.body()?.code == 200){
                            val info=resultResponse.body()?.data
                            // A 200 body that carries no data is still reported as an error,
                            // passing code 200 and the body's message to showError.
                            if (info==null){
                                mView.showError(resultResponse.body()?.code!!,resultResponse.body()?.message!!)
                                return
                            }
                            mView.showQuestionPaperInfo(resultResponse.body()?.data!!)
                        }else{
                            mView.showError(resultResponse.body()?.code!!,resultResponse.body()?.message!!)
                        }
                    }else{
                        mView.showError(resultResponse.code(),resultResponse.message())
                    }
                }

            })

    }

    /**
     * Follows the same flow as getAddCollect, differing only in the service call and in reporting
     * success through showAddError.
     */
    override fun getAddError(
        recordId: String,
        paperId: String,
        paperQuestionTypeId: String,
        paperQuestionId: String
    ) {
        // The four ids become one JSON object, e.g. {"recordId":"r1","paperId":"p1",...}. HashMap
        // does not fix the key order, and a JSON object does not depend on it.
        val hashMap = HashMap<String, String>()
        hashMap["recordId"] = recordId
        hashMap["paperId"] = paperId
        hashMap["paperQuestionTypeId"] = paperQuestionTypeId
        hashMap["paperQuestionId"] = paperQuestionId

        val toJson = GsonUtils.toJson(hashMap)
        // Sent as a UTF-8 JSON request body.
        val body = toJson.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        mFeaturesService.getAddError(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<String>>>{
                override fun onComplete() {
                    LogUtils.e("onComplete: ", )
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ", )
                }

                override fun onError(e: Throwable) {
                    mView.showError(-1, e.message ?: e.toString())
                }

                // Only the body code is checked. Any data in the Result is ignored, and a fixed
                // success text is passed to the view.
                override fun onNext(resultResponse: Response<Result<String>>) {
                    if (resultResponse.isSuccessful){
                        if (resultResponse.body()?.code == 200){
                            mView.showAddError("添加成功")
                        }else{
                            mView.showError(resultResponse.body()?.code!!,resultResponse.body()?.message!!)
                        }
                    }else{
                        mView.showError(resultResponse.code(),resultResponse.message())
                    }
                }

            })
    }

    /**
     * Posts the same four-id JSON body as getAddError, but through FeaturesService.getAddCollect.
     */
    override fun getAddCollect(
        recordId: String,
        paperId: String,
        paperQuestionTypeId: String,
        paperQuestionId: String
    ) {
        val hashMap = HashMap<String, String>()
        hashMap["recordId"] = recordId
        hashMap["paperId"] = paperId
        hashMap["paperQuestionTypeId"] = paperQuestionTypeId
        hashMap["paperQuestionId"] = paperQuestionId
        val toJson = GsonUtils.toJson(hashMap)
        val body = toJson.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        mFeaturesService.getAddCollect(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<String>>>{
                override fun onComplete() {
                    LogUtils.e("onComplete: ", )
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ", )
                }

                override fun onError(e: Throwable) {
                    mView.showError(-1, e.message ?: e.toString())
                }

                // Applies the same checks as getAddError, with success going to showAddCollect.
                override fun onNext(resultResponse: Response<Result<String>>) {
                    if (resultResponse.isSuccessful){
                        if (resultResponse.body()?.code == 200){
                            mView.showAddCollect("添加成功")
                        }else{
                            mView.showError(resultResponse.body()?.code!!,resultResponse.body()?.message!!)
                        }
                    }else{
                        mView.showError(resultResponse.code(),resultResponse.message())
                    }
                }

            })
    }

}
