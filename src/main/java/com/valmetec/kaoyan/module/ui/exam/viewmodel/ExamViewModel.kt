/*
 * Exposes two LiveData results for the question-bank screens. Each one is filled by a method that
 * hands a repository call to initiateRequest together with loadState. listMealCoursePaper fills
 * mExamListInfo, and getPaperNumberWithIds fills mTestListInfo for the given query map.
 */
package com.valmetec.kaoyan.module.ui.exam.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.model.network.initiateRequest
import com.valmetec.kaoyan.module.ui.exam.bean.ExamListBean
import com.valmetec.kaoyan.module.ui.exam.bean.QuestionBankListBean
import com.valmetec.kaoyan.module.ui.exam.repository.ExamRepository

/**
description :我要刷题视图层
 */
class ExamViewModel : BaseViewModel<ExamRepository>() {

    //    对应资料：套卷包含的科目列表
    var mExamListInfo = MutableLiveData<QuestionBankListBean>()

    //    对应资料：具体科目包含的试卷数量
    var mTestListInfo = MutableLiveData<ExamListBean>()

    /**
    description :资料：需要作为刷题题库的答疑套课ID列表
     */
    fun listMealCoursePaper() {

        // LiveData only allows assigning value, rather than calling postValue, on the main thread,
        // so this block relies on initiateRequest running it there.
        initiateRequest({ mExamListInfo.value = mRepository.listMealCoursePaper() }, loadState)

    }

    /**
    description :资料：具体科目包含的试卷数量
     */
    fun getPaperNumberWithIds(map: HashMap<String, Any>) {

        // Fills mTestListInfo, passing the query map through to getPaperNumberWithIds.
        initiateRequest({ mTestListInfo.value = mRepository.getPaperNumberWithIds(map) }, loadState)

    }

}
