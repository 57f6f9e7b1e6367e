/*
 * Declares the Retrofit endpoint that fetches the leaflet path, as a Result inside the raw HTTP
 * response.
 */
package com.taldabex.examination.body.education

import com.taldabex.examination.common.common.module.Result

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET

interface EducationApi {
    @GET("exam/static/getLeafletPath")
    fun getLeafletPath(): Observable<Response<Result<String>>>
}
