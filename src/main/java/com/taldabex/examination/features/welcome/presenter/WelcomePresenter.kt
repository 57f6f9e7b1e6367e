/*
 * Asks WelcomeService for the latest version and routes the reply to the view. Presenter(view)
 * must be called first: it stores the view, registers itself with it, and builds and initialises
 * the service. getNewVersion then subscribes with results delivered on the Android main thread, so
 * the view is only touched there. Stream failures go to showError with code -1. The onNext
 * branches send the reply to showNewVersion or showError.
 */
package com.taldabex.examination.features.welcome.presenter

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.features.welcome.WelcomeResult
import com.taldabex.examination.features.welcome.WelcomeService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import retrofit2.Response

class WelcomePresenter : WelcomeContract.Presenter {
    private lateinit var mView: WelcomeContract.View
    private  lateinit var mWelcomeService:WelcomeService
    fun Presenter(view: WelcomeContract.View){
        mView = view
        view.setPresenter(this)
        mWelcomeService = WelcomeService()
        // Service() must follow construction, or the service's lateinit API is unset when
        // getNewVersion runs.
        mWelcomeService.Service()
    }

    override fun getNewVersion() {
        mWelcomeService.getNewVersion().observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<WelcomeResult>>> {
                override fun onError(e: Throwable) {
                    // A stream error has no server code, so -1 is passed, along with the
                    // throwable's text when it has no message.
                    mView.showError(-1, e.message ?: e.toString())
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onNext(resultResponse: Response<Result<WelcomeResult>>) {
                    // Only an HTTP success with body code 200 and non-null data reaches
                    // showNewVersion; every other case goes to showError with the body's code and
                    // message, or the HTTP status when the reply is not a success.
                    if (resultResponse.isSuccessful){
                        if (resultResponse.body()?.code == 200){
                            if (resultResponse.body()?.data != null){
                                mView.showNewVersion(resultResponse.body()!!.data!!.app)
                            }else{
                                mView.showError(resultResponse.body()!!.code!!,resultResponse.body()!!.message!!)
                            }
                        }else{
                            mView.showError(resultResponse.body()!!.code!!,resultResponse.body()!!.message!!)
                        }
                    }else{
                        // A non-2xx HTTP reply passes its status and reason phrase, for example
                        // 404 with its message.
                        mView.showError(resultResponse.code(),resultResponse.message())
                    }
                }

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

            })
    }
}
