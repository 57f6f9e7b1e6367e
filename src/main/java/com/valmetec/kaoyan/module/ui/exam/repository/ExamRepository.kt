/*
 * Both calls fetch through getApiService() and unwrap the reply with dataConvert. They return the
 * payload or, on a refusal, write ERROR to loadState and throw ApiException. getPaperNumberWithIds
 * sends its map as a JSON body built with Gson.
 */
package com.valmetec.kaoyan.module.ui.exam.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.valmetec.kaoyan.base.repository.BaseRepository
import com.valmetec.kaoyan.model.network.constant.State
import com.valmetec.kaoyan.model.network.dataConvert
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ExamRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    suspend fun listMealCoursePaper() = dataConvert(getApiService().listMealCoursePaper(), loadState)

    suspend fun getPaperNumberWithIds(map: HashMap<String, Any>) = dataConvert(
        getApiService().getPaperNumberWithIds(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        ), loadState)
}
