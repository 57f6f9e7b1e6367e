/*
 * One page of teacher classes: rows holds this page's entries, and total counts the entries over
 * all pages.
 */
package com.valmetec.kaoyan.module.ui.home.bean

import java.io.Serializable

/**
 * A page of famous-teacher classes.
 */
data class FamousTeacherCourseBean(
    var rows: List<Row>? = listOf(),
    var total: Int? = 0
) {
    /**
     * Row and Teacher are Serializable, so a row, with its teacher, can be put in an Intent extra.
     */
    data class Row(
        var id: Int? = 0,
        var videoUrl: String? = "",
        var clazzName: String? = "",
        var mealId: Int? = 0,
        var homeImg: String? = "",
        var teacher: Teacher? = null
    ) : Serializable

    data class Teacher(
        var teacherName: String? = "",
        var teacherIdentity: String? = "",
        var content: String? = "",
        var headUrl: String? = ""
    ) : Serializable
}
