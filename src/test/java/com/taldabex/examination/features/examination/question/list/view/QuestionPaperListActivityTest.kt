/*
 * Drives QuestionPaperListActivity against records seeded straight into server.ex. It checks pages
 * of ten, load more, refresh, the subject popup, and opening a record's review. Records are added
 * before the activity starts so its first load sees them, and every check waits on an adapter
 * count because loads finish asynchronously. chooseCourse reads the popup's rows from the latest
 * dialog and clicks one by its shown name.
 */
package com.taldabex.examination.features.examination.question.list.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.arr
import backend.obj
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 考试记录: my records ten a page, filtered by subject through CourseDialog, each opening its review. */
@RunWith(RobolectricTestRunner::class)
class QuestionPaperListActivityTest : BackendSession() {
    @Test
    fun recordsPagedFilteredBySubjectAndReviewed() {
        // ten politics records, then an English one (the newest, listed first)
        (0..10).forEach { i ->
            val (paper, course) = if (i < 10) 1 to 1 else 2 to 2
            server.ex.arr("records").add(obj("id" to "90$i", "userId" to "1", "paperId" to paper, "paperName" to "卷$i", "courseId" to course,
                "createTIme" to "2026-01-01 10:00:00", "timeInterval" to 60, "answers" to obj()))
        }
        val screen = Robolectric.buildActivity(QuestionPaperListActivity::class.java).setup().get()
        val records = screen.findViewById<RecyclerView>(R.id.recycler_question_paper)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The first page stops at ten.
        await { records.adapter!!.itemCount == 10 }
        refresh.autoLoadMore()
        // settle with a condition runs the looper until the condition holds; the eleventh record
        // arrives as page 2.
        settle { records.adapter!!.itemCount == 11 }
        assertEquals(11, records.adapter!!.itemCount)

        // The popup lists the all entry first, then the two courses.
        assertEquals(listOf("全部科目", "思想政治理论", "英语一"), chooseCourse(screen, "英语一").take(3))
        await { records.adapter!!.itemCount == 1 }
        assertEquals("英语一", screen.findViewById<TextView>(R.id.tv_course).text.toString())
        // pulling to refresh keeps the subject chosen: a new English record joins, the rest stay out
        server.ex.arr("records").add(obj("id" to "9011", "userId" to "1", "paperId" to 2, "paperName" to "卷11", "courseId" to 2,
            "createTIme" to "2026-01-02 10:00:00", "timeInterval" to 60, "answers" to obj()))
        settle { refresh.autoRefresh() }  // once the load-more has closed
        // After the refresh the list holds the two English records and none of the politics ones.
        settle { records.adapter!!.itemCount != 1 }
        assertEquals(2, records.adapter!!.itemCount)

        // Row 0 is the new record 9011 of paper 2. Its click passes both ids as string extras.
        records.getChildAt(0).performClick()
        val review = shadowOf(screen).nextStartedActivity
        assertEquals(QuestionPaperDetailsActivity::class.java.name, review.component!!.className)
        assertEquals(listOf("9011", "2"), listOf(review.getStringExtra("mId"), review.getStringExtra("mPaperId")))
    }

    /** Picks [name] in the subject popup; gives the names it offered. */
    private fun chooseCourse(screen: QuestionPaperListActivity, name: String): List<String> {
        screen.findViewById<TextView>(R.id.tv_course).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog is the course popup just shown.
        val courses = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_course_dialog)
        // Only attached children are read, so every name must be visible without scrolling.
        val names = (0 until courses.childCount).map { courses.getChildAt(it).findViewById<TextView>(R.id.tv_text).text.toString() }
        // A name that is absent gives index -1, so getChildAt returns null and the click fails.
        courses.getChildAt(names.indexOf(name)).performClick()
        return names
    }

    @Test
    fun aChosenSubjectAndARefreshLoadMoreFromTheSecondPage() {
        (0..21).forEach { i ->  // eleven politics records and eleven English ones
            server.ex.arr("records").add(obj("id" to "80$i", "userId" to "1", "paperId" to 1 + i / 11, "paperName" to "卷$i", "courseId" to 1 + i / 11,
                "createTIme" to "2026-01-01 10:00:00", "timeInterval" to 60, "answers" to obj()))
        }
        val screen = Robolectric.buildActivity(QuestionPaperListActivity::class.java).setup().recreate().get()  // as after a rotation
        // After recreation the restored fragment is not joined by a second one.
        assertEquals(1, screen.supportFragmentManager.fragments.size)
        val records = screen.findViewById<RecyclerView>(R.id.recycler_question_paper)
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        await { records.adapter!!.itemCount == 10 }
        // Load more brings in the second ten of the 22 records.
        settle { refresh.autoLoadMore() }
        settle { records.adapter!!.itemCount == 20 }
        chooseCourse(screen, "英语一")
        // Choosing English starts again at page 1, with ten of its eleven records.
        await { records.adapter!!.itemCount == 10 }
        settle { refresh.autoLoadMore() }
        // Load more after the filter asks for page 2 of the English records and gets the eleventh.
        settle { records.adapter!!.itemCount == 11 }
        assertEquals(11, records.adapter!!.itemCount)
        settle { refresh.autoRefresh() }
        // Refresh drops the list back to ten, and the next load more fetches page 2 again.
        settle { records.adapter!!.itemCount == 10 }
        settle { refresh.autoLoadMore() }
        settle { records.adapter!!.itemCount == 11 }
        assertEquals(11, records.adapter!!.itemCount)
    }
}
