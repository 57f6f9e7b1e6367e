package com.valmetec.kaoyan.module.bean

/**
 * Where the student is in a section's video (seconds).
 */
data class EditSectionRecordItem(
    var sectionId: String,
    var currentDuration: String
)
