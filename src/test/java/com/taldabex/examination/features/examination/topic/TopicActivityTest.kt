package com.taldabex.examination.features.examination.topic

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.objs
import backend.str
import com.taldabex.examination.BackendTest
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.view.QuestionPaperDetailsActivity
import com.taldabex.examination.features.examination.topic.choicequestion.view.ChoiceQuestionActivity
import com.taldabex.examination.features.examination.topic.topic.view.ExaminationActivity
import com.taldabex.examination.features.examination.topic.topic.view.TopicActivity
import com.taldabex.examination.utils.BusUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The exam of a paper from the list: answer, answer sheet and jump, hand-in, result screen, review. */
@RunWith(RobolectricTestRunner::class)
class TopicActivityTest : BackendTest() {
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun paperIsAnsweredHandedInAndOpensItsReview() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicActivity::class.java).putExtra("mId", 2).putExtra("mCode", "P2024EN1")
        val exam = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        val pager = exam.findViewById<RecyclerView>(R.id.recycler_topic)
        await { pager.childCount > 0 }
        val options = pager.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycle_topic_radio_answer)
        options.scrollToPosition(1)
        idle()
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()        // 211: B
        idle()

        exam.findViewById<View>(R.id.iv_topic_choice).performClick()
        assertEquals(ChoiceQuestionActivity::class.java.name, shadowOf(exam).nextStartedActivity.component!!.className)
        BusUtils.post("choiceQuestionOther", "221")                                    // a cell of the sheet
        idle(2)
        assertEquals(1, (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        exam.findViewById<View>(R.id.iv_topic_submit).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
            ArrayList<View>().also { root.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }.single { it is Button }.performClick()
        }
        var result: Intent? = null
        await { result = shadowOf(exam).nextStartedActivity; result != null }
        assertEquals(ExaminationActivity::class.java.name, result!!.component!!.className)
        val record = server.ex.objs("records").single()
        assertEquals("B", record.getAsJsonObject("answers").str("211"))

        val resultScreen = Robolectric.buildActivity(ExaminationActivity::class.java, result).setup().get()
        resultScreen.findViewById<View>(R.id.tv_check).performClick()
        val review = shadowOf(resultScreen).nextStartedActivity
        assertEquals(QuestionPaperDetailsActivity::class.java.name, review.component!!.className)
        assertEquals(record.str("id"), review.getStringExtra("mId"))
    }
}
