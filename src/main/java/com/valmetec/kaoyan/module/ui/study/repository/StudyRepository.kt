/*
 * Wraps three suspend API calls for study course data. Each call passes its raw response and the
 * shared loadState to dataConvert, and returns the typed bean that the view model layer consumes.
 */
package com.valmetec.kaoyan.module.ui.study.repository

import androidx.lifecycle.MutableLiveData

import com.valmetec.kaoyan.base.repository.BaseRepository
import com.valmetec.kaoyan.model.network.constant.State
import com.valmetec.kaoyan.model.network.dataConvert
import com.valmetec.kaoyan.module.ui.study.bean.StudyMyCoursePackageBean
import com.valmetec.kaoyan.module.ui.study.bean.StudyTypeBean

/**
 * loadState comes from the caller and is shared by all three calls, so their state changes arrive
 * on the same LiveData.
 */
class StudyRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    /**
     * 在学课程列表
     */
    suspend fun studentStudyMealList(): StudyMyCoursePackageBean {
        return getApiService().studentStudyMealList().dataConvert(loadState)
    }

    /**
     * 在学课程列表
     * @param map HashMap<String, Any>
     * @return StudyMyCoursePackageBean
     */
    suspend fun studyCenterStudentStudyMealList(map: HashMap<String, Any>): StudyMyCoursePackageBean {
        // The map is forwarded unchanged. StudyTypeFragment sends either an empty map or one
        // holding only studyCenterType.
        return getApiService().studyCenterStudentStudyMealList(map).dataConvert(loadState)
    }

    /**
     * 在学课程列表分类类型
     * @return StudyTypeBean
     */
    suspend fun getStudyType(): StudyTypeBean {
        return getApiService().getStudyTypeBean().dataConvert(loadState)
    }
}
