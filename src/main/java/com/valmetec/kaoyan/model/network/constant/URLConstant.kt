/*
 * Groups the network settings: which server base address a build uses, the service path prefixes,
 * connection timeouts, the success code and the fallback error messages.
 */
package com.valmetec.kaoyan.model.network.constant

import com.valmetec.kaoyan.BuildConfig

class URLConstant {
    companion object {
        const val BASE_URL_DEBUG = "http://203.0.113.156:20002/"
        const val BASE_URL_RELEASE = "https://app.example/"

        const val CRASH_URL = ""

        /**
         * Path prefixes for each backend service, each ending with a slash so it can be appended
         * directly after BASE_URL.
         */
        const val XDKY_PUBLIC = "xdky.public/"
        const val XDKY_PAY = "xdky.pay/"
        const val XDKY_COURSE = "xdky.course/"
        const val XDKY_EXAM = "xdky.exam/"
        const val XDKY_AUTH = "xdky.auth/"

        /**
         * Separate limits for connecting, reading and writing, with writes given the longest.
         */
        const val CONNECT_TIME_OUT: Long = 5
        const val READ_TIME_OUT: Long = 20
        const val WRITE_TIME_OUT: Long = 30

        /**
         * Response code treated as success, compared against the code in the response.
         */
        const val SUCCESS = 200

        const val DATA_EMPTY = "data is null"
        const val MESSAGE_EMPTY = "message is null"
        const val UNKNOWN_ERROR = "未知异常"

        const val FRAGMENT_CACHE_SIZE = 100
        const val ACTIVITY_CACHE_SIZE = 100

        /**
         * Picked once, when the companion object loads: debug builds use the debug address and
         * every other build uses the release address.
         */
        val BASE_URL = if (BuildConfig.DEBUG)
            BASE_URL_DEBUG
        else
            BASE_URL_RELEASE
    }
}
