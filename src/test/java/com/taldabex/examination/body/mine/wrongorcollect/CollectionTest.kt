/*
 * Calls the collection presenters directly, with no activity, against the session's test server:
 * QuestionPaperDetailsPresenter adds collects, CollectListPresenter counts them and groups them by
 * course or by time, DetailsPresenter splits a course's collects by question type, and
 * DetailsInfoPresenter shows one and deletes. Results are read from shown, indexed as the values
 * the presenter passed to the named view method.
 */
package com.taldabex.examination.body.mine.wrongorcollect

import com.taldabex.examination.BackendSession
import com.taldabex.examination.body.mine.detailsinfo.module.DetailsInfoItem
import com.taldabex.examination.body.mine.detailsinfo.presenter.DetailsInfoContract
import com.taldabex.examination.body.mine.detailsinfo.presenter.DetailsInfoPresenter
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.module.CollectListInfo
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.presenter.CollectListContract
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.presenter.CollectListPresenter
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.TypeInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsContract
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsPresenter
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsContract
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class CollectionTest : BackendSession() {
    /**
     * Each presenter is built lazily on first use and bound to its view before any call.
     */
    private val list by lazy { CollectListPresenter().apply { Presenter(view<CollectListContract.View>()) } }
    private val details by lazy { DetailsPresenter().apply { Presenter(view<DetailsContract.View>()) } }
    private val info by lazy { DetailsInfoPresenter().apply { Presenter(view<DetailsInfoContract.View>()) } }

    private fun count() = shown("showCollectNumByTime") { list.getCollectNumByTime() }[0]

    @Test
    fun collectedQuestionsByCourseAndByTime() {
        assertEquals(0, count())
        val review = QuestionPaperDetailsPresenter().apply { Presenter(view<QuestionPaperDetailsContract.View>()) }
        // The value handIn returns for each paper is the first argument getAddCollect takes,
        // followed by a course id, question type id and question id.
        val politics = handIn("P2023ZZ", Triple("11", "111", "A"))
        val english = handIn("P2024EN1", Triple("21", "211", "B"))
        shown("showAddCollect") { review.getAddCollect(politics, "1", "11", "111") }
        shown("showAddCollect") { review.getAddCollect(english, "2", "21", "211") }
        assertEquals(2, count())

        val byCourse = shown("showCollectByMajor") { list.getCollectByMajor("101") }[0] as List<CollectListInfo>
        assertEquals(setOf("思想政治理论" to 1, "英语一" to 1), byCourse.map { it.categoryName to it.count }.toSet())
        // Page 2 with page size 1 of the two collects holds exactly the second one.
        val byTime = shown("showCollectByTime") { list.getCollectByTime("101", null, 2, 1) }[0] as List<DetailsInfo>
        assertEquals(1, byTime.size)

        // Course "1" has only the politics collect, so one type with count "1"; counts come back
        // as strings.
        val types = shown("showCollectDetailsTypeList") { details.getCollectDetailsTypeList("1") }[0] as List<TypeInfo>
        assertEquals(listOf("单选题" to "1"), types.map { it.questionTypeName to it.count })
        val item = (shown("showCollectByTime") { details.getCollectByTime("1", types[0].questionTypeId, 1, 10) }[0] as List<DetailsInfo>).single()
        assertEquals("111", item.paperQuestionId)
        // Element 1 of showWrongDetailsInfo carries the detail, whose collectCount is "1" for a
        // single collect.
        assertEquals("1", (shown("showWrongDetailsInfo") { info.getCollectDetailsInfo(item.itemId!!) }[1] as DetailsInfoItem).collectCount)

        // Each course's collect is removed through a different presenter; the count returning to 0
        // shows both deletes reached the server.
        shown("showDeleteCollect") { details.getDeleteCollect(item.itemId) }
        val other = (shown("showCollectByTime") { info.getCollectByTime(null, null, 1, 10) }[0] as List<DetailsInfo>).single()
        shown("showDeleteWrong") { info.getDeleteCollect(other.itemId!!) }
        assertEquals(0, count())
    }
}
