package com.taldabex.examination.body.mine.detailsinfo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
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

@RunWith(RobolectricTestRunner::class)
class DetailsInfoActivityTest : BackendSession() {

    @Test
    fun wrongQuestionDetailsCollectThenDelete() {
        handIn("P2023ZZ", Triple("11", "111", "B"), Triple("12", "121", "AB"))
        @Suppress("UNCHECKED_CAST")
        val items = shown("showWrongDetailsList") {
            DetailsPresenter().apply { Presenter(view<DetailsContract.View>()) }.getWrongDetailsList("1", null, null, 1, 10)
        }[0] as List<DetailsInfo>
        val info = WrongOrCollectDetailsInfo().apply { type = "错题集"; num = items.size; courseIdList.addAll(items); courseId = "1" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsInfoActivity::class.java)
            .putExtra("mBundle", Bundle().apply { putSerializable("mBundle", info) })
        val activity = Robolectric.buildActivity(DetailsInfoActivity::class.java, intent).setup().get()
        val pages = activity.findViewById<RecyclerView>(R.id.recycler_details_info)
        until { pages.adapter!!.itemCount == 2 }
        assertEquals(2, pages.adapter!!.itemCount)

        activity.findViewById<View>(R.id.iv_right).performClick()
        until { server.ex.objs("collects").isNotEmpty() }
        assertEquals(listOf(items[0].paperQuestionId), server.ex.objs("collects").map { it.str("paperQuestionId") })

        activity.findViewById<View>(R.id.iv_left).performClick()
        until { pages.adapter!!.itemCount == 1 }
        assertEquals(listOf(items[1].itemId), server.ex.objs("mistakes").map { it.str("itemId") })
    }
}
