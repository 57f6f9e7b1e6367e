/*
 * Wraps HomeApi so that each request is subscribed on RxJava's io scheduler, which keeps the
 * network work off the caller's thread. Service() must run once before any other method, because
 * it builds the HomeApi proxy from RetrofitProviderTest.get(). Calling a request first throws,
 * since mHomeApi is still unset. Results are not moved to any particular thread here, so callers
 * choose their own observeOn.
 */
package com.taldabex.examination.body.home

import com.taldabex.examination.body.home.module.BannerItem
import com.taldabex.examination.body.home.module.HomeCourseItem
import com.taldabex.examination.body.home.module.ResourcesItem
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.common.login.LoginResult
import com.taldabex.examination.utils.RetrofitProviderTest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import retrofit2.Response

class HomeService {

    /**
     * lateinit: stays unset until Service() assigns it.
     */
    private lateinit var mHomeApi: HomeApi

    fun Service(){
        mHomeApi = RetrofitProviderTest.get().create(HomeApi::class.java)
    }

    fun getLogin(requestBody: RequestBody):
            Observable<Response<Result<LoginResult>>>{
        // subscribeOn moves the subscription, and with it the HTTP call, onto an io thread; every
        // method below follows the same pattern.
        return mHomeApi.getLogin(requestBody)
                .subscribeOn(Schedulers.io())
    }

    fun getUserInfo():
            Observable<Response<Result<UserInfo>>>{
        return mHomeApi.getUserInfo()
                .subscribeOn(Schedulers.io())
    }

    fun getResources():
            Observable<Response<Result<ResourcesItem>>>{
        return mHomeApi.getResources()
                .subscribeOn(Schedulers.io())
    }

    fun getHomeBannerList(
        requestBody: RequestBody
    ): Observable<Response<Result<MutableList<BannerItem>>>>{
        return mHomeApi.getHomeBannerList(requestBody)
                .subscribeOn(Schedulers.io())
    }

    fun getCourseList(
        requestBody: RequestBody
    ): Observable<Response<Result<MutableList<HomeCourseItem>>>>{
        return mHomeApi.getCourseList(requestBody)
                .subscribeOn(Schedulers.io())
    }
    //刷新token
    fun getNewToken(): Observable<Response<Result<String>>> {
        return mHomeApi.getNewToken().subscribeOn(Schedulers.io())
    }



}
