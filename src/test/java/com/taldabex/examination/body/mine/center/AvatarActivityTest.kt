package com.taldabex.examination.body.mine.center

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import backend.str
import com.taldabex.examination.BackendSession
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.modify.avatar.view.AvatarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AvatarActivityTest : BackendSession() {
    /**
     * Moves the main looper clock 2 s in 100 ms steps, so dialog animations and delayed posts run,
     * which a plain idle would leave pending.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun photoPickedFromTheAlbumIsUploadedAsTheAvatar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(AvatarActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.image_title_confirm).performClick()
        settle()
        (ShadowDialog.getLatestDialog()?.findViewById(R.id.tv_photo) ?: activity.window.decorView.findViewById<View>(R.id.tv_photo)).performClick()
        settle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returns a file Uri as the album result for the pick intent, which starts the upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The activity finishing is the sign the test waits for that the upload reply arrived.
        await { activity.isFinishing }
        assertTrue(server.userByPhone("13800000001")!!.str("avatar")!!.startsWith(server.baseUrl + "files/"))
    }
}
