/*
 * Fetches the three-level major tree and submits a chosen major id, passing each result to a bound
 * view on the main thread. Presenter(view) must run first, because it assigns both lateinit
 * fields, registers this presenter with the view and calls Service() on a new FeaturesService.
 * Both requests unwrap a Retrofit Response around a Result through the same nested checks and
 * route failures to showError. The id submission also stores the returned UserInfo and the id in
 * PreferHelper before the view is told.
 */
package com.taldabex.examination.features.major.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.features.FeaturesService
import com.taldabex.examination.features.major.module.TopMajorItem
import com.taldabex.examination.utils.PreferHelper

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

class MajorPresenter : MajorContract.Presenter {
    /**
     * Assigned only in Presenter(view); calling either request before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: MajorContract.View
    private lateinit var mFeaturesService: FeaturesService

    // Binds the view to this presenter and sets up the service
    fun Presenter(view: MajorContract.View) {
        mView = view
        mView.setPresenter(this)
        mFeaturesService = FeaturesService()
        mFeaturesService.Service()
    }

    override fun getThreeInquire() {
        // observeOn moves onNext to the main thread so view methods touch the UI safely; which
        // thread runs the request itself is decided by the Observable that the service returns.
        mFeaturesService.getThreeInquire()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<List<TopMajorItem>>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                override fun onNext(resultResponse: Response<Result<List<TopMajorItem>>>) {
                    // Only HTTP success with body code 200 and non-null data reaches
                    // showThreeInquire. Every other path calls showError with the body's code and
                    // message, both forced non-null with !!, or with the HTTP status when it fails.
                    if (resultResponse.isSuccessful) {
                        if (resultResponse.body()?.code == 200) {
                            if (resultResponse.body()?.data == null) {
                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                            } else {
                                mView.showThreeInquire(resultResponse.body()?.data!!)
                            }
                        } else {
                            mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                        }
                    } else {
                        mView.showError(resultResponse.code(), resultResponse.message())
                    }
                }
            })
    }

    override fun getUpdateInformation(majorId: Int) {
        // Gson serialises the map into the JSON body, so majorId 5 is sent as {"majorId":5}.
        val params = HashMap<String, Any>()
        params["majorId"] = majorId
        // The media type marks the body as UTF-8 JSON, and toRequestBody encodes the string with
        // that charset.
        val body = GsonUtils.toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType())
        mFeaturesService.getUpdateInformation(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<UserInfo>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                // Uses the same branch order as getThreeInquire: HTTP success, then body code 200,
                // then non-null data; only the last case touches PreferHelper.
                override fun onNext(resultResponse: Response<Result<UserInfo>>) {
                    if (resultResponse.isSuccessful) {
                        if (resultResponse.body()?.code == 200) {
                            if (resultResponse.body()?.data == null) {
                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                            } else {
                                // Both values are stored before showUpdateInformation, so the view
                                // already sees the new user info and major id in preferences when
                                // it reacts.
                                PreferHelper.saveUserInfo(resultResponse.body()?.data)
                                PreferHelper.saveTaldaBexMajorId(majorId)
                                mView.showUpdateInformation()
                            }
                        } else {
                            mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                        }
                    } else {
                        // When the HTTP call itself fails, the body is not read; the status code
                        // and reason phrase from the raw response are shown instead, for example
                        // 500 with its message.
                        mView.showError(resultResponse.code(), resultResponse.message())
                    }
                }
            })
    }
}
