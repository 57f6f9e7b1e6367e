package com.taldabex.examination.utils

import com.valmetec.kaoyan.model.network.constant.URLConstant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The question bank's Retrofit client: Gson replies, RxJava 2 observables, and the saved login token
 * sent in the "token" header. The base URL is the system property api.base.url when set, else the
 * app's own address.
 */
object RetrofitProviderTest {

    fun get(): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(URLConstant.CONNECT_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(URLConstant.READ_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(URLConstant.WRITE_TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = PreferHelper.getToken()
                val request = chain.request().newBuilder()
                if (!token.isNullOrEmpty()) request.header("token", token)
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url").takeUnless { it.isNullOrEmpty() } ?: URLConstant.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
