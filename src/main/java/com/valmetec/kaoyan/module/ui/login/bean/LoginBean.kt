package com.valmetec.kaoyan.module.ui.login.bean

/**
 * Every field is nullable with a default, so keys absent from the response still build a bean.
 */
data class LoginBean (
    var id: Int ?= 0,  //id
    var idCard: String ?= "",  //身份证号
    var phone: String ?= "",  //电话
    var realName: String ?= "",  //真实姓名
    var schoolName: String ?= "",  //学校名称
    var loginNum: Int ?= 0,  //登陆次数
    var token: String ?= ""  //token
)
