/*
 * Builds a filtered, paged JSON request for exam papers, sends it through FeaturesService and
 * routes the reply to the view. Presenter(view) must run first: it links presenter and view and
 * creates the service that getExaminationList uses. Replies are observed on the Android main
 * thread and end in showExaminationList, a toast, or showError, depending on HTTP status, body
 * code and data.
 */
package com.taldabex.examination.features.examination.list.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.features.FeaturesService
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.utils.ThirdUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class ExaminationPresenter : ExaminationContract.Presenter {

    private lateinit var mView: ExaminationContract.View
    private lateinit var mFeaturesService: FeaturesService


    /**
     * Acts as the initializer; calling getExaminationList before it throws, because both lateinit
     * fields are still unset.
     */
    fun Presenter(view: ExaminationContract.View) {
        mView = view
        mView.setPresenter(this)
        mFeaturesService = FeaturesService()
        mFeaturesService.Service()
    }

    override fun getExaminationList(
        courseIds: List<Int>,
        year: String,
        province: String,
        paperTypeId: Int,
        pageSize: Int,
        pageNumber: Int
    ) {

        // Only filters with a real value go into the map, so year "全部" and paperTypeId 0, for
        // example, leave those keys out of the JSON entirely.
        val hashMap = HashMap<String, Any>()
        hashMap["courseIds"] = courseIds

        if (year != "全部") {
            hashMap["year"] = year
        }
        if (province != "全部") {
            hashMap["province"] = province
        }
        if (paperTypeId != 0) {
            hashMap["paperTypeId"] = paperTypeId
        }

        hashMap["pageSize"] = pageSize
        hashMap["pageNumber"] = pageNumber

        val json = GsonUtils.toJson(hashMap)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())

        // Callbacks below are observed on the main thread, so they call the view directly.
        mFeaturesService.getExaminationList(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<List<ExaminationListItem>>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onNext(resultResponse: Response<Result<List<ExaminationListItem>>>) {
                    if (resultResponse.isSuccessful) {
                        if (resultResponse.body()?.code == 200) {
                            // A success with null data only shows a toast and returns, so the view
                            // receives nothing for this page.
                            if (resultResponse.body()?.data == null) {
                                ThirdUtils.showShort("没有试卷")
                                return
                            } else {

                                mView.showExaminationList(resultResponse.body()?.data!!, pageNumber)

                            }
                        } else {
                            // HTTP succeeded but the server's own code is not 200; that code and
                            // message are reported.
                            mView.showError(
                                resultResponse.body()?.code!!,
                                resultResponse.body()?.message!!
                            )
                        }
                    } else {
                        // HTTP-level failure: the status code and reason phrase go to the view.
                        mView.showError(
                            resultResponse.code(),
                            resultResponse.message()
                        )
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

            })
    }
}
