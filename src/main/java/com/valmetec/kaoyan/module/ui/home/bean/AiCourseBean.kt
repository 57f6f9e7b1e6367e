package com.valmetec.kaoyan.module.ui.home.bean

import java.io.Serializable

/**
 * The AI course: videos in play order, each with its in-video popups and its chapter test.
 */
class AiCourseBean : ArrayList<AiCourseBean.AiCourseBeanItem>() {
    data class AiCourseBeanItem(
        var id: Int? = 0,
        var paperId: Int? = 0,
        var aiVideoLibrary: AiVideoLibrary? = null,
        var aiVideoPaperVO: AiVideoPaperVO? = null,
        var aiVideoPopups: List<Popup>? = null
    ) : Serializable

    data class AiVideoLibrary(
        var id: Int? = 0,
        var aiVideoUrl: String? = ""
    ) : Serializable

    data class AiVideoPaperVO(
        var id: Int? = 0,
        var code: String? = ""
    ) : Serializable

    /**
     * popupType 1 offers the video of aiVideoLibrary, 2 asks a question (content, its options and
     * the right answer), at popupSecond of the playing video.
     */
    data class Popup(
        var id: Int? = 0,
        var popupSecond: Int? = 0,
        var popupType: Int? = 0,
        var aiVideoLibrary: AiVideoLibrary? = null,
        var content: String? = "",
        var options: List<String>? = null,
        var answer: String? = ""
    ) : Serializable
}
