/*
 * Checks MajorPresenter with a signed-in session. Before each test a recording view is bound, and
 * each of its callbacks appends what it received to seen. Each test then calls one presenter
 * method, waits until something is recorded, and checks either the project-category-major tree or
 * the choice saved on the server and the device.
 */
package com.taldabex.examination.features.major

import com.taldabex.examination.BackendTest
import com.taldabex.examination.features.major.module.TopMajorItem
import com.taldabex.examination.features.major.presenter.MajorContract
import com.taldabex.examination.features.major.presenter.MajorPresenter
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MajorPresenterTest : BackendTest() {
    /**
     * A mixed list: a major list, the word "updated", or "code message" for an error, so a test
     * can assert the exact callbacks received.
     */
    private val seen = ArrayList<Any>()
    private val presenter = MajorPresenter()

    @Before
    fun bind() {
        signIn()
        presenter.Presenter(object : MajorContract.View {
            override fun setPresenter(presenter: MajorContract.Presenter) {}
            override fun showThreeInquire(mList: List<TopMajorItem>) { seen.add(mList) }
            override fun showUpdateInformation() { seen += "updated" }
            override fun showError(errorCode: Int, error: String) { seen += "$errorCode $error" }
        })
    }

    @Test
    fun projectsHoldCategoriesHoldingMajors() {
        presenter.getThreeInquire()
        // The presenter answers asynchronously, so the test waits for the first callback before
        // reading seen.
        await { seen.isNotEmpty() }
        // single also fails the test if an error was recorded alongside or instead of the list.
        @Suppress("UNCHECKED_CAST") val tree = seen.single() as List<TopMajorItem>
        assertEquals(listOf("学术硕士", "专业硕士"), tree.map { it.name })
        assertEquals(listOf("金融学", "国际贸易学"), tree[0].majorTypes[0].majors.map { it.name })
    }

    @Test
    fun chosenMajorIsSavedOnServerAndDevice() {
        presenter.getUpdateInformation(111)
        await { seen.isNotEmpty() }
        assertEquals(listOf("updated"), seen)
        // userInfo keeps the id as a String, while getTaldaBexMajorId below returns it as an Int.
        assertEquals("111", PreferHelper.userInfo.majorId)
        assertEquals("会计学", PreferHelper.userInfo.majorName)
        assertEquals(111, PreferHelper.getTaldaBexMajorId()) // what the home signs in and lists courses with
    }
}
