/*
 * Loads the current user through MineService, caches the result in PreferHelper, and hands it to
 * the view. HTTP-level and application-level failures both go to the view's showError.
 * Presenter(view) has to run before getUserInfo, because it sets both lateinit fields.
 */
package com.taldabex.examination.body.mine.center.details.information.presenter

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.utils.PreferHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.Response

class InformationPresenter : InformationContract.Presenter {

    private lateinit var mView: InformationContract.View
    private lateinit var mMineService: MineService

    /**
     * Acts as the initializer: it links the view and presenter both ways and prepares the service
     * before any request.
     */
    fun Presenter(view: InformationContract.View) {
        mView = view
        mView.setPresenter(this)
        mMineService = MineService()
        mMineService.Service()
    }

    override fun getUserInfo() {
        // observeOn makes every Observer callback, and so every view call, run on the Android main
        // thread.
        mMineService.getUserInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Observer<Response<Result<UserInfo>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onNext(resultResponse: Response<Result<UserInfo>>) {
                    // A non-2xx HTTP status is reported with that status code and message.
                    if (!resultResponse.isSuccessful) {
                        mView.showError(resultResponse.code(), resultResponse.message())
                        return
                    }
                    // A successful HTTP response still counts as failure unless the body's own
                    // code is 200.
                    if (resultResponse.body()?.code != 200) {
                        mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)

                    } else {
                        // Saved before it is shown, so MineFragment's next onResume reads the
                        // refreshed info.
                        if (resultResponse.body()?.data != null) {
                            PreferHelper.saveUserInfo(resultResponse.body()?.data!!)
                            mView.showUserInfo(resultResponse.body()?.data!!)
                        } else {
                            mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                        }
                    }
                }

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }

                override fun onError(e: Throwable) {
                }

            }
        )
    }

}
