package com.valmetec.kaoyan.base.bean

/**
 * The student's profile.
 */
data class UserInfoBean(
    var id: Int? = 0,
    var nickName: String? = "",
    var gender: Int? = null,
    var headUrl: String? = "",
    var prize: String? = "",
    var user: User? = null
) {
    /**
     * The recruiting teacher assigned to the student.
     */
    data class User(
        var id: Int? = 0,
        var nickName: String? = ""
    )
}
