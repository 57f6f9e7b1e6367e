/*
 * Fetches the list for one type and majorId, then hands the result or an error to the view.
 * Presenter(view) must be called first, because it fills the lateinit mView and mMineService
 * fields. Calling getWrongList before that throws UninitializedPropertyAccessException. Each
 * request sends a JSON body through MineService, receives its reply on the main thread, and turns
 * that reply into showWrongList or showError. Subscriptions are collected in mDisposables so
 * dispose can drop them.
 */
package com.taldabex.examination.body.mine.wrongorcollect.wronglist.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.module.WrongListInfo
import com.taldabex.examination.common.common.module.Result

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

class WrongListPresenter : WrongListContract.Presenter {

    private lateinit var mView: WrongListContract.View

    private lateinit var mMineService: MineService

    // The requests in flight, dropped by dispose
    private val mDisposables = CompositeDisposable()

    /**
     * Links the two sides: the view receives this presenter, and the service is created and has
     * Service() called on it before any request is made.
     */
    fun Presenter(view: WrongListContract.View) {
        mView = view
        mView.setPresenter(this)

        mMineService = MineService()
        mMineService.Service()
    }


    override fun getWrongList(type: String, majorId: String, page: Int?,pageSize: Int?) {
        val requestMap: HashMap<String, Any> = HashMap()
        requestMap["type"] = type
        requestMap["majorId"] = majorId
        // A null page or pageSize is left out of the map rather than sent as null. For example,
        // page 1 with pageSize null sends type, majorId and page only.
        if (page != null) {
            requestMap["page"] = page
        }
        if (pageSize != null) {
            requestMap["pageSize"] = pageSize
        }
        val json = GsonUtils.toJson(requestMap)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        // observeOn sends the view calls to the UI thread.
        mMineService.getWrongList(requestBody)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<List<WrongListInfo>>>> {
                override fun onNext(resultResponse: Response<Result<List<WrongListInfo>>>) {
                    // An HTTP failure reports the HTTP status. A body code other than 200, such as
                    // 500, reports that code and the body's message. Code 200 with null data also
                    // reports through showError. Only code 200 with data present reaches
                    // showWrongList.
                    if (resultResponse.isSuccessful) {
                        if (resultResponse.body()?.code != 200) mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                        else {
                            if (resultResponse.body()?.data == null) {
                                mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                            } else mView.showWrongList(resultResponse.body()?.data!!)
                        }
                    } else mView.showError(resultResponse.code(), resultResponse.message()) // an unsuccessful response has no body
                }

                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                    // Registering the subscription here lets dispose cancel it.
                    mDisposables.add(d)
                }

                override fun onError(e: Throwable) = Unit

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }
            })
    }

    /**
     * clear cancels every subscription it holds, and the composite stays usable for later
     * requests.
     */
    override fun dispose() = mDisposables.clear()
}
