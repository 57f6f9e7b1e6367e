/*
 * Gives subclass repositories the ApiService from RetrofitClient.getService().
 */
package com.valmetec.kaoyan.base.repository

import com.valmetec.kaoyan.model.network.ApiService
import com.valmetec.kaoyan.model.network.RetrofitClient

open class BaseRepository {
    fun getApiService(): ApiService = RetrofitClient.getService()
}
