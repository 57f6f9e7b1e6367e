/*
 * Checks QuestionPaperListPresenter's record list for the signed-in user through BackendSession
 * helpers. As used here, view gives a stub View for a contract, shown runs a call and returns the
 * arguments of the named callback, handIn submits answers and returns the new record's id, and
 * login switches the user. records turns one showQuestionPaperList call into the record ids and
 * the page number it reports.
 */
package com.taldabex.examination.features.examination.question.list

import com.taldabex.examination.BackendSession
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsContract
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsPresenter
import com.taldabex.examination.features.examination.question.list.module.CourseInfo
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperInfo
import com.taldabex.examination.features.examination.question.list.presenter.QuestionPaperListContract
import com.taldabex.examination.features.examination.question.list.presenter.QuestionPaperListPresenter
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionPaperListPresenterTest : BackendSession() {
    /**
     * Built on first use and then reused by every call within one test.
     */
    private val presenter by lazy { QuestionPaperListPresenter().apply { Presenter(view<QuestionPaperListContract.View>()) } }

    @Suppress("UNCHECKED_CAST")
    private fun records(courseId: Int?, page: Int, size: Int) =
        shown("showQuestionPaperList") { presenter.getQuestionPaperList(101, courseId, page, size) }.let { (it[0] as List<QuestionPaperInfo>).map { r -> r.id } to it[1] }

    @Test
    fun myRecordsPagedFilteredBySubjectAndReviewed() {
        // Before anything is handed in, page 1 is empty.
        assertEquals(emptyList<String>() to 1, records(null, 1, 10))
        val politics = handIn("P2023ZZ", Triple("11", "111", "B"))
        val english = handIn("P2024EN1", Triple("21", "211", "B"))
        // Newest first: the English record, handed in second, leads.
        assertEquals(listOf(english, politics) to 1, records(null, 1, 10))
        // With size 1, page 2 holds the older politics record. A courseId of 0 leaves the list
        // unfiltered here.
        assertEquals(listOf(politics) to 2, records(0, 2, 1))

        @Suppress("UNCHECKED_CAST")
        val courses = shown("showCourseList") { presenter.getCourseList(101) }[0] as List<CourseInfo>
        // Filtering by the English course's id from getCourseList leaves only that record.
        assertEquals(listOf(english) to 1, records(courses.single { it.name == "英语一" }.id, 1, 10))

        val review = QuestionPaperDetailsPresenter().apply { Presenter(view<QuestionPaperDetailsContract.View>()) }
        @Suppress("UNCHECKED_CAST")
        val marked = shown("showQuestionPaperInfo") { review.getQuestionPaperInfo(politics) }[0] as List<QuestionPaperDetailsInfo>
        val first = marked[0].paperQuestionList[0]
        assertEquals(listOf("A", "B"), listOf(first.answer, first.stuAnswer))
    }

    @Test
    fun recordsAreTheLoggedInUsersOnly() {
        handIn("P2024EN1", Triple("21", "211", "A"))
        login("13900000002")
        // A second user sees none of the first user's records.
        assertEquals(emptyList<String>() to 1, records(null, 1, 10))
        PreferHelper.saveToken(null)
        // With the token cleared, the call fails with 401 and a message asking the user to log in.
        assertEquals(listOf(401, "请先登录"), shown("showError") { presenter.getQuestionPaperList(101, null, 1, 10) })
    }
}
