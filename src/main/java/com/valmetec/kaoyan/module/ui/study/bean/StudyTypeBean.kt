package com.valmetec.kaoyan.module.ui.study.bean

/**
 * The categories of the study centre.
 */
class StudyTypeBean : ArrayList<StudyTypeBean.StudyTypeBeanItem>() {
    data class StudyTypeBeanItem(
        var id: Int? = 0,
        var name: String? = ""
    )
}
