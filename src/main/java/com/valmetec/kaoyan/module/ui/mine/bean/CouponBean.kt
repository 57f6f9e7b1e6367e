/*
 * Holds one coupon record as mutable, nullable fields, each with a default, so an instance can be
 * built with no arguments.
 */
package com.valmetec.kaoyan.module.ui.mine.bean

/**
 * The Any-typed fields start as a plain Any() object rather than null.
 */
data class CouponBean(
        var codeUrl: Any? = Any(),
        var couponName: String? = "",
        var couponPrice: String? = "",
        var couponStatus: Int? = 0,
        var createTime: String? = "",
        var deleteTime: String? = "",
        var endTime: Any? = Any(),
        var forPrice: String? = "",
        var id: Int? = 0,
        var pageNum: Int? = 0,
        var pageSize: Int? = 0,
        var startTime: Any? = Any(),
        var studentDOList: Any? = Any(),
        var updateTime: String? = ""
)
