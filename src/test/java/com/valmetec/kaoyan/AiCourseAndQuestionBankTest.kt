/*
 * Checks two view models after login. The AI course list must hold a single item carrying a video
 * url on the test server, one popup and a chapter paper. The question bank must list meals with
 * their course papers, and then a paged paper list for one course.
 */
package com.valmetec.kaoyan

import com.valmetec.kaoyan.module.ui.exam.viewmodel.ExamViewModel
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The AI course list with its popups and chapter test, and my question bank. */
@RunWith(RobolectricTestRunner::class)
class AiCourseAndQuestionBankTest : KaoyanSession() {

    @Test
    fun aiCourseListCarriesPopupsAndChapterTest() {
        login()
        val vm = HomeViewModel()
        val item = ok(vm, vm.mAiCourseInfo) { vm.listAiVideoCourse() }.single()
        assertEquals(server.baseUrl + "files/ai1.mp4", item.aiVideoLibrary!!.aiVideoUrl)
        val popup = item.aiVideoPopups!!.single()   // popupType 1: JumpVideoDialog at popupSecond
        // Triple compares type, second and video url in one assertion, so a failure shows all
        // three.
        assertEquals(Triple(1, 30, server.baseUrl + "files/ai1-popup.mp4"), Triple(popup.popupType, popup.popupSecond, popup.aiVideoLibrary!!.aiVideoUrl))
        assertEquals(3 to "PAI001", item.aiVideoPaperVO!!.id to item.aiVideoPaperVO!!.code)   // ChapterTestHintDialog's target
    }

    @Test
    fun questionBankListsSubjectsThenTheirPapers() {
        login()
        val vm = ExamViewModel()
        // Meal ids 1 and 2 come back in that order; the first meal must hold exactly one course
        // paper.
        val meals = ok(vm, vm.mExamListInfo) { vm.listMealCoursePaper() }
        assertEquals(listOf(1, 2), meals.map { it.mealId })
        val politics = meals[0].coursePapers!!.single()
        assertEquals("思想政治理论" to 1, politics.courseName to politics.paperNum)
        // MyExamListActivity: courseId, pageNum, pageSize as a JSON body
        val papers = ok(vm, vm.mTestListInfo) { vm.getPaperNumberWithIds(hashMapOf("courseId" to politics.courseId!!, "pageNum" to 1, "pageSize" to 10)) }
        // courseId was taken from the meal list above, and the paged answer reports a total of 1,
        // matching its single row.
        assertEquals(1, papers.total)
        val row = papers.rows!!.single()
        // listOf<Any?> lets the String code and the Int fields share one list, so one assertion
        // covers all three.
        assertEquals(listOf<Any?>("P2023ZZ", 2, 6), listOf(row.code, row.paperTypeId, row.questionNum))
    }

}
