/*
 * Data holders for a paged course list result: the outer class carries a status code, a message, a
 * total and the rows, each Row pairs a Meal with its teachers, and a Meal holds its stages. Every
 * property is nullable yet has a non-null default, so each class also gets a no-argument
 * constructor.
 */
package com.valmetec.kaoyan.module.ui.home.bean

/**
 * Total is kept separately from rows, so it need not equal rows.size.
 */
data class CourseListBean(
    var code: Int? = 0,
    var msg: String? = "",
    var rows: List<Row>? = listOf(),
    var total: Int? = 0
){
    /**
     * Rows start with an empty Meal and an empty teacher list rather than null.
     */
    data class Row(
        var meal: Meal? = Meal(),
        var teacherList: List<Teacher>? = listOf()
    )
    data class MealStage(
        var createTime: String? = "",
        var deleteTime: Any? = Any(),
        var id: Int? = 0,
        var pageNum: Int? = 0,
        var pageSize: Int? = 0,
        var stageName: String? = "",
        var stageNum: Any? = Any(),
        var stageSort: Int? = 0,
        var stageStatus: Int? = 0,
        var updateTime: Any? = Any()
    )
    /**
     * Gender and deleteTime are typed Any? and default to a bare Any() object, not null.
     */
    data class Teacher(
        var content: String? = "",
        var createTime: String? = "",
        var deleteTime: Any? = Any(),
        var flag: Boolean? = false,
        var gender: Any? = Any(),
        var headUrl: String? = "",
        var id: Int? = 0,
        var sortNum: Int? = 0,
        var teacherIdentity: String? = "",
        var teacherName: String? = "",
        var teacherSort: Int? = 0,
        var teacherStatus: Int? = 0,
        var updateTime: String? = ""
    )
    /**
     * Both prices are strings, so they must be parsed before any arithmetic.
     */
    data class Meal(
        var courseIds: Any? = Any(),
        var courses: Any? = Any(),
        var createTime: String? = "",
        var deleteTime: Any? = Any(),
        var endTime: String? = "",
        var functId: Int? = 0,
        var id: Int? = 0,
        var labelIds: Any? = Any(),
        var littleLabel: String? = "",
        var mealDetails: String? = "",
        var mealImage: String? = "",
        var mealLabel: String? = "",
        var mealName: String? = "",
        var mealStage: List<MealStage>? = listOf(),
        var mealStatus: Int? = 0,
        var originalPrice: String? = "",
        var pageNum: Int? = 0,
        var pageSize: Int? = 0,
        var pattern: Any? = Any(),
        var presentPrice: String? = "",
        var startTime: String? = "",
        var tsyId: Int? = 0,
        var updateTime: Any? = Any()
    )
}
