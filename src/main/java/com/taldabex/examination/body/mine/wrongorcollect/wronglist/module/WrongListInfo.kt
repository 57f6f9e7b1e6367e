/*
 * One list entry from the service reply, and every field may be null.
 */
package com.taldabex.examination.body.mine.wrongorcollect.wronglist.module

data class WrongListInfo(
        val categoryId: String?,
        val categoryName: String?,
        val count: Int?,
        val lastModifyTime: String?,
        val coverImage: String?
)
