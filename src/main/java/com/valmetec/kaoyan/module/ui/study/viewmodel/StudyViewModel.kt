/*
 * Holds the study centre's two requests. Each method gives initiateRequest two things: a block
 * that stores the StudyRepository reply in its LiveData, and the shared loadState.
 */
package com.valmetec.kaoyan.module.ui.study.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.model.network.initiateRequest
import com.valmetec.kaoyan.module.ui.study.bean.StudyMyCoursePackageBean
import com.valmetec.kaoyan.module.ui.study.bean.StudyTypeBean
import com.valmetec.kaoyan.module.ui.study.repository.StudyRepository

/**
 * The study centre: its categories and the student's packages.
 */
class StudyViewModel : BaseViewModel<StudyRepository>() {

    val mStudyTypeBean = MutableLiveData<StudyTypeBean>()
    val mMyOnLineInfo = MutableLiveData<StudyMyCoursePackageBean>()

    fun getStudyType() {
        initiateRequest({ mStudyTypeBean.value = mRepository.getStudyType() }, loadState)
    }

    fun studyCenterStudentStudyMealList(map: HashMap<String, Any>) {
        // The map is passed through unchanged. Each reply replaces the previous package list in
        // mMyOnLineInfo.
        initiateRequest({ mMyOnLineInfo.value = mRepository.studyCenterStudentStudyMealList(map) }, loadState)
    }
}
