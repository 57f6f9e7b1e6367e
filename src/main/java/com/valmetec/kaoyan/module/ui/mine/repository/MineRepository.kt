/*
 * Wraps the app's network API calls so callers can use them as suspend functions. Each method gets
 * the service from BaseRepository, makes one call and passes the raw result, together with the
 * shared loadState, to dataConvert or dataChange. It then returns whatever that helper returns.
 * Callers must invoke these methods from a coroutine.
 */
package com.valmetec.kaoyan.module.ui.mine.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.valmetec.kaoyan.base.repository.BaseRepository
import com.valmetec.kaoyan.model.network.dataChange
import com.valmetec.kaoyan.model.network.dataConvert
import com.valmetec.kaoyan.model.network.constant.State
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * loadState is handed unchanged to every call, so concurrent requests all report into the same
 * LiveData.
 */
class MineRepository(val loadState:MutableLiveData<State>): BaseRepository() {
    suspend fun getUserInfo()= dataConvert(getApiService().getUserInfo(),loadState)

    /**
     * Values may be null here. The map is serialized to a JSON request body, and Gson's default
     * settings leave null entries out rather than writing them as null.
     */
    suspend fun editUserInfo(map:HashMap<String,out Any?>)= dataConvert(
        getApiService().editUserInfo(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        ),loadState)

    /**
     * Takes an already built multipart part, so the caller decides the form field name and the
     * file's media type.
     */
    suspend fun uploadPhotoImg(map:MultipartBody.Part)= dataConvert(
        getApiService().uploadPhotoImg(map), loadState)

    suspend fun initOrder(map:HashMap<String,Any>)= dataConvert(
        getApiService().initOrder(map), loadState)

    /**
     * orderAdding and the three pay calls build a JSON body the same way editUserInfo does. The
     * other order methods hand their map to the service unchanged.
     */
    suspend fun orderAdding(map:HashMap<String,Any>)= dataConvert(
        getApiService().orderAdding(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        ), loadState)

    suspend fun getCouponList(map:HashMap<String,Any>)= dataConvert(
        getApiService().getCouponList(map), loadState)

    suspend fun studentOrderList(map:HashMap<String,Any>)= dataConvert(
        getApiService().studentOrderList(map), loadState)

    suspend fun deleteOrder(map:HashMap<String,Any>)= dataConvert(
        getApiService().deleteOrder(map), loadState)

    suspend fun cancelOrder(map:HashMap<String,Any>)= dataConvert(
        getApiService().cancelOrder(map), loadState)

    suspend fun wxPay(map:HashMap<String,Any>)= dataConvert(
        getApiService().wxPay(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        ), loadState)

    suspend fun aliPay(map:HashMap<String,Any>)= dataConvert(
        getApiService().aliPay(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        ), loadState)

    suspend fun zsPay(map:HashMap<String,Any>)= dataConvert(
        getApiService().zsPay(
            Gson().toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
        ), loadState)

    suspend fun selectMealDividePlanList()= dataConvert(
        getApiService().selectMealDividePlanList(), loadState)

    suspend fun getOrderDetail(map:HashMap<String,Any>)= dataConvert(
        getApiService().getOrderDetail(map), loadState)

    suspend fun queryOrderDetail(map:HashMap<String,out Any>)= dataConvert(
        getApiService().queryOrderDetail(map), loadState)

    suspend fun listAgree(map:HashMap<String,Any>)= dataConvert(
        getApiService().listAgree(map), loadState)

    suspend fun personalCenterStudentStudyMealList(map:HashMap<String,Any>)= dataConvert(
        getApiService().personalCenterStudentStudyMealList(map), loadState)

    suspend fun listTeacher()= dataConvert(
        getApiService().listTeacher(), loadState)

    /**
     * Unlike the rest, receivePrize and logOff go through dataChange instead of dataConvert, so
     * their results take that helper's shape.
     */
    suspend fun receivePrize(map:HashMap<String,Any>)= dataChange(
        getApiService().receivePrize(map), loadState)

    suspend fun logOff()= dataChange(
        getApiService().logOff(), loadState)

}
