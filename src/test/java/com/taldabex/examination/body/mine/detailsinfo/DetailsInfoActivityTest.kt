/*
 * Drives DetailsInfoActivity, the one-question-per-page pager, under Robolectric against the
 * session's test server. Each test fetches a page of wrong questions from DetailsPresenter, wraps
 * it with a type, total and start index in a WrongOrCollectDetailsInfo, and passes it as a
 * Serializable inside a Bundle, both under the key "mBundle". Clicks on iv_right and iv_left are
 * checked against the server's "collects" and "mistakes" arrays, and swipes against the tv_num
 * title and the adapter's item count, each after an await because replies arrive asynchronously.
 */
package com.taldabex.examination.body.mine.detailsinfo

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import backend.arr
import backend.obj
import backend.objs
import backend.str
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.module.WrongOrCollectDetailsInfo
import com.taldabex.examination.body.mine.detailsinfo.view.DetailsInfoActivity
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsContract
import com.taldabex.examination.body.mine.wrongorcollect.details.presenter.DetailsPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetailsInfoActivityTest : BackendSession() {

    @Test
    fun wrongQuestionDetailsCollectThenDelete() {
        // Two questions of P2023ZZ are handed in with answers that, as the item count of 2 below
        // shows, both land in the wrong-question book.
        handIn("P2023ZZ", Triple("11", "111", "B"), Triple("12", "121", "AB"))
        @Suppress("UNCHECKED_CAST")
        val items = shown("showWrongDetailsList") {
            DetailsPresenter().apply { Presenter(view<DetailsContract.View>()) }.getWrongDetailsList("1", null, null, 1, 10)
        }[0] as List<DetailsInfo>
        // num is the list size, so the pager's total matches the two loaded; index keeps its
        // default, and the collect check below shows the pager opens on items[0].
        val info = WrongOrCollectDetailsInfo().apply { type = "错题集"; num = items.size; detailsList.addAll(items); courseId = "1" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsInfoActivity::class.java)
            .putExtra("mBundle", Bundle().apply { putSerializable("mBundle", info) })
        val activity = Robolectric.buildActivity(DetailsInfoActivity::class.java, intent).setup().get()
        val pages = activity.findViewById<RecyclerView>(R.id.recycler_details_info)
        await { pages.adapter!!.itemCount == 2 }
        assertEquals(2, pages.adapter!!.itemCount)

        // iv_right collects the question on screen, so exactly one collect, for items[0], must
        // reach the server.
        activity.findViewById<View>(R.id.iv_right).performClick()
        await { server.ex.objs("collects").isNotEmpty() }
        assertEquals(listOf(items[0].paperQuestionId), server.ex.objs("collects").map { it.str("paperQuestionId") })

        // iv_left deletes the shown question from the book: the pager drops to one page and only
        // items[1] stays in mistakes.
        activity.findViewById<View>(R.id.iv_left).performClick()
        await { pages.adapter!!.itemCount == 1 }
        assertEquals(listOf(items[1].itemId), server.ex.objs("mistakes").map { it.str("itemId") })
    }

    /** Drags [pages] from its right edge to its left edge, as a finger does, and lets the snap settle. */
    private fun swipeLeft(pages: RecyclerView) {
        // After the drag, up to 200 rounds of 20 ms looper time, at most 4 s, run until the
        // RecyclerView is idle, so the title is read only once the snap has settled.
        swipeLeft(pages, pages.height / 2f)
        repeat(200) { if (pages.scrollState != RecyclerView.SCROLL_STATE_IDLE) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** Opens the wrong-question pager on the ninth of the first ten of [count] questions, as DetailsListAdapter does; waits for the ten. */
    private fun openNinthOf(count: Int): DetailsInfoActivity {
        // Seeds the server directly with count mistakes of the same question, itemIds 601 to
        // 600+count and createTime seconds from 11 up; for count 13 that is 601..613 at :11..:23.
        for (i in 1..count) server.ex.arr("mistakes").add(obj("itemId" to "${600 + i}", "userId" to "1", "recordId" to "7", "paperId" to "1",
            "paperQuestionTypeId" to "11", "paperQuestionId" to "111", "createTime" to "2026-01-01 10:00:${10 + i}"))
        @Suppress("UNCHECKED_CAST")
        val firstPage = shown("showWrongDetailsList") {
            // Only page 1 of size 10 is fetched, so with more than ten mistakes the pager itself
            // must load the rest.
            DetailsPresenter().apply { Presenter(view<DetailsContract.View>()) }.getWrongDetailsList("1", null, null, 1, 10)
        }[0] as List<DetailsInfo>
        val info = WrongOrCollectDetailsInfo().apply { type = "错题集"; num = count; index = 8; detailsList.addAll(firstPage); courseId = "1" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsInfoActivity::class.java)
            .putExtra("mBundle", Bundle().apply { putSerializable("mBundle", info) })
        return Robolectric.buildActivity(DetailsInfoActivity::class.java, intent).setup().get().also { a ->
            await { a.findViewById<RecyclerView>(R.id.recycler_details_info).adapter!!.itemCount == 10 }
        }
    }

    @Test
    fun swipingToTheLastLoadedQuestionLoadsTheNextPage() {
        // With 11 mistakes, 10 are loaded and the pager opens on 9/11; the first swipe lands on
        // the last loaded page, which must fetch page 2, whose one question brings the count to 11
        // so the second swipe reaches 11/11.
        val activity = openNinthOf(11)
        val pages = activity.findViewById<RecyclerView>(R.id.recycler_details_info)
        val title = { activity.findViewById<TextView>(R.id.tv_num).text.toString() }
        assertEquals("错题集9/11", title())

        swipeLeft(pages)
        assertEquals("错题集10/11", title())
        await { pages.adapter!!.itemCount == 11 }
        swipeLeft(pages)
        assertEquals("错题集11/11", title())
    }

    @Test
    fun afterADeleteTheNextPageStillShowsAndTheLastQuestionStillWorks() {
        // 13 mistakes, 10 loaded; deleting the ninth leaves 9 loaded and 12 on the server, so page
        // 2 of size 10 adds 2 and the adapter grows to 11, with 12 as the title's total.
        val activity = openNinthOf(13)
        val pages = activity.findViewById<RecyclerView>(R.id.recycler_details_info)
        val title = { activity.findViewById<TextView>(R.id.tv_num).text.toString() }
        activity.findViewById<View>(R.id.iv_left).performClick()  // deletes the ninth
        await { pages.adapter!!.itemCount == 9 }

        swipeLeft(pages)  // on the last loaded one: the next page comes and shows
        await { pages.adapter!!.itemCount == 11 }
        repeat(2) { swipeLeft(pages) }
        assertEquals("错题集11/12", title())

        activity.findViewById<View>(R.id.iv_left).performClick()  // deletes the last one
        await { pages.adapter!!.itemCount == 10 }
        activity.findViewById<View>(R.id.iv_right).performClick()  // collects the one now shown last
        await { server.ex.objs("collects").isNotEmpty() }
    }
}
