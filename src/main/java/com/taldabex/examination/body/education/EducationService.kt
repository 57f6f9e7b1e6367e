/*
 * Wraps the leaflet API. Service() must run first to build the Retrofit client, then
 * getLeafletPath returns a request that subscribes on the IO scheduler.
 */
package com.taldabex.examination.body.education

import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.utils.RetrofitProviderTest

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class EducationService {
    private lateinit var mEducationApi: EducationApi

    fun Service() {
        mEducationApi =
            RetrofitProviderTest.get().create(EducationApi::class.java)
    }

    fun getLeafletPath(): Observable<Response<Result<String>>> {
        return mEducationApi.getLeafletPath()
            .subscribeOn(Schedulers.io())
    }
}
