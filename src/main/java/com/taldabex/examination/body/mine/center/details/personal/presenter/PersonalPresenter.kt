/*
 * Sends the personal certification form to the server and, once it is accepted, refreshes the
 * stored user profile. getCertification serialises the fields into a JSON body and calls
 * MineService. A business code of 200 chains into getUserInfo, which saves the returned UserInfo
 * through PreferHelper before telling the view it succeeded. HTTP errors, non-200 codes and stream
 * errors all end in View.showError. Presenter must run before any request, because it fills both
 * lateinit fields.
 */
package com.taldabex.examination.body.mine.center.details.personal.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.utils.PreferHelper

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

class PersonalPresenter : PersonalContract.Presenter {
    /**
     * Set only by Presenter; calling getCertification before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: PersonalContract.View
    private lateinit var mMineService: MineService

    /**
     * Acts as the initializer. It stores the view, hands this presenter back through setPresenter
     * so the view can call it, then creates MineService and calls its Service method.
     */
    fun Presenter(view: PersonalContract.View) {
        this.mView = view
        mView.setPresenter(this)
        mMineService = MineService()
        mMineService.Service()
    }

    override fun getCertification(
        idCard: String,
        sex: String,
        intentionMajor: String,
        name: String,
        isStudent: String,
        schoolName: String?,
        address: String
    ) {
        val map: MutableMap<String, String> = HashMap()
        map["idCard"] = idCard
        map["sex"] = sex
        map["intentionMajor"] = intentionMajor
        map["name"] = name
        map["isStudent"] = isStudent
        // Blank or null school names are left out of the JSON entirely, so a submission with an
        // empty school field sends no schoolName key.
        if (!schoolName.isNullOrBlank()) map["schoolName"] = schoolName
        map["address"] = address
        val json: String = GsonUtils.toJson(map)
        // The map is sent as a flat JSON object with a UTF-8 JSON content type.
        val body: RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaType())
        // observeOn moves every callback below onto the Android main thread, so the view methods
        // can update the UI.
        mMineService.getCertification(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<String>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onNext(resultResponse: Response<Result<String>>) {
                    // Status is checked at two levels. The HTTP status decides between this branch
                    // and the else, then the code inside the Result body decides whether the
                    // certification was accepted.
                    if (resultResponse.isSuccessful) {
                        if (resultResponse.body()?.code == 200) {
                            getUserInfo()
                        } else {
                            mView.showError(
                                resultResponse.body()?.code!!,
                                resultResponse.body()?.message!!
                            )
                        }
                    } else {
                        // Non-2xx HTTP responses report the HTTP status code and reason phrase
                        // rather than the body's code.
                        mView.showError(
                            resultResponse.code(),
                            resultResponse.message()
                        )
                    }
                }

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                override fun onError(e: Throwable) {
                    // Transport or parsing failures are reported with code -1.
                    mView.showError(-1, e.message ?: e.toString())
                }
            })

    }

    /**
     * Called only after certification succeeds, so the cached profile reflects the new details
     * before the screen closes.
     */
    private fun getUserInfo() {
        mMineService.getUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<UserInfo>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onNext(resultResponse: Response<Result<UserInfo>>) {
                    if (resultResponse.isSuccessful) {
                        if (resultResponse.body()?.code == 200) {
                            resultResponse.body()?.data?.let {
                                PreferHelper.saveUserInfo(it)
                                mView.showCertificationSuccess()
                            } ?: mView.showError(
                                resultResponse.body()?.code!!,
                                resultResponse.body()?.message!!
                            )
                        } else {
                            mView.showError(
                                resultResponse.body()?.code!!,
                                resultResponse.body()?.message!!
                            )
                        }
                    } else {
                        mView.showError(
                            resultResponse.code(),
                            resultResponse.message()
                        )
                    }
                }

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                override fun onError(e: Throwable) {
                    mView.showError(-1, e.message ?: e.toString())
                }

            })
    }


}
