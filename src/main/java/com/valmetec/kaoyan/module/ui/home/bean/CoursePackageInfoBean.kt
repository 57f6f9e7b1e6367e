/*
 * Holds a course package record as nested, mutable data classes. The outer bean carries one
 * MealDO, one FuncType, a list of MealVoList entries and a list of TeacherDO entries, and MealDO
 * in turn carries a list of MealStage. Every constructor parameter has a default, so each class
 * can be built with no arguments and filled in afterwards through its var properties. Almost every
 * property is nullable, so readers must handle null even where the default is non-null.
 */
package com.valmetec.kaoyan.module.ui.home.bean

import java.io.Serializable

/**
 * Default arguments are evaluated on each construction, so two beans built without arguments get
 * separate MealDO and FuncType instances rather than sharing one.
 */
data class CoursePackageInfoBean(
        var alreadyBought: Int? = 0,
        var mealDO: MealDO? = MealDO(),
        var funcType: FuncType? = FuncType(),
        var mealVOList: List<MealVoList?>? = emptyList(),
        var teacherDOList: List<TeacherDO?>? = emptyList()
) {
    /**
     * courseIds, courses and labelIds are typed List<Any?>, so their element types are not fixed
     * here and callers must cast elements. shorterName defaults to null, while the other strings
     * default to an empty string.
     */
    data class MealDO(
            var courseIds: List<Any?>? = emptyList(),
            var buyStatus: Int? = 0,
            var courses: List<Any?>? = emptyList(),
            var createTime: String? = "",
            var deleteTime: String? = "",
            var endTime: String? = "",
            var functId: Int? = 0,
            var id: Int? = 0,
            var labelIds: List<Any?>? = emptyList(),
            var shorterName: String?=null,
            var littleLabel: String? = "",
            var mealDetails: String? = "",
            var mealImage: String? = "",
            var mealLabel: String? = "",
            var mealName: String? = "",
            var mealStage: List<MealStage?>? = emptyList(),
            var mealStatus: Int? = 0,
            var originalPrice: String? = "",
            var pageNum: Int? = 0,
            var pageSize: Int? = 0,
            var pattern: Int? = 0,
            var presentPrice: String? = "",
            var startTime: String? = "",
            var tsyId: Int? = 0,
            var updateTime: String? = ""
    )

    /**
     * Only this nested class implements Serializable; the outer bean and its other nested types do
     * not.
     */
    data class TeacherDO(
            var content: String? = "",
            var createTime: String? = "",
            var deleteTime: String? = "",
            var flag: Boolean? = false,
            var gender: Int? = 0,
            var headUrl: String? = "",
            var id: Int? = 0,
            var pageNum: Int? = 0,
            var pageSize: Int? = 0,
            var sortNum: Int? = 0,
            var teacherIdentity: String? = "",
            var teacherName: String? = "",
            var teacherSort: Int? = 0,
            var teacherStatus: Int? = 0,
            var updateTime: String? = ""
    ):Serializable

    /**
     * Element type of MealDO.mealStage.
     */
    data class MealStage(
            var createTime: String? = "",
            var deleteTime: String? = "",
            var id: Int? = 0,
            var pageNum: Int? = 0,
            var pageSize: Int? = 0,
            var stageName: String?="",
            var stageNum: Int? = 0,
            var stageSort: Int? = 0,
            var stageStatus: Int? = 0,
            var updateTime: String?="",
    )

    data class FuncType(
            var createTime: String? = "",
            var deleteTime: String? = "",
            var flag: Boolean? = false,
            var funcSort: Int? = 0,
            var funcStatus: Int? = 0,
            var iconUrl: String? = "",
            var id: Int? = 0,
            var linkUrl: String? = "",
            var pageNum: Int? = 0,
            var pageSize: Int? = 0,
            var parentId: Int? = 0,
            var skipType: Int? = 0,
            var title: String? = "",
            var updateTime: String? = ""
    )

    /**
     * isSelected is the only non-nullable property in the document, a mutable flag that starts
     * false and can be changed in place.
     */
    data class MealVoList(
            var id: Int? = 0,
            var isSelected: Boolean=false,
            var shorterName: String? = ""
    )
}
