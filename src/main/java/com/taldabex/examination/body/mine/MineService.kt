/*
 * Wraps each call of the MineApi Retrofit interface so that it subscribes on RxJava's io scheduler
 * and hands the caller an Observable of the raw Retrofit Response. Service must run first, because
 * it builds the API proxy that every other method reads. No method changes the request or the
 * reply. Callers build each RequestBody, check the HTTP status and the Result envelope, and choose
 * the thread they observe on.
 */
package com.taldabex.examination.body.mine

import com.taldabex.examination.body.mine.detailsinfo.module.DetailsInfoItem
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.module.CollectListInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.TypeInfo
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.module.WrongListInfo
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.utils.RetrofitProviderTest

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

import retrofit2.Response

class MineService {
    /**
     * Only Service sets this field. Reading it earlier throws
     * UninitializedPropertyAccessException, and calling Service again replaces the proxy.
     */
    private lateinit var mMineApi: MineApi

    /**
     * Despite its name this is an ordinary method, not a constructor, so a new MineService has no
     * API until this is called. The proxy comes from the Retrofit instance that
     * RetrofitProviderTest.get() returns.
     */
    fun Service() {
        mMineApi = RetrofitProviderTest.get().create(MineApi::class.java)
    }

    /**
     * 获取验证码
     */
    fun getVerifyCode(requestBody: RequestBody): Observable<Response<Result<String>>> {
        // subscribeOn runs the network call on the io pool once it is subscribed. With no
        // observeOn, results also arrive on that pool, so UI code must switch threads itself.
        return mMineApi.getVerifyCode(requestBody)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Observable<Response<Result<UserInfo>>> {
        // Because the type is Response, a non-2xx reply still arrives through onNext and must be
        // checked with isSuccessful. Only transport failures reach onError.
        return mMineApi.getUserInfo()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 修改手机号码
     */
    fun getChangePhone(requestBody: RequestBody): Observable<Response<Result<String>>> {
        return mMineApi.getChangePhone(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 修改密码
     */
    fun getChangePass(requestBody: RequestBody): Observable<Response<Result<String>>> {
        return mMineApi.getChangePass(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 证书认领
     */
    fun getCertification(requestBody: RequestBody): Observable<Response<Result<String>>> {
        return mMineApi.getCertification(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 上传图片
     */
    fun getUploadPic(requestBody: RequestBody): Observable<Response<Result<MineResult>>> {
        // The caller's RequestBody fixes the upload content, and the reply is read as MineResult.
        return mMineApi.getUploadPic(requestBody).subscribeOn(Schedulers.io())
    }


    /**
     * 错题列表
     */
    fun getWrongList(requestBody: RequestBody): Observable<Response<Result<List<WrongListInfo>>>> {
        // The list arrives inside Result, so callers unwrap both the Response body and the Result
        // before iterating.
        return mMineApi.getWrongList(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 能力专项训练  题型数
     */
    fun getWrongNum(requestBody: RequestBody): Observable<Response<Result<List<TypeInfo>>>> {
        return mMineApi.getWrongNum(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 能力专项训练  题型对应的错题列表
     */
    fun getWrongDetailsList(requestBody: RequestBody): Observable<Response<Result<List<DetailsInfo>>>> {
        return mMineApi.getWrongDetailsList(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 删除错题
     */
    fun getDeleteWrong(requestBody: RequestBody): Observable<Response<Result<String>>> {
        return mMineApi.getDeleteWrong(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 能力专项训练--错题详情
     */
    fun getWrongDetailsInfo(id: String): Observable<Response<Result<DetailsInfoItem>>> {
        // Detail lookups pass only the id string, not a RequestBody, and MineApi decides where it
        // goes in the request.
        return mMineApi.getWrongDetailsInfo(id).subscribeOn(Schedulers.io())
    }

    /**
     * 收藏详情
     */
    fun getCollectDetailsInfo(id: String): Observable<Response<Result<DetailsInfoItem>>> {
        return mMineApi.getCollectDetailsInfo(id).subscribeOn(Schedulers.io())
    }

    /**
     * 添加收藏
     */
    fun getAddCollect(requestBody: RequestBody): Observable<Response<Result<String>>> {
        return mMineApi.getAddCollect(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 根据大配置信息查询此类收藏
     */
    fun getCollectByMajor(requestBody: RequestBody): Observable<Response<Result<List<CollectListInfo>>>> {
        return mMineApi.getCollectByMajor(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 根据练习类型和题干配置信息查询此类收藏
     */
    fun getCollectDetailsTypeList(requestBody: RequestBody): Observable<Response<Result<List<TypeInfo>>>> {
        return mMineApi.getCollectDetailsTypeList(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 获取我的收藏  --入口
     */
    fun getCollectByTime(requestBody: RequestBody): Observable<Response<Result<List<DetailsInfo>>>> {
        return mMineApi.getCollectByTime(requestBody).subscribeOn(Schedulers.io())
    }

    /**
     * 获取我的收藏的试题数量  --入口
     */
    fun getCollectNumByTime(): Observable<Response<Result<MineResult>>> {
        // Unlike getCollectByTime, this count needs no body. It reuses MineResult, the same reply
        // type as getUploadPic.
        return mMineApi.getCollectNumByTime().subscribeOn(Schedulers.io())
    }

    /**
     * 删除收藏
     */
    fun getDeleteCollect(requestBody: RequestBody): Observable<Response<Result<String>>> {
        // Like the other write calls, deletion replies with Result<String>. Nothing here retries
        // or caches, so each subscription sends a new request.
        return mMineApi.getDeleteCollect(requestBody).subscribeOn(Schedulers.io())
    }
}
