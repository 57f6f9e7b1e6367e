/*
 * An immutable user profile with account, name, avatar, major and project fields and a
 * certification flag, all nullable.
 */
package com.taldabex.examination.common.common.module

data class UserInfo(
        val account: String?,
        val name: String?,
        val avatar: String?,
        val majorId: String?,
        val majorName: String?,
        val majorTypeName: String?,
        val projectName: String?,
        val isCertification: Int?
)
