/*
 * Holds one MutableLiveData per home, catalogue, package and course-table request, and fills it.
 * Each public method hands initiateRequest two things: a block that calls the matching
 * HomeRepository method, passing the map when there is one, and the inherited loadState. The block
 * stores the reply in that method's own field. No method reads another's result, so screens may
 * call them in any order. A field keeps its last reply until the next one replaces it.
 */
package com.valmetec.kaoyan.module.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valmetec.kaoyan.base.bean.UserInfoBean
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.model.network.initiateRequest
import com.valmetec.kaoyan.module.bean.BannerBean
import com.valmetec.kaoyan.module.ui.home.bean.AiCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseKaoYanBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.module.ui.home.bean.CoursePackageInfoBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.bean.FamousTeacherCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.HomeCategoryLabelBean
import com.valmetec.kaoyan.module.ui.home.bean.HomeMenuBean
import com.valmetec.kaoyan.module.ui.home.bean.MenuStageBean
import com.valmetec.kaoyan.module.ui.home.repository.HomeRepository

/**
 * Home, catalogue, package and course-table requests. Some results are also read through
 * getMX() functions.
 */
class HomeViewModel : BaseViewModel<HomeRepository>() {

    /**
     * Each field receives only the reply of the method named after it. LiveData hands its latest
     * value to a new observer at once.
     */
    val mHomeBannerInfo = MutableLiveData<BannerBean>()
    val mHomeMenuInfo = MutableLiveData<HomeMenuBean>()
    val mHomeCategoryLabelBean = MutableLiveData<HomeCategoryLabelBean>()
    val mHomeFamousTeacherCourseListInfo = MutableLiveData<FamousTeacherCourseBean>()
    val mUserInfo = MutableLiveData<UserInfoBean>()
    val mAiCourseInfo = MutableLiveData<AiCourseBean>()
    val mCourseKaoYanBeanInfo = MutableLiveData<CourseKaoYanBean>()
    @JvmField val mCategoryAllCourseInfo = MutableLiveData<HomeMenuBean>()
    @JvmField val mCategoryStageListInfo = MutableLiveData<MenuStageBean>()
    @JvmField val mCoursePackageListInfo = MutableLiveData<CourseListBean>()
    val mTeacherCourseInfo = MutableLiveData<CourseListBean>()
    val mCoursePackageInfo = MutableLiveData<CoursePackageInfoBean>()
    /**
     * Typed Any?, so this reply is stored without parsing into a bean, and a null reply can be
     * stored too.
     */
    val mApplyInfo = MutableLiveData<Any?>()
    val mEditUserInfo = MutableLiveData<Any?>()
    val mCourseTableInfo = MutableLiveData<CourseTableBean>()
    val mCourseRecordInfo = MutableLiveData<Any?>()

    fun getMCategoryAllCourseInfo() = mCategoryAllCourseInfo
    fun getMCategoryStageListInfo() = mCategoryStageListInfo
    fun getMCoursePackageListInfo() = mCoursePackageListInfo

    /**
     * Sets .value rather than posting, so the block has to run on the main thread. The map reaches
     * the repository unchanged.
     */
    fun queryBanner(map: HashMap<String, Any>) {
        initiateRequest({ mHomeBannerInfo.value = mRepository.queryBanner(map) }, loadState)
    }

    fun queryFuncType() {
        initiateRequest({ mHomeMenuInfo.value = mRepository.queryFuncType() }, loadState)
    }

    fun queryLabel() {
        initiateRequest({ mHomeCategoryLabelBean.value = mRepository.queryLabel() }, loadState)
    }

    fun getHomeFamousTeacherCourseList(map: HashMap<String, Any>) {
        initiateRequest({
            mHomeFamousTeacherCourseListInfo.value = mRepository.getHomeFamousTeacherCourseList(map)
        }, loadState)
    }

    fun getUserInfo() {
        initiateRequest({ mUserInfo.value = mRepository.getUserInfo() }, loadState)
    }

    fun listAiVideoCourse() {
        initiateRequest({ mAiCourseInfo.value = mRepository.listAiVideoCourse() }, loadState)
    }

    fun queryTsyYear() {
        initiateRequest({ mCourseKaoYanBeanInfo.value = mRepository.queryTsyYear() }, loadState)
    }

    /**
     * Stores into mCategoryAllCourseInfo, not mHomeMenuInfo, although both hold a HomeMenuBean, so
     * this reply and queryFuncType's never overwrite each other.
     */
    fun queryFuncTypeBySkipType(map: HashMap<String, Any>) {
        initiateRequest({ mCategoryAllCourseInfo.value = mRepository.queryFuncTypeBySkipType(map) }, loadState)
    }

    fun getlistStage() {
        initiateRequest({ mCategoryStageListInfo.value = mRepository.getlistStage() }, loadState)
    }

    /**
     * This reply and getTeacherCourse's share the type CourseListBean but land in separate fields,
     * mCoursePackageListInfo and mTeacherCourseInfo.
     */
    fun getMealVOListByTsyYearAndStage(map: HashMap<String, Any>) {
        initiateRequest({
            mCoursePackageListInfo.value = mRepository.getMealVOListByTsyYearAndStage(map)
        }, loadState)
    }

    fun getTeacherCourse(map: HashMap<String, Any>) {
        initiateRequest({ mTeacherCourseInfo.value = mRepository.getTeacherCourse(map) }, loadState)
    }

    fun getCoursePackageInfo(map: HashMap<String, Any>) {
        initiateRequest({ mCoursePackageInfo.value = mRepository.getCoursePackageInfo(map) }, loadState)
    }

    fun freeRegistration(map: HashMap<String, Any>) {
        initiateRequest({ mApplyInfo.value = mRepository.freeRegistration(map) }, loadState)
    }

    fun editUserInfo(map: HashMap<String, Any>) {
        initiateRequest({ mEditUserInfo.value = mRepository.editUserInfo(map) }, loadState)
    }

    fun getCourseTableByMealId(map: HashMap<String, Any>) {
        initiateRequest({ mCourseTableInfo.value = mRepository.getCourseTableByMealId(map) }, loadState)
    }

    /**
     * Each call sends its map again. Nothing here skips a repeat of the same record.
     */
    fun addOrUpdatePlayingRecord(map: HashMap<String, Any>) {
        initiateRequest({ mCourseRecordInfo.value = mRepository.addOrUpdatePlayingRecord(map) }, loadState)
    }
}
