/*
 * Uploads an avatar image and reports the outcome to the view. Presenter must run before
 * getUploadPic, since all three fields are lateinit and set only there. getUploadPic compresses
 * the image and posts it as a multipart form. It then maps the response, on the main thread, to
 * either showUploadPic or showError.
 */
package com.taldabex.examination.body.mine.center.details.modify.avatar.presenter

import android.app.Activity

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.body.mine.MineResult
import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.utils.PhotoUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Response

class AvatarPresenter: AvatarContract.Presenter {

    private lateinit var mView: AvatarContract.View
    private lateinit var mMineService: MineService
    private lateinit var mPhotoUtils: PhotoUtils

    /**
     * A plain method, not a constructor. It hands this presenter back to the view and calls
     * Service() on the new MineService before any request goes through it.
     */
    fun Presenter(view: AvatarContract.View, context: Activity) {
        mView = view
        view.setPresenter(this)
        mMineService = MineService()
        mMineService.Service()
        mPhotoUtils = PhotoUtils(context)
    }

    override fun getUploadPic(url: String) {
        // The file sent is the one at the path CompressPictures returns, not the path passed in.
        val file = File(mPhotoUtils.CompressPictures(url))
        //创建请求体，直接通过 MediaType 和 file 数据的方式创建一个请求体
        val fileBody = file.asRequestBody("image/jpg".toMediaType())
        // Two form parts: the image under "file" with its own file name, and "type" fixed to "1".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, fileBody)
            .addFormDataPart("type", "1")
            .build()
        // observeOn puts every callback below on the main thread, where the view can touch its
        // widgets.
        mMineService.getUploadPic(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<Result<MineResult>>> {
                override fun onSubscribe(d: Disposable) {
                    LogUtils.e("onSubscribe: ")
                }
                override fun onNext(resultResponse: Response<Result<MineResult>>) {
                    if (resultResponse.isSuccessful) {
                        // A non-200 code in the body goes to showError with the body's own code
                        // and message.
                        if (resultResponse.body()?.code != 200) {
                            mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!)
                        } else {
                            // A code of 200 with null data is still an error. For example, {code:
                            // 200, data: null} calls showError(200, message).
                            if (resultResponse.body()?.data == null) mView.showError(resultResponse.body()?.code!!, resultResponse.body()?.message!!) else {
                                mView.showUploadPic()
                            }
                        }
                    } else {
                        // An HTTP-level failure reports the HTTP status and reason instead.
                        mView.showError(resultResponse.code(), resultResponse.message())
                    }
                }
                override fun onError(e: Throwable) {
                    // Transport errors are only logged; the view gets no showError call for them.
                    LogUtils.e("onError: ", e)
                }
                override fun onComplete() {
                    LogUtils.e("onComplete: ")
                }
            })
    }

}
