package com.taldabex.examination.body.mine.center

import android.app.Activity
import android.graphics.Bitmap
import com.taldabex.examination.BackendSession
import com.taldabex.examination.body.mine.center.details.information.presenter.InformationContract
import com.taldabex.examination.body.mine.center.details.information.presenter.InformationPresenter
import com.taldabex.examination.body.mine.center.details.modify.avatar.presenter.AvatarContract
import com.taldabex.examination.body.mine.center.details.modify.avatar.presenter.AvatarPresenter
import com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter.ModifyContract
import com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter.ModifyPresenter
import com.taldabex.examination.body.mine.center.details.personal.presenter.PersonalContract
import com.taldabex.examination.body.mine.center.details.personal.presenter.PersonalPresenter
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.utils.PreferHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineCenterPresenterTest : BackendSession() {
    private val modify by lazy { ModifyPresenter().apply { Presenter(view<ModifyContract.View>()) } }

    private fun profile() = shown("showUserInfo") { InformationPresenter().apply { Presenter(view<InformationContract.View>()) }.getUserInfo() }[0] as UserInfo

    @Test
    fun profileIsShownAndKept() {
        PreferHelper.saveUserInfo(null)
        assertEquals("13800000001", profile().account)
        assertEquals("张三", PreferHelper.userInfo.name)
    }

    @Test
    fun phoneChangesOnlyWithTheCodeSentToIt() {
        shown("showVerifyCode") { modify.getVerifyCode("13900000009", "3") }
        assertEquals(listOf(500, "验证码错误"), shown("showError") { modify.getUpdatePhone("000000", "13900000009") })
        shown("showModify") { modify.getUpdatePhone(server.smsCodes["13900000009"]!!, "13900000009") }
        assertEquals("13900000009", profile().account)
    }

    @Test
    fun passwordChangesWithACode() {
        shown("showVerifyCode") { modify.getVerifyCode("13800000001", "3") }
        shown("showModify") { modify.getUpdatePass(server.smsCodes["13800000001"]!!, "c33367701511b4f6020ec61ded352059") }
        login("13800000001", "c33367701511b4f6020ec61ded352059")
    }

    @Test
    fun avatarUploadIsShownInTheProfile() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shown("showUploadPic") { AvatarPresenter().apply { Presenter(view<AvatarContract.View>(), activity) }.getUploadPic(photo.path) }
        assertTrue(profile().avatar!!.startsWith(server.baseUrl + "files/"))
    }

    @Test
    fun certificationIsRefusedForABadIdCard() {
        val p = PersonalPresenter().apply { Presenter(view<PersonalContract.View>()) }
        assertEquals(listOf(500, "身份证号格式不正确"), shown("showError") { p.getCertification("1234", "1", "法学", "张三", "0", null, "北京市") })
        assertEquals(0, PreferHelper.userInfo.isCertification)
    }
}
