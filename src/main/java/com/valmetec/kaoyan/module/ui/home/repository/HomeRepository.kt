/*
 * Wraps each endpoint the home screens use in a suspend function that calls getApiService() and
 * passes the reply to dataConvert with the shared loadState. A caller gets only the payload. A
 * refusal writes ERROR with the server's message to loadState and throws ApiException, which
 * initiateRequest catches without reporting it again. The calls must run in a coroutine, as they
 * do inside initiateRequest.
 */
package com.valmetec.kaoyan.module.ui.home.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.valmetec.kaoyan.base.repository.BaseRepository
import com.valmetec.kaoyan.model.network.constant.State
import com.valmetec.kaoyan.model.network.dataConvert
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * loadState comes from the owner, so every call here reports into that same LiveData.
 */
class HomeRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    suspend fun queryBanner(map: HashMap<String, Any>) = dataConvert(getApiService().queryBanner(map), loadState)

    suspend fun queryFuncType() = dataConvert(getApiService().queryFuncType(), loadState)

    suspend fun queryLabel() = dataConvert(getApiService().queryLabel(), loadState)

    suspend fun getHomeFamousTeacherCourseList(map: HashMap<String, Any>) =
        dataConvert(getApiService().getHomeFamousTeacherCourseList(map), loadState)

    suspend fun getUserInfo() = dataConvert(getApiService().getUserInfo(), loadState)

    suspend fun listAiVideoCourse() = dataConvert(getApiService().listAiVideoCourse(), loadState)

    suspend fun queryTsyYear() = dataConvert(getApiService().queryTsyYear(), loadState)

    suspend fun queryFuncTypeBySkipType(map: HashMap<String, Any>) =
        dataConvert(getApiService().queryFuncTypeBySkipType(map), loadState)

    suspend fun getlistStage() = dataConvert(getApiService().getlistStage(), loadState)

    suspend fun getMealVOListByTsyYearAndStage(map: HashMap<String, Any>) =
        dataConvert(getApiService().getMealVOListByTsyYearAndStage(map), loadState)

    suspend fun getTeacherCourse(map: HashMap<String, Any>) =
        dataConvert(getApiService().getTeacherCousre(map), loadState)

    suspend fun getCoursePackageInfo(map: HashMap<String, Any>) =
        dataConvert(getApiService().getCoursePackageInfo(map), loadState)

    suspend fun freeRegistration(map: HashMap<String, Any>) =
        dataConvert(getApiService().freeRegistration(map), loadState)

    /**
     * The other map-taking calls hand the map to the service unchanged. This one turns it into an
     * application/json body with Gson.
     */
    suspend fun editUserInfo(map: HashMap<String, Any>) = dataConvert(
        getApiService().editUserInfo(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        ), loadState)

    suspend fun getCourseTableByMealId(map: HashMap<String, Any>) =
        dataConvert(getApiService().getCourseTableByMealId(map), loadState)

    suspend fun addOrUpdatePlayingRecord(map: HashMap<String, Any>) =
        dataConvert(getApiService().addOrUpdatePlayingRecord(map), loadState)
}
