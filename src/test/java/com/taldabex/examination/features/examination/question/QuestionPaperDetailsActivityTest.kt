/*
 * Drives QuestionPaperDetailsActivity, the review of a handed-in record, and checks both what it
 * shows and what it sends to server.ex. Each test seeds record 7 of paper 1 with chosen answers,
 * opens the screen with the mId and mPaperId extras, and waits until mQuestionDetails is filled.
 * After that it taps controls and reads the backend's collects and mistakes arrays. The later
 * tests reach the answer sheet through the intent the review starts, and move the pager through
 * BusUtils.post events.
 */
package com.taldabex.examination.features.examination.question

import android.content.Intent
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsFragment
import android.os.Bundle
import android.view.View
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.features.examination.question.choicequestion.view.ChoiceQuestionActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import backend.arr
import backend.obj
import backend.objs
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Reviewing a handed-in paper: its questions with marks, adding one to the wrong-question book and the collection. */
@RunWith(RobolectricTestRunner::class)
class QuestionPaperDetailsActivityTest : BackendTest() {
    @Test
    fun recordIsReviewedAndItsQuestionAddedOnceToEachList() {
        signIn()
        // Answers map a question id to the chosen option. Only 111 is answered, with B.
        server.ex.arr("records").add(obj("id" to "7", "userId" to "1", "paperId" to 1, "answers" to obj("111" to "B")))
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionPaperDetailsActivity::class.java)
            .putExtra("mId", "7").putExtra("mPaperId", "1")
        val review = Robolectric.buildActivity(QuestionPaperDetailsActivity::class.java, intent).setup().get()
        await { review.mQuestionDetails.isNotEmpty() }
        // As seeded, paper 1 yields six detail entries.
        assertEquals(6, review.mQuestionDetails.size)
        // The first entry carries the record's B as the student answer and A as the key, so it
        // counts as wrong.
        assertEquals("B" to "A", review.mQuestionDetails[0].paperQuestionList.run { stuAnswer to answer })
        val error = review.findViewById<ImageView>(R.id.iv_paper_error)
        // Alpha 0.4 means the question is not yet in the wrong-question book; after a successful
        // add it turns to 1.
        assertEquals(0.4f, error.alpha)
        error.performClick()
        await { toast() == "添加成功" }
        assertEquals(1f, error.alpha)
        review.findViewById<View>(R.id.iv_paper_collect).performClick()
        // Collecting adds exactly one entry.
        await { server.ex.objs("collects").size == 1 }
        // A second tap on the error icon is answered with a message instead of a new entry, so
        // mistakes keeps only 111.
        error.performClick()
        await { toast() == "已加入错题集" }
        assertEquals(listOf("111"), server.ex.objs("mistakes").map { it["paperQuestionId"].asString })
    }

    @Test
    fun answerSheetColoursRightAndWrongAndJumpsToTheTappedQuestion() {
        signIn()
        // Here 111 is answered B and 112 is also answered B.
        server.ex.arr("records").add(obj("id" to "7", "userId" to "1", "paperId" to 1, "answers" to obj("111" to "B", "112" to "B")))
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionPaperDetailsActivity::class.java).putExtra("mId", "7").putExtra("mPaperId", "1")
        val controller = Robolectric.buildActivity(QuestionPaperDetailsActivity::class.java, intent).setup()
        val review = controller.get()
        await { review.mQuestionDetails.isNotEmpty() }
        review.findViewById<View>(R.id.iv_paper_choice).performClick()
        // The sheet is built from the intent the review started, then recreated as after a
        // rotation.
        val sheet = Robolectric.buildActivity(ChoiceQuestionActivity::class.java, shadowOf(review).nextStartedActivity).setup().recreate().get()
        assertEquals(1, sheet.supportFragmentManager.fragments.size)  // a rotation keeps one sheet
        val types = sheet.findViewById<RecyclerView>(R.id.recycler_choice_question)
        // The outer list has one row per question type, and each row holds an inner grid of
        // question cells. Both positions must already be bound without scrolling, or !! fails.
        fun cell(type: Int, k: Int) = types.findViewHolderForAdapterPosition(type)!!.itemView.findViewById<RecyclerView>(R.id.recycler_choice_question_item)
            .findViewHolderForAdapterPosition(k)!!.itemView
        // Gives the drawable resource id that the cell's background was created from, as
        // Robolectric records it.
        fun colour(type: Int, k: Int) = shadowOf(cell(type, k).findViewById<TextView>(R.id.tv_text).background).createdFromResId
        assertEquals(listOf(R.drawable.bg_green_round_line_5dp, R.drawable.bg_green_round_rect_5dp, R.drawable.bg_red_round_rect_5dp, R.drawable.bg_black_round_line_5dp),
            listOf(colour(0, 0), colour(0, 1), colour(1, 0), colour(3, 0)))     // 111 current, 112 right, 121 left blank, 141 a short answer
        // Tapping 112's cell closes the sheet within the 2 s idled. The review moves to that
        // question, which is why the collect below stores 112.
        cell(0, 1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(sheet.isFinishing)
        review.findViewById<View>(R.id.iv_paper_collect).performClick()
        await { server.ex.objs("collects").size == 1 }
        assertEquals("112", server.ex.objs("collects")[0]["paperQuestionId"].asString)
        // The review is torn down at the end so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun readingPagesKeepTheirOwnSubQuestionAndAFarJumpWaitsForThePage() {
        signIn()
        // The last section holds the reading questions. A deep copy of its first question is
        // appended as 152, with sub-question ids 1521 upward, which gives the pager seven pages
        // while the original stays untouched.
        val reading = server.ex.objs("papers")[0].objs("sections").last().arr("paperQuestionList")
        reading.add(reading[0].deepCopy().asJsonObject.apply { addProperty("id", "152")
            getAsJsonArray("examPaperSecondaryQuestionList").forEachIndexed { k, q -> q.asJsonObject.addProperty("id", "152${k + 1}") } })
        // An empty answers object means nothing is answered.
        server.ex.arr("records").add(obj("id" to "7", "userId" to "1", "paperId" to 1, "answers" to obj()))
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionPaperDetailsActivity::class.java).putExtra("mId", "7").putExtra("mPaperId", "1")
        val review = Robolectric.buildActivity(QuestionPaperDetailsActivity::class.java, intent).setup().get()
        await { review.mQuestionDetails.size == 7 }
        val pages = review.findViewById<RecyclerView>(R.id.recycler_question_details)
        val fragment = review.supportFragmentManager.fragments.filterIsInstance<QuestionPaperDetailsFragment>().single()
        BusUtils.post("choiceQuestionReadQuestion", "1512")  // from the answer sheet, five pages on
        // settle keeps running the looper until page 5 is bound and scrolling has stopped; the
        // fragment then reports index 5.
        settle { pages.findViewHolderForAdapterPosition(5) != null && pages.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertEquals(5, fragment.getDetailsIndex())

        // Sets the current sub-question to 1512 of reading 151 before the swipe, so the next check
        // shows that the new page does not inherit it.
        BusUtils.post("choiceQuestion", Bundle().apply { putSerializable("DetailsInfo", DetailsInfo("阅读理解", "151", "1512")) })
        swipeLeft(pages, 5f)  // on to the next reading page, above its sub-questions
        settle { pages.scrollState == RecyclerView.SCROLL_STATE_IDLE && fragment.getDetailsIndex() == 6 }
        // After the swipe, the current details name reading 152 and its first sub-question.
        assertEquals("152" to "1521", fragment.getDetailsInfo().run { id to childId })

        val inner = pages.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<RecyclerView>(R.id.recycle_question_reading)
        // Reflection on RecyclerView's private mScrollListeners gives the number of scroll
        // listeners on the inner reading list.
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
        val before = (listeners.get(inner) as List<*>).size
        // Without an item animator, notifyItemChanged rebinds the same holder instead of creating
        // a separate change-animation holder.
        pages.itemAnimator = null
        pages.adapter!!.notifyItemChanged(6)  // the same holder is bound again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val again = pages.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<RecyclerView>(R.id.recycle_question_reading)
        // Binding again must not add a scroll listener, so the count stays as it was.
        assertEquals(before, (listeners.get(again) as List<*>).size)
    }
}
