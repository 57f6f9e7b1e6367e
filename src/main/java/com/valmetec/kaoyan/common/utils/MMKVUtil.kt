package com.valmetec.kaoyan.common.utils

import com.blankj.utilcode.util.SPUtils

/**
 * Key-value storage of the session and settings, kept in SharedPreferences. A missing key decodes
 * to null (strings) or false (booleans).
 */
object MMKVUtil {

    private val sp get() = SPUtils.getInstance("mmkv")

    fun encode(key: String, value: String?) {
        if (value == null) sp.remove(key) else sp.put(key, value)
    }

    fun encode(key: String, value: Boolean) = sp.put(key, value)

    fun decodeString(key: String): String? = sp.getString(key, null)

    fun decodeBoolean(key: String): Boolean? = sp.getBoolean(key, false)

    fun removeKey(key: String) = sp.remove(key)
}
