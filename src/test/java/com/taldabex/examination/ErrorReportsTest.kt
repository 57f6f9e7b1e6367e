package com.taldabex.examination

import android.app.Activity
import android.graphics.Bitmap
import com.taldabex.examination.body.education.presenter.EducationContract
import com.taldabex.examination.body.education.presenter.EducationPresenter
import com.taldabex.examination.body.mine.center.details.information.presenter.InformationContract
import com.taldabex.examination.body.mine.center.details.information.presenter.InformationPresenter
import com.taldabex.examination.body.mine.center.details.modify.avatar.presenter.AvatarContract
import com.taldabex.examination.body.mine.center.details.modify.avatar.presenter.AvatarPresenter
import com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter.ModifyContract
import com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter.ModifyPresenter
import com.taldabex.examination.body.mine.center.details.personal.presenter.PersonalContract
import com.taldabex.examination.body.mine.center.details.personal.presenter.PersonalPresenter
import com.taldabex.examination.features.examination.list.presenter.ExaminationContract
import com.taldabex.examination.features.examination.list.presenter.ExaminationPresenter
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsContract
import com.taldabex.examination.features.examination.question.details.presenter.QuestionPaperDetailsPresenter
import com.taldabex.examination.features.examination.question.list.presenter.QuestionPaperListContract
import com.taldabex.examination.features.examination.question.list.presenter.QuestionPaperListPresenter
import com.taldabex.examination.features.major.presenter.MajorContract
import com.taldabex.examination.features.major.presenter.MajorPresenter
import com.taldabex.examination.features.welcome.presenter.WelcomeContract
import com.taldabex.examination.features.welcome.presenter.WelcomePresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A failed request reaches the view's showError: an HTTP error status with its code, a network failure with -1. */
@RunWith(RobolectricTestRunner::class)
class ErrorReportsTest : BackendSession() {
    /**
     * These presenters are lazy, so each is built inside the test that first uses it, after login.
     * One instance then serves every request of its kind in that test's list.
     */
    private val personal by lazy { PersonalPresenter().apply { Presenter(view<PersonalContract.View>()) } }
    private val details by lazy { QuestionPaperDetailsPresenter().apply { Presenter(view<QuestionPaperDetailsContract.View>()) } }
    private val papers by lazy { QuestionPaperListPresenter().apply { Presenter(view<QuestionPaperListContract.View>()) } }
    private val major by lazy { MajorPresenter().apply { Presenter(view<MajorContract.View>()) } }
    /**
     * Passed as a function reference to both lists, so the same fixed certification form is tried
     * under a 404 and under a network failure.
     */
    private fun certify() = personal.getCertification("110101199003070011", "1", "金融学", "张三", "1", "某大学", "北京")

    @Test
    fun httpErrorStatusesAreShownWithTheirCode() {
        // The bare activity supplies the cache directory for the photo file and the activity that
        // AvatarPresenter's Presenter takes.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val photo = File(activity.cacheDir, "photo.png")
        // A real 4×4 PNG is written so the upload request has a readable file to send before the
        // 404 comes back.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The property is set after the login in @Before, so the login still reached the working
        // server and only this test's requests use the prefixed path.
        System.setProperty("api.base.url", server.baseUrl + "none/")  // every path answers 404
        val modify = ModifyPresenter().apply { Presenter(view<ModifyContract.View>()) }
        // forEach runs the lambdas in turn, and shown waits for each request's view call before
        // the next request starts, so replies cannot interleave in seen. Index 0 of showError's
        // arguments is the error code, 404 for each request here.
        listOf<() -> Unit>(
            { InformationPresenter().apply { Presenter(view<InformationContract.View>()) }.getUserInfo() },
            { modify.getVerifyCode("13800000001", "1") }, { modify.getUpdatePass("1234", "abc") }, ::certify,
            { AvatarPresenter().apply { Presenter(view<AvatarContract.View>(), activity) }.getUploadPic(photo.path) },
            { ExaminationPresenter().apply { Presenter(view<ExaminationContract.View>()) }.getExaminationList(listOf(1), "全部", "全部", 0, 10, 1) },
            { details.getQuestionPaperInfo("7") }, { details.getAddError("7", "1", "11", "111") }, { details.getAddCollect("7", "1", "11", "111") },
            { WelcomePresenter().apply { Presenter(view<WelcomeContract.View>()) }.getNewVersion() },
            { major.getThreeInquire() }, { major.getUpdateInformation(101) },
        ).forEach { assertEquals(404, shown("showError", it)[0]) }
    }

    @Test
    fun networkFailuresAreShown() {
        server.stop()
        // This list overlaps the 404 list only in certify and the three paper-detail calls. It
        // adds the leaflet, paper-list and course-list requests.
        listOf<() -> Unit>(
            { EducationPresenter().apply { Presenter(view<EducationContract.View>()) }.getLeafletPath() },
            { papers.getQuestionPaperList(101, null, 1, 10) }, { papers.getCourseList(101) }, ::certify,
            { details.getQuestionPaperInfo("7") }, { details.getAddError("7", "1", "11", "111") }, { details.getAddCollect("7", "1", "11", "111") },
        ).forEach { assertEquals(-1, shown("showError", it)[0]) }
    }
}
