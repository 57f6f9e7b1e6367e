/*
 * Opens DetailsActivity for the politics group of the wrong-question book and reads its nested
 * lists: adapter position 0 of recycle_wrong_details is a header with title, total and the
 * question-type list, and position 1 holds the item list of the chosen type. Those view holders
 * exist only once laid out, so header, types and items may be null and each check runs inside
 * settle until they appear. Tests cover switching type, opening and swiping away a question,
 * reloading on resume, paging with a delete, and rotation.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.view

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.arr
import backend.objs
import com.google.gson.JsonArray
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import backend.str
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.module.WrongOrCollectDetailsInfo
import com.taldabex.examination.body.mine.detailsinfo.view.DetailsInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A wrong-question group: its question types with counts, switching type, opening a question, swiping one away. */
@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest : BackendSession() {
    /**
     * A missing RecyclerView reads as no rows, which lets settle poll before the lists exist.
     */
    private fun texts(rv: RecyclerView?, id: Int) = (0 until (rv?.childCount ?: 0)).map { rv!!.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Drags [rv]'s first row from its right edge to its left edge. */
    private fun swipeLeft(rv: RecyclerView) = rv.getChildAt(0).let { swipeLeft(rv, it.top + it.height / 2f) }

    /** The politics group of the wrong-question book, as WrongListActivity opens it. */
    private val controller by lazy {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsActivity::class.java)
            .putExtra("name", "思想政治理论").putExtra("num", 2).putExtra("courseId", "1").putExtra("type", "错题集")
        Robolectric.buildActivity(DetailsActivity::class.java, intent).setup()
    }
    private val rows get() = controller.get().findViewById<RecyclerView>(R.id.recycle_wrong_details)
    private fun header() = rows.findViewHolderForAdapterPosition(0)?.itemView
    private fun types() = header()?.findViewById<RecyclerView>(R.id.recycler_wrong_type)
    private fun items() = rows.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<RecyclerView>(R.id.recycle_wrong_details_list)

    @Test
    fun typesWithCountsSwitchOpenAndSwipeToDelete() {
        handIn("P2023ZZ", Triple("11", "111", "B"), Triple("12", "121", "AB"))
        val screen = controller.get()
        settle { texts(types(), R.id.tv_num_text).size == 2 && texts(items(), R.id.tv_text).size == 1 }
        // Type names zipped with their counts, each shown as a string.
        assertEquals(setOf("单选题" to "1", "多选题" to "1"), texts(types(), R.id.tv_num_text).zip(texts(types(), R.id.tv_num)).toSet())
        assertEquals(listOf("思想政治理论", "共2题"), listOf(R.id.tv_title, R.id.tv_num).map { header()!!.findViewById<TextView>(it).text.toString() })

        val first = texts(items(), R.id.tv_text)
        // Switching to the second type must replace the single item with another one.
        types()!!.getChildAt(1).performClick()
        settle { texts(items(), R.id.tv_text).let { it.size == 1 && it != first } }
        assertNotEquals(first, texts(items(), R.id.tv_text))

        items()!!.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(DetailsInfoActivity::class.java.name, opened.component!!.className)
        val info = opened.getBundleExtra("mBundle")!!.getSerializable("mBundle") as WrongOrCollectDetailsInfo
        // A click opens the question alone: index 0, the group's type and course, and a one-item
        // list.
        assertEquals(listOf(0, "错题集", "1", 1), listOf(info.index, info.type, info.courseId, info.detailsList.size))

        // left is the server's other paperQuestionId, the one expected to survive deleting the
        // opened question.
        val left = server.ex.objs("mistakes").map { it.str("paperQuestionId") } - info.detailsList[0].paperQuestionId
        swipeLeft(items()!!)
        settle { server.ex.objs("mistakes").size == 1 && texts(types(), R.id.tv_num_text).size == 1 }
        assertEquals(left, server.ex.objs("mistakes").map { it.str("paperQuestionId") })
        assertEquals("共1题", header()!!.findViewById<TextView>(R.id.tv_num).text.toString())
    }

    @Test
    fun comingBackAfterLoadingMoreShowsTheGroupAsItIsNow() {
        handIn("P2023ZZ", Triple("11", "111", "B"))
        settle { texts(items(), R.id.tv_text).size == 1 }
        val refresh = controller.get().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        settle { refresh.state == RefreshState.Loading }
        // Replaces the server's mistakes with an empty array while a load-more is pending; pause
        // and resume must then reload both lists empty.
        server.ex.add("mistakes", JsonArray())  // meanwhile the question leaves the book (deleted in its details)
        controller.pause().resume()
        settle { texts(items(), R.id.tv_text).isEmpty() && texts(types(), R.id.tv_num_text).isEmpty() }
        assertEquals(emptyList<String>(), texts(items(), R.id.tv_text))
    }

    private fun fragment() = controller.get().supportFragmentManager.findFragmentById(R.id.fl_wrong) as DetailsFragment

    @Test
    fun deletingAfterLoadingMoreShowsEachQuestionOnce() {
        handIn("P2023ZZ", Triple("11", "111", "B"))
        val one = server.ex.objs("mistakes")[0]
        // One hand-in plus 11 copies with itemIds 90 to 910 makes 12, so page 1 shows 10 and
        // load-more brings 2.
        repeat(11) { server.ex.arr("mistakes").add(one.deepCopy().apply { addProperty("itemId", "9$it") }) }  // 12: the first, 910, 99 .. 90
        settle { items()?.adapter?.itemCount == 10 }
        controller.get().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        settle { items()?.adapter?.itemCount == 12 }
        fragment().getDeleteWrong("90")  // a question of page 2
        // After deleting 90 the server holds 11 and the list returns to 10: the first, 910 and 99
        // down to 92, with no page-2 item repeated and 91 not loaded.
        settle { server.ex.objs("mistakes").size == 11 && items()?.adapter?.itemCount == 10 }
        val ids = fragment().mWrongItemInfo.mDetailsList.map { it.itemId }
        assertEquals(listOf(one.str("itemId"), "910") + (9 downTo 2).map { "9$it" }, ids)
    }

    @Test
    fun aRotatedGroupShowsItsQuestionsOnce() {
        handIn("P2023ZZ", Triple("11", "111", "B"))
        settle { texts(items(), R.id.tv_text).size == 1 }
        controller.recreate()
        settle { texts(items(), R.id.tv_text).size == 1 && texts(types(), R.id.tv_num_text).size == 1 }
        // The header still reads 共2题 from the num extra, and only one fragment exists after
        // recreate.
        assertEquals(listOf("思想政治理论", "共2题"), listOf(R.id.tv_title, R.id.tv_num).map { header()!!.findViewById<TextView>(it).text.toString() })
        assertEquals(1, texts(items(), R.id.tv_text).size)
        assertEquals(1, controller.get().supportFragmentManager.fragments.size)
    }
}
