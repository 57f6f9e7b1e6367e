package com.valmetec.kaoyan.module.ui.home.bean

import java.io.Serializable

/**
 * A package's course table: stage, course (chapter), chapter (section group), section; and the
 * free audition sections.
 */
data class CourseTableBean(
    var auditionCourse: List<SectionDO>? = listOf(),
    var courseTableList: List<CourseTable>? = listOf()
) {
    data class CourseTable(
        var stageName: String? = "",
        var courseChapterList: List<CourseChapter>? = listOf()
    )

    data class CourseChapter(
        var courseName: String? = "",
        var chapterSectionList: List<ChapterSection>? = listOf()
    )

    data class ChapterSection(
        var chapterName: String? = "",
        var sectionDOList: List<SectionDO>? = listOf()
    )

    /**
     * A section; durations in seconds, isLastWatch 1 on the one watched last.
     */
    data class SectionDO(
        var id: Int? = 0,
        var videoUrl: String? = "",
        var videoId: String? = "",
        var sectionName: String? = "",
        var teacherName: String? = null,
        var isLastWatch: Int? = 0,
        var currentDuration: Int? = 0,
        var duration: Int? = 0
    ) : Serializable
}
