package com.valmetec.kaoyan.module.ui.study.view

import android.widget.RadioButton
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.common.event.RefreshEvent
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseStudyDetailsActivity
import com.valmetec.kaoyan.pass
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The Study tab's categories and my packages, reloaded after an enrolment. */
@RunWith(RobolectricTestRunner::class)
class StudyFragmentTest : KaoyanScreenTest() {

    @Test
    fun studyTabShowsCategoriesAndMyPackagesThenReloadsAfterAnEnrolment() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<RadioButton>(R.id.rb_study).isChecked = true
        val study = main.get().supportFragmentManager.findFragmentByTag("1") as StudyFragment
        val tabs = study.mViewBinding.slidingTabs
        until { tabs.tabCount == 3 }
        assertEquals(listOf("全部", "学习中", "已过期"), (0 until 3).map { tabs.getTitleView(it).text.toString() })
        val all = (study.mViewBinding.viewpager.adapter as HomePageAdapter).getItem(0) as StudyTypeFragment
        val list = all.mViewBinding.rvList
        until { list.adapter!!.itemCount == 2 && list.childCount == 2 }

        server.userByPhone("13800000001")!!.getAsJsonArray("meals").add(3)   // enrolled elsewhere, which posts RefreshEvent
        RxBus.get().post(RefreshEvent(1))
        pass(0)
        main.pause().resume()
        until { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = started().last()
        assertEquals(CourseStudyDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(1, details.getIntExtra("id", 0))
    }

    @Test
    fun recreatedTabsKeepTheirCategory() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<RadioButton>(R.id.rb_study).isChecked = true
        fun counts() = (main.get().supportFragmentManager.findFragmentByTag("1") as StudyFragment).childFragmentManager.fragments
            .filterIsInstance<StudyTypeFragment>().map { it.mViewBinding.rvList.adapter!!.itemCount }
        until { counts().let { it.size == 3 && it[0] == 2 && it[1] + it[2] == 2 } }   // 学习中 and 已过期 share the two
        val shown = counts()
        main.recreate()
        until { counts().let { it.size > 3 && it.chunked(3).all { tabs -> tabs == shown } } }   // the restored tabs as well
    }
}
