/*
 * Sends verification-code, phone-change and password-change requests as JSON bodies and passes
 * each reply to the view on the Android main thread. Presenter(view) must run first, because it
 * stores the view, registers itself through setPresenter, builds the MineService and creates the
 * shared mModify observer. Calling a request method before it reaches an uninitialized lateinit
 * field. getVerifyCode uses its own inline observer, while getUpdatePhone and getUpdatePass both
 * subscribe mModify and so report success with the same message. Each observer sorts a reply first
 * by HTTP success, then by the body's code field.
 */
package com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.common.common.module.Result
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class ModifyPresenter : ModifyContract.Presenter {

    private lateinit var mView: ModifyContract.View
    /**
     * Acts as the initializer even though it is an ordinary method; setPresenter hands this
     * instance back so the view can call the request methods.
     */
    fun Presenter(view: ModifyContract.View) {
        mView = view
        view.setPresenter(this)
        mMineService = MineService()
        mMineService.Service()
        mModify = object : Observer<Response<Result<String>>> {
            override fun onSubscribe(d: Disposable) {
                LogUtils.e("onSubscribe: ")
            }

            override fun onNext(resultResponse: Response<Result<String>>) {
                // A 2xx reply still fails unless the body code is 200: HTTP 200 with body code 401
                // calls showError(401, body message), while HTTP 500 calls showError(500, the HTTP
                // reason text).
                if (resultResponse.isSuccessful) {
                    if (resultResponse.body()?.code == 200) {

                        mView.showModify("修改成功,请重新登录")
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

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
                LogUtils.e("onComplete: ")
            }
        }
    }

    private lateinit var mMineService: MineService
    /**
     * Shared by both change requests; it is created once in Presenter and subscribed again on
     * every call.
     */
    private lateinit var mModify: Observer<Response<Result<String>>>

    override fun getVerifyCode(phone: String, type: String) {
        // The body becomes {"account": phone, "type": type}, serialized by Gson and sent as UTF-8
        // JSON.
        val map = HashMap<String, String>()
        map["account"] = phone
        map["type"] = type
        val json = GsonUtils.toJson(map)
        val body = json.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        mMineService.getVerifyCode(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<String>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }

                override fun onNext(resultResponse: Response<Result<String>>) {
                    if (resultResponse.isSuccessful) {
                        if (resultResponse.body()?.code == 200) {
                            mView.showVerifyCode("发送成功")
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

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }
            })
    }

    override fun getUpdatePhone(code: String, tel: String) {
        val map = HashMap<String, String>()
        // Sends the new number as account, together with the entered code.
        map["account"] = tel
        map["code"] = code
        val json = GsonUtils.toJson(map)
        val body = json.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        val observable =
            mMineService.getChangePhone(body).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(mModify)
    }

    override fun getUpdatePass(code: String, password: String) {
        val map = HashMap<String, String>()
        // Unlike the phone change, no account field is sent, only the password as the dialog
        // passes it and the code.
        map["password"] = password
        map["code"] = code
        val json = GsonUtils.toJson(map)
        val body = json.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        val observable =
            mMineService.getChangePass(body).observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(mModify)
    }
}
