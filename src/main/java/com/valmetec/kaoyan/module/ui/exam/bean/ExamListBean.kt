/*
 * Holds exam paper rows and a total; Row is Serializable, so a single row can go into an Intent or
 * Bundle.
 */
package com.valmetec.kaoyan.module.ui.exam.bean

import java.io.Serializable

data class ExamListBean(
    var rows: List<Row>? = emptyList(),
    var total: Int? = 0
) {
    data class Row(
        var id: Int? = 0,
        var code: String? = "",
        var paperName: String? = "",
        var paperTypeId: Int? = 0,
        var questionNum: Int? = 0
    ): Serializable
}
