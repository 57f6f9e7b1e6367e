package com.taldabex.examination.features.examination.question

import android.content.Intent
import android.view.View
import android.widget.ImageView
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
        server.ex.arr("records").add(obj("id" to "7", "userId" to "1", "paperId" to 1, "answers" to obj("111" to "B")))
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionPaperDetailsActivity::class.java)
            .putExtra("mId", "7").putExtra("mPaperId", "1")
        val review = Robolectric.buildActivity(QuestionPaperDetailsActivity::class.java, intent).setup().get()
        await { review.mQuestionDetails.isNotEmpty() }
        assertEquals(6, review.mQuestionDetails.size)
        assertEquals("B" to "A", review.mQuestionDetails[0].paperQuestionList.run { stuAnswer to answer })
        val error = review.findViewById<ImageView>(R.id.iv_paper_error)
        assertEquals(0.4f, error.alpha)
        error.performClick()
        await { toast() == "添加成功" }
        assertEquals(1f, error.alpha)
        review.findViewById<View>(R.id.iv_paper_collect).performClick()
        await { server.ex.objs("collects").size == 1 }
        error.performClick()
        await { toast() == "已加入错题集" }
        assertEquals(listOf("111"), server.ex.objs("mistakes").map { it["paperQuestionId"].asString })
    }
}
