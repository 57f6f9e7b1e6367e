package com.taldabex.examination.common.common.module

import com.blankj.utilcode.util.GsonUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/**
 * The JSON request body of the given fields; null fields are left out.
 */
fun jsonBody(vararg fields: Pair<String, Any?>): RequestBody =
    GsonUtils.toJson(fields.filter { it.second != null }.toMap())
        .toRequestBody("application/json; charset=utf-8".toMediaType())

/**
 * Delivers a reply on the main thread: a code-200 reply (with data, when [needData]) goes to
 * [onSuccess]; an HTTP error, another code or a failed connection goes to the view's showError.
 */
fun <T> Observable<Response<Result<T>>>.deliver(
    view: BaseView<*>,
    needData: Boolean = true,
    onSuccess: (Result<T>) -> Unit
) {
    observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Response<Result<T>>> {
        override fun onSubscribe(d: Disposable) = Unit

        override fun onNext(response: Response<Result<T>>) {
            val body = response.body()
            when {
                !response.isSuccessful || body == null -> view.showError(response.code(), response.message())
                body.code != 200 || (needData && body.data == null) ->
                    view.showError(body.code ?: response.code(), body.message ?: "")
                else -> onSuccess(body)
            }
        }

        override fun onError(e: Throwable) = view.showError(-1, e.message ?: e.toString())

        override fun onComplete() = Unit
    })
}
