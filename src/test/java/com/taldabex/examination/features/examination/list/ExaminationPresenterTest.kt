/*
 * Calls ExaminationPresenter.getExaminationList directly with a year, a province, a paper type and
 * paging, then checks the codes of the papers that reach the View. Each ask signs in, builds a
 * fresh presenter bound to a stub View, and waits until either callback has set got. An error sets
 * an empty list, so a failed request ends the wait and shows up as a mismatch.
 */
package com.taldabex.examination.features.examination.list

import com.taldabex.examination.BackendTest
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.list.presenter.ExaminationContract
import com.taldabex.examination.features.examination.list.presenter.ExaminationPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExaminationPresenterTest : BackendTest() {
    /**
     * The page number last passed to showExaminationList; loadMoreGivesTheNextPage reads it.
     */
    private var page = 0

    /** The codes of the papers that one request lists. */
    private fun ask(year: String, province: String, type: Int, size: Int = 10, pageNumber: Int = 1): List<String?> {
        signIn()
        var got: List<ExaminationListItem>? = null
        ExaminationPresenter().apply {
            Presenter(object : ExaminationContract.View {
                override fun setPresenter(presenter: ExaminationContract.Presenter) {}
                // The View receives both the items and the page they belong to.
                override fun showExaminationList(mList: List<ExaminationListItem>, pageNumber: Int) { got = mList; page = pageNumber }
                override fun showError(errorCode: Int, error: String) { got = emptyList() }
            })
        }.getExaminationList(listOf(1, 2, 3), year, province, type, size, pageNumber)
        // Both callbacks end this wait.
        await { got != null }
        return got!!.map { it.code }
    }

    @Test
    fun allTabWithoutFiltersListsEveryPaper() = assertEquals(listOf("P2023ZZ", "P2024EN1", "PAI001"), ask("全部", "全部", 0))

    @Test
    fun typeYearAndProvinceNarrowTheList() {
        // Type 2 alone keeps only the past paper.
        assertEquals(listOf("P2023ZZ"), ask("全部", "全部", 2))
        assertEquals(listOf("P2024EN1"), ask("2024", "北京", 0))
    }

    @Test
    fun loadMoreGivesTheNextPage() {
        // With size 2, page 2 skips the first two papers and yields only the third, and the View
        // is told page 2.
        assertEquals(listOf("PAI001"), ask("全部", "全部", 0, size = 2, pageNumber = 2))
        assertEquals(2, page)
    }
}
