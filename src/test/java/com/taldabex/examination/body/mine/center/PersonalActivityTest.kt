package com.taldabex.examination.body.mine.center

import android.view.View
import android.widget.TextView
import backend.str
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.personal.view.PersonalActivity
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalActivityTest : BackendSession() {

    @Test
    fun certificationFormIsSubmittedAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(PersonalActivity::class.java).setup().get()
        // The ID number goes into et_age and the region into tv_city. The text is set directly
        // rather than typed.
        val form = mapOf(R.id.et_name to "李四", R.id.et_age to "110101199003071233", R.id.et_major to "法学", R.id.tv_city to "北京市北京市东城区")
        form.forEach { (id, text) -> activity.findViewById<TextView>(id).text = text }
        // These two radio buttons become sex 男 and isStudent 否 in the saved record.
        activity.findViewById<View>(R.id.rb_man).performClick()
        activity.findViewById<View>(R.id.rb_false).performClick()
        activity.findViewById<View>(R.id.bt_submit).performClick()
        // Finishing is the sign the test waits for that the submit reply arrived.
        await { activity.isFinishing }
        assertEquals(1, PreferHelper.userInfo.isCertification)
        val user = server.userByPhone("13800000001")!!
        assertEquals(listOf("李四", "男", "否", "北京市北京市东城区"), listOf("name", "sex", "isStudent", "address").map { user.str(it) })
    }
}
