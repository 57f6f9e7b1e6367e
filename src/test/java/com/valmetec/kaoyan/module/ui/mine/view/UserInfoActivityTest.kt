/*
 * Edits the profile on UserInfoActivity. The first test checks the shown fields, then changes the
 * nickname through UserInfoEditActivity, sets the age from a birthday chosen in the date dialog,
 * and uploads an avatar returned as an activity result. The second test uses a student without a
 * teacher and picks one in ChooseTeacherActivity. The screen rereads the profile only when it is
 * paused and resumed, so each edit is followed by pause().resume().
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.Manifest
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import com.valmetec.kaoyan.KaoyanScreenTest
import com.valmetec.kaoyan.until
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.util.Calendar

/** My profile, its nickname edited, the birthday giving the age, a new avatar uploaded, a teacher chosen. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : KaoyanScreenTest() {
    /**
     * Flattens a view tree depth-first: the view first, then each child's subtree in order. Dialog
     * views are found this way.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun profileEditsNicknameAgeAndAvatar() {
        login()
        // The test keeps the server's user object, so saved changes can be read from it directly.
        val user = server.userByPhone("13800000001")!!
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val b = screen.get().mViewBinding
        until { b.nickName.text.toString() == "小研" }
        // The shown values are the ID, the gender and the teacher's name.
        assertEquals(listOf("1", "男", "招生老师小王"), listOf(b.personalProfileTv, b.sexTv, b.teacherName).map { it.text.toString() })
        b.teacherLay.performClick()
        // A student who already has a teacher is refused the chooser.
        assertEquals("已有招生老师", toast())

        b.nickNameLay.performClick()
        // The edit screen is built from the launched intent and comes up with the current
        // nickname.
        val edit = Robolectric.buildActivity(UserInfoEditActivity::class.java, started().single()).setup().get()
        assertEquals("小研", edit.mViewBinding.infoEt.text.toString())
        edit.mViewBinding.infoEt.setText("考研人")
        edit.mViewBinding.confirm.performClick()
        until { edit.isFinishing }
        // The screen rereads the profile on resume.
        screen.pause().resume()
        until { b.nickName.text.toString() == "考研人" }

        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Opens the date dialog, sets January 1 of birthYear (month 0 is January), and confirms.
        fun pickBirthday(birthYear: Int) {
            b.ageLay.performClick()
            // The dialog's DatePicker and buttons are found by walking its decor view.
            val dialog = views(ShadowDialog.getLatestDialog().window!!.decorView)
            val picker = dialog.filterIsInstance<DatePicker>().single()
            picker.updateDate(birthYear, 0, 1)
            dialog.filterIsInstance<Button>().single { it.text == "确定" }.performClick()
        }
        // January 1 of next year is in the future, so it is refused.
        pickBirthday(year + 1)
        assertEquals("选择的出生日期不能超过当前时间！", toast())
        // January 1, twenty years back, gives age 20, which the server stores as the string "20".
        pickBirthday(year - 20)
        until { toast() == "修改成功" && user.get("age").asString == "20" }
        assertEquals("20", b.ageTv.text.toString())

        // The permissions are granted first, so the avatar click can go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        b.userImgLay.performClick()
        val photo = File.createTempFile("head", ".jpg").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        // The click's intent is answered with the temp file's URI as data. The three bytes can
        // then be compared after upload.
        shadowOf(screen.get()).receiveResult(started().single(), 0, android.content.Intent().setData(Uri.fromFile(photo)))
        // headUrl is set once the upload and the profile save finish.
        until { !user.get("headUrl").asString.isNullOrEmpty() }
        assertEquals(listOf<Byte>(7, 8, 9), URL(user.get("headUrl").asString).readBytes().toList())
    }

    @Test
    fun aTeacherChosenFromTheProfileShowsOnReturn() {
        // This user has no teacher yet.
        login("13812340006")
        val screen = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val b = screen.get().mViewBinding
        until { b.teacherName.text.toString() == "暂无" }   // loaded: none yet
        b.teacherLay.performClick()
        val chooser = Robolectric.buildActivity(ChooseTeacherActivity::class.java, started().single()).setup().get()
        until { chooser.mViewBinding.listRv.childCount == 2 }
        // The second teacher row is picked before btnUpload.
        chooser.mViewBinding.listRv.getChildAt(1).performClick()
        chooser.mViewBinding.btnUpload.performClick()
        until { chooser.isFinishing }
        screen.pause().resume()
        until { b.teacherName.text.toString() == "招生老师小李" }
        // The details arrow is hidden once a teacher is set.
        assertEquals(View.GONE, b.teacherDetailsImg.visibility)
    }
}
