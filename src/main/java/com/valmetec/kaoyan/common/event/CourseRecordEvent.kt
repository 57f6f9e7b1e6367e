package com.valmetec.kaoyan.common.event

import com.valmetec.kaoyan.module.bean.EditSectionRecordItem

/** A playing record to save. */
class CourseRecordEvent(val editSectionRecordItem: EditSectionRecordItem)
