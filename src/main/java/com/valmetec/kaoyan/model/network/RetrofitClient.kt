/*
 * Builds the Retrofit service lazily and reuses it until the effective base URL changes.
 * getService is synchronized, so concurrent first calls build one client. The token is read inside
 * the interceptor on every request, so a new or cleared login applies without a rebuild.
 */
package com.valmetec.kaoyan.model.network

import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.model.network.constant.URLConstant
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The service behind BaseRepository.getApiService(). The address is the setting api.base.url when
 * given, else URLConstant.BASE_URL; each call carries the token that login stored, in the header
 * "token".
 */
object RetrofitClient {

    private var baseUrl: String? = null
    private var service: ApiService? = null

    @Synchronized
    fun getService(): ApiService {
        // An empty property counts as absent. Retrofit requires the base URL to end with a slash,
        // or baseUrl throws IllegalArgumentException.
        val url = System.getProperty("api.base.url")?.takeIf { it.isNotEmpty() } ?: URLConstant.BASE_URL
        if (service == null || url != baseUrl) {
            val client = OkHttpClient.Builder()
                .connectTimeout(URLConstant.CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(URLConstant.READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(URLConstant.WRITE_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val token = MMKVUtil.decodeString("SP_KEY_TOKEN")
                    val request = chain.request().newBuilder()
                    // With no stored token, the request goes out without the header rather than
                    // with an empty one.
                    if (!token.isNullOrEmpty()) request.header("token", token)
                    chain.proceed(request.build())
                }
                .build()
            service = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
            // baseUrl is stored only after the service was built, so a build that throws leaves
            // the old pair in place.
            baseUrl = url
        }
        return service!!
    }
}
