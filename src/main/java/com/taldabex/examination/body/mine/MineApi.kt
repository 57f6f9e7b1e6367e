/*
 * Declares the Retrofit endpoints for the account area: user info, upload, verification code,
 * certification, password and phone changes, and the collect and mistakes books with their counts,
 * category lists, time lists, detail lookups and deletes. Every call returns an RxJava Observable
 * of Retrofit's Response wrapping the app's Result envelope, so callers see the HTTP status before
 * unwrapping the payload. Paths have no leading slash and resolve against the Retrofit base URL;
 * the auth/ ones sit apart from exam/app/.
 */
package com.taldabex.examination.body.mine

import com.taldabex.examination.body.mine.detailsinfo.module.DetailsInfoItem
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.module.CollectListInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.TypeInfo
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.module.WrongListInfo
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MineApi {

    //获取用户信息
    @GET("exam/app/user")
    fun getUserInfo(
    ) : Observable<Response<Result<UserInfo>>>

    //上传图片
    @POST("exam/app/upload")
    fun getUploadPic(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<MineResult>>>

    //获取验证码
    @POST("auth/exam/app/sendVerifyCode")
    fun getVerifyCode(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<String>>>

    //认证
    @POST("exam/app/user/certificationAccount")
    fun getCertification(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<String>>>

    //获取收藏数量
    @POST("exam/app/collect/queryCount")
    fun getCollectNumByTime(
    ) : Observable<Response<Result<MineResult>>>

    //通过时间获取收藏列表
    @POST("exam/app/collect/list")
    fun getCollectByTime(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<List<DetailsInfo>>>>

    //通过题型获取收藏列表
    @POST("exam/app/collect/queryCollectCategoryBorder")
    fun getCollectDetailsTypeList(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<List<TypeInfo>>>>

    //获取收藏详情信息
    @GET("exam/app/collect/{id}")
    fun getCollectDetailsInfo(
        @Path("id") id: String
    ) : Observable<Response<Result<DetailsInfoItem>>>

    //获取收藏列表
    @POST("exam/app/collect/queryCollectCategory")
    fun getCollectByMajor(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<List<CollectListInfo>>>>

    //删除收藏
    @POST("exam/app/collect/delete")
    fun getDeleteCollect(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<String>>>

    //添加收藏
    @POST("exam/app/collect")
    fun getAddCollect(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<String>>>


    //修改密码
    @POST("auth/exam/app/changePwd")
    fun getChangePass(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<String>>>

    //修改电话号
    @POST("exam/app/user/changePhone")
    fun getChangePhone(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<String>>>



    //获取我的错题本列表
    @POST("exam/app/mistakes/queryMistakesCategory")
    fun getWrongList(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<List<WrongListInfo>>>>

    //获取错题数量
    @POST("exam/app/mistakes/queryMistakesCategoryBorder")
    fun getWrongNum(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<List<TypeInfo>>>>

    //通过时间获取错题列表
    @POST("exam/app/mistakes/list")
    fun getWrongDetailsList(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<List<DetailsInfo>>>>

    //获取错题详情信息
    @GET("exam/app/mistakes/{id}")
    fun getWrongDetailsInfo(
        @Path("id") id: String
    ) : Observable<Response<Result<DetailsInfoItem>>>

    //删除错题信息
    @POST("exam/app/mistakes/delete")
    fun getDeleteWrong(
        @Body requestBody: RequestBody
    ) : Observable<Response<Result<String>>>
}
