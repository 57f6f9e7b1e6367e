/*
 * Retrofit endpoint that fetches the latest app version record.
 */
package com.taldabex.examination.features.welcome

import com.taldabex.examination.common.common.module.Result

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET

interface WelcomeApi {
    /**
     * Response wrapping keeps the HTTP status readable.
     */
    @GET("web/app/getExamApp")
    fun getNewVersion(): Observable<Response<Result<WelcomeResult>>>
}
