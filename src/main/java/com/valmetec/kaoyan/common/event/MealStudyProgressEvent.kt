package com.valmetec.kaoyan.common.event

import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean

/** The sections of a package with their progress; isPlayed when one was watched last. */
class MealStudyProgressEvent(val isPlayed: Boolean, val mVideoList: ArrayList<CourseTableBean.SectionDO>)
