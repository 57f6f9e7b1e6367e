/*
 * Walks MyQuestionBankActivity from a package to a started exam. The rows fill asynchronously, so
 * each read first waits with until for the expected child count. Each click is followed by taking
 * the intent it launched from started() and building the next screen from that intent.
 */
package com.valmetec.kaoyan.module.ui.exam.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.features.examination.topic.topic.view.TopicActivity
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My question bank by package and subject, a subject's papers, a paper started. */
@RunWith(RobolectricTestRunner::class)
class MyQuestionBankActivityTest : KaoyanScreenTest() {

    @Test
    fun subjectOpensItsPapersAndAPaperStartsTheExam() {
        login()
        // rvList holds one row per package, and each row nests its own subject list.
        val meals = Robolectric.buildActivity(MyQuestionBankActivity::class.java).setup().get().mViewBinding.rvList
        until { meals.childCount == 2 }
        assertEquals("2025政治全程班", meals.getChildAt(0).findViewById<TextView>(R.id.plan_name_tv).text.toString())
        // The subject list nested in the first package row fills on its own, so it is waited for
        // separately.
        val subjects = meals.getChildAt(0).findViewById<RecyclerView>(R.id.rv_plan_info_list)
        until { subjects.childCount == 1 }
        assertEquals("共1套试卷", subjects.getChildAt(0).findViewById<TextView>(R.id.question_bank_num_tv).text.toString())
        subjects.getChildAt(0).performClick()

        // Building the activity from the launched intent carries the subject's extras into it.
        val papers = Robolectric.buildActivity(MyExamListActivity::class.java, started().single()).setup().get().mViewBinding.rvList
        until { papers.childCount == 1 }
        papers.getChildAt(0).performClick()
        val exam = started().single()
        assertEquals(TopicActivity::class.java.name, exam.component!!.className)
        // The paper's id and code reach the exam screen as the mId and mCode extras.
        assertEquals(1 to "P2023ZZ", exam.getIntExtra("mId", 0) to exam.getStringExtra("mCode"))
    }
}
