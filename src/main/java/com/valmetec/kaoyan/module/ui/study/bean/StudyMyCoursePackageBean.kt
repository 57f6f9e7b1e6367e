package com.valmetec.kaoyan.module.ui.study.bean

/**
 * The packages the student studies, with the time studied and the package's length (seconds).
 */
class StudyMyCoursePackageBean : ArrayList<StudyMyCoursePackageBean.StudyMyCoursePackageBeanItem>() {
    data class StudyMyCoursePackageBeanItem(
        var mealId: Int? = 0,
        var mealName: String? = "",
        var startTime: String? = "",
        var endTime: String? = "",
        var studyDuration: Int? = 0,
        var mealDuration: Int? = 0
    )
}
