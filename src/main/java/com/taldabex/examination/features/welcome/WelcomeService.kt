/*
 * Creates WelcomeApi from the shared Retrofit provider and issues its version request on the IO
 * scheduler.
 */
package com.taldabex.examination.features.welcome

import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.utils.RetrofitProviderTest

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

class WelcomeService {
    private lateinit var mWelcomeApi: WelcomeApi

    /**
     * Must run before getNewVersion, because mWelcomeApi is lateinit.
     */
    fun Service() {
        mWelcomeApi = RetrofitProviderTest.get().create(WelcomeApi::class.java)
    }

    fun getNewVersion():Observable<Response<Result<WelcomeResult>>> {
        // The caller picks the thread that receives the results.
        return mWelcomeApi.getNewVersion().subscribeOn(Schedulers.io())
    }
}
