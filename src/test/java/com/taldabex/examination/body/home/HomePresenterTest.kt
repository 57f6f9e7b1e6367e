package com.taldabex.examination.body.home

import com.taldabex.examination.BackendTest
import com.taldabex.examination.body.home.module.BannerItem
import com.taldabex.examination.body.home.module.HomeCourseItem
import com.taldabex.examination.body.home.presenter.HomeContract
import com.taldabex.examination.body.home.presenter.HomePresenter
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePresenterTest : BackendTest() {
    private val seen = ArrayList<Any>()
    private val presenter = HomePresenter()

    @Before
    fun bind() {
        // JUnit runs BackendTest's startServer before this method, so signIn has a live server and
        // leaves a host token.
        signIn()
        presenter.Presenter(object : HomeContract.View {
            override fun setPresenter(presenter: HomeContract.Presenter) {}
            override fun showUserInfo(mUserInfo: UserInfo) { seen += mUserInfo }
            override fun showHomeBannerList(mList: List<BannerItem>) { seen.add(mList) }
            override fun showCourseList(mList: MutableList<HomeCourseItem>) { seen.add(mList) }
            override fun showError(errorCode: Int, error: String) { seen += "$errorCode $error" }
        })
    }

    @Test
    fun questionBankSignInLoadsUserBannersAndResourcePrefix() {
        val hostToken = PreferHelper.getToken()
        presenter.loginQuestionBank("13800000001", "101")
        // The two entries are the user and the banner list. The resource prefix is saved apart
        // from them, so both conditions are needed before asserting.
        await { seen.size == 2 && PreferHelper.getResources().isNotEmpty() }
        assertEquals("101", seen.filterIsInstance<UserInfo>().single().majorId)
        assertEquals(2, seen.filterIsInstance<List<*>>().single().size)
        assertEquals(server.baseUrl + "files/", PreferHelper.getResources())
        assertNotEquals(hostToken, PreferHelper.getToken())
        assertEquals("1", server.tokens[PreferHelper.getToken()])
    }

    @Test
    fun coursesAreThoseOfTheMajor() {
        presenter.getCourseList("111")
        await { seen.isNotEmpty() }
        // Only showCourseList is expected, so seen ends with a single list of that major's two
        // course names.
        assertEquals(listOf("思想政治理论", "英语一"), (seen.single() as List<*>).map { (it as HomeCourseItem).name })
    }
}
