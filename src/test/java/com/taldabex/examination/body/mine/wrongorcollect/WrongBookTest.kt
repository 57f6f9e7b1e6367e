/*
 * Checks the wrong-question book through WrongListPresenter, DetailsPresenter and
 * DetailsInfoPresenter, with hand-ins as the only source of entries: grouping by course and by
 * paper, splitting by question type, ordering and paging of items, deletes, and separation between
 * users.
 */
package com.taldabex.examination.body.mine.wrongorcollect

import com.taldabex.examination.BackendSession
import com.taldabex.examination.body.mine.detailsinfo.presenter.DetailsInfoContract
import com.taldabex.examination.body.mine.detailsinfo.presenter.DetailsInfoPresenter
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.TypeInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsContract
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsPresenter
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.module.WrongListInfo
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.presenter.WrongListContract
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.presenter.WrongListPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class WrongBookTest : BackendSession() {
    private val wrongList by lazy { WrongListPresenter().apply { Presenter(view<WrongListContract.View>()) } }
    private val details by lazy { DetailsPresenter().apply { Presenter(view<DetailsContract.View>()) } }
    private val info by lazy { DetailsInfoPresenter().apply { Presenter(view<DetailsInfoContract.View>()) } }

    /**
     * page null sends null for both page and size; any page sends size 10. Each group becomes a
     * categoryName to count pair.
     */
    private fun groups(type: String, page: Int? = null) =
        (shown("showWrongList") { wrongList.getWrongList(type, "101", page, page?.let { 10 }) }[0] as List<WrongListInfo>).map { it.categoryName to it.count }

    private fun types() = (shown("showWrongNum") { details.getWrongNum("1", null) }[0] as List<TypeInfo>)

    @Test
    fun wrongChoicesHandedInFillTheBook() {
        // Of four answers, two end up in the book, one single-choice and one multiple-choice, as
        // the next three asserts show.
        handIn("P2023ZZ", Triple("11", "111", "B"), Triple("11", "112", "B"), Triple("12", "121", "AB"), Triple("13", "131", "A"))
        assertEquals(listOf("思想政治理论" to 2), groups("course"))
        assertEquals(listOf("2023年思想政治理论真题" to 2), groups("paper", 1))
        assertEquals(setOf("单选题" to "1", "多选题" to "1"), types().map { it.questionTypeName to it.count }.toSet())

        val radioType = types().single { it.questionTypeName == "单选题" }.questionTypeId
        val radio = (shown("showWrongDetailsList") { details.getWrongDetailsList("1", null, radioType, 1, 10) }[0] as List<DetailsInfo>).single()
        assertEquals("111", radio.paperQuestionId)
        // Here the course id "1" goes in the second argument, unlike DetailsPresenter's call;
        // itemIds are compared as numbers, so "10" sorts above "9".
        val all = (shown("showWrongDetailsList") { info.getWrongDetailsList(null, "1", null, 1, 10) }[0] as List<DetailsInfo>).map { it.itemId!!.toInt() }
        assertEquals(all.sortedDescending(), all)  // the order DetailsInfoFragment sorts the pages in
        // Page 2 of size 1 is the second item of the descending list.
        val more = shown("showWrongDetailsList") { info.getWrongDetailsList(null, "1", null, 2, 1) }[0] as List<DetailsInfo>
        assertEquals(all[1].toString(), more.single().itemId)

        shown("showDeleteWrong") { details.getDeleteWrong(radio.itemId) }
        assertEquals(listOf("多选题"), types().map { it.questionTypeName })
        // all[0] must be the multiple-choice item for the book to end empty, so the single-choice
        // one has the lower itemId.
        shown("showDeleteWrong") { details.getDeleteWrong(all[0].toString()) }
        assertEquals(emptyList<Any>(), groups("course"))
    }

    @Test
    fun rightAnswersAndOtherUsersLeaveTheBookEmpty() {
        // Neither answer is wrong, so no group appears; answering 211 with C then adds one item.
        handIn("P2024EN1", Triple("21", "211", "B"), Triple("22", "221", "A"))
        assertEquals(emptyList<Any>(), groups("course"))
        handIn("P2024EN1", Triple("21", "211", "C"))
        val mine = (shown("showWrongDetailsList") { details.getWrongDetailsList(null, null, null, 1, 10) }[0] as List<DetailsInfo>).single()
        // Another user sees an empty book, and deleting the first user's item answers with code
        // 500 and the server's message.
        login("13900000002")
        assertEquals(emptyList<Any>(), groups("paper", 1))
        assertEquals(listOf(500, "题目不存在"), shown("showError") { details.getDeleteWrong(mine.itemId) })
    }
}
