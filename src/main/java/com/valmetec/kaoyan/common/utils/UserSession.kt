/*
 * Stores a user id, token, launch flag and award marker in MMKV through MMKVUtil; every property
 * access reads or writes its key directly, so the lazily created singleton caches nothing.
 */
package com.valmetec.kaoyan.common.utils

class UserSession private constructor() {

    /**
     * The !! throws a NullPointerException whenever decodeString returns null, as in token and
     * appStatus; isLuckAward alone falls back to an empty string.
     */
    var uId: String
        get() = MMKVUtil.decodeString("SP_USER_ID")!!
        set(value) {
            MMKVUtil.encode("SP_USER_ID", value)
        }

    var token: String
        get() = MMKVUtil.decodeString("SP_KEY_TOKEN")!!
        set(value) {
            MMKVUtil.encode("SP_KEY_TOKEN", value)
        }

    var appStatus: Boolean
        get() = MMKVUtil.decodeBoolean("SP_IS_FIRST_OPEN_kaoyan")!!
        set(value) {
            MMKVUtil.encode("SP_IS_FIRST_OPEN_kaoyan", value)
        }
    var isLuckAward: String
        get() = MMKVUtil.decodeString("SP_IS_LUCK_AWARD_KAO_YAN") ?: ""
        set(award) {
            MMKVUtil.encode("SP_IS_LUCK_AWARD_KAO_YAN", award)
        }

    companion object {

        /**
         * Renames the property's Java getter, which would otherwise clash with getInstance()
         * below.
         */
        @get:JvmName("instanceOf")
        val instance: UserSession by lazy { UserSession() }

        fun getInstance() = instance
    }

}
