/*
 * Requests the leaflet path and hands the result to the view on the main thread. Presenter(view)
 * must run before getLeafletPath, because it stores the view, registers itself with it and sets up
 * the service. Each response ends in either showLeafletPath or showError.
 */
package com.taldabex.examination.body.education.presenter

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.body.education.EducationService
import com.taldabex.examination.common.common.module.Result

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import retrofit2.Response

class EducationPresenter : EducationContract.Presenter {
    private lateinit var mEducationService: EducationService
    private lateinit var mView: EducationContract.View

    fun Presenter(view: EducationContract.View) {
        mView = view
        mView.setPresenter(this)

        mEducationService = EducationService()
        mEducationService.Service()
    }

    override fun getLeafletPath() {
        mEducationService.getLeafletPath().observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<String>>> {
                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onNext(resultResponse: Response<Result<String>>) {
                    if (resultResponse.isSuccessful) {
                        // Success needs both an HTTP 2xx and a body code of 200; a missing body
                        // makes this comparison false.
                        if (resultResponse.body()?.code == 200) {
                            // A 200 body with null or blank data is reported as an error with code
                            // 200 and the body's message, or an empty message.
                            if ((resultResponse.body()?.data).isNullOrBlank()) {
                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message.orEmpty())
                            }else {
                                mView.showLeafletPath(resultResponse.body()?.data!!)
                            }
                        } else mView.showError(resultResponse.body()?.code ?: resultResponse.code(), resultResponse.body()?.message.orEmpty())
                    } else {
                        // An unsuccessful response has no parsed body, so report the HTTP status
                        mView.showError(resultResponse.code(), resultResponse.message())
                    }
                }

                override fun onError(e: Throwable) {
                    // Network and parse failures have no status code, so -1 marks them; the
                    // message falls back to the throwable's string form.
                    mView.showError(-1, e.message ?: e.toString())
                }
            })
    }

}
