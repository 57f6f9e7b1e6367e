/*
 * On-screen tests of CourseStudyDetailsActivity. After a playback record on section 102 of package
 * 1, the continue button opens CoursePlayActivity at that section's position. When the package has
 * no start time, the shared text carries only the name and the download line.
 */
package com.valmetec.kaoyan

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valmetec.kaoyan.module.ui.home.view.course.CoursePlayActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseStudyDetailsActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On screen: study details with its course table continue at the section last watched. */
@RunWith(RobolectricTestRunner::class)
class CourseStudyDetailsActivityTest : KaoyanSession() {

    @Test
    fun continueLearningOpensTheLastWatchedSection() {
        login()
        val vm = HomeViewModel()
        // Writing the record first makes section 102 the last watched section when the screen
        // loads.
        ok(vm, vm.mCourseRecordInfo) { vm.addOrUpdatePlayingRecord(hashMapOf("mealId" to 1, "currentDuration" to 60, "sectionId" to 102)) }
        val screen = Robolectric.buildActivity(CourseStudyDetailsActivity::class.java, Intent().putExtra("id", 1)).setup().get()
        var started: Intent? = null
        // The click is repeated inside the wait because the screen loads asynchronously.
        // nextStartedActivity consumes what it returns, so the intent found is kept in started.
        until {
            screen.findViewById<View>(R.id.continue_study_play_tv).performClick()
            started = shadowOf(screen).nextStartedActivity
            started != null
        }
        assertEquals("2025政治全程班", screen.findViewById<TextView>(R.id.meal_name_tv).text.toString())
        assertEquals(CoursePlayActivity::class.java.name, started!!.component!!.className)
        // Section 101 sits at 0 and 102 at 1; the default of -1 would show the extra was missing.
        assertEquals(1, started!!.getIntExtra("position", -1))   // section 102 after 101
    }

    @Test   // a package without a start time is shared without its course time
    fun shareLeavesOutAMissingCourseTime() {
        // startTime is set to JSON null on the first meal before the screen is built, so the page
        // loads without it.
        server.ky.getAsJsonArray("meals")[0].asJsonObject.addProperty("startTime", null as String?)
        val screen = Robolectric.buildActivity(CourseStudyDetailsActivity::class.java, Intent().putExtra("id", 1)).setup().get()
        until("package") { screen.findViewById<TextView>(R.id.meal_name_tv).text.toString() == "2025政治全程班" }
        shadowOf(screen.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.title).findViewById<View>(R.id.img_right).tap()
        // Item 0 of the share board is chosen. The text checked below sits in the intent wrapped
        // in EXTRA_INTENT of the started intent.
        shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(0)
        val sent = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("2025政治全程班\nhttp://download.example/app.html", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
