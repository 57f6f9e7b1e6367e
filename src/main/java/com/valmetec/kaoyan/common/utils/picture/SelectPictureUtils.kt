package com.valmetec.kaoyan.common.utils.picture

import android.app.Activity
import android.content.Intent

/**
 * Opens the system's picture picker; the pictures come back to onActivityResult with request
 * code 1.
 */
object SelectPictureUtils {

    /** One picture, for the round avatar. */
    fun cropCirclePicture(activity: Activity) = ChooseSystemPhotoNormal(activity, 1)

    fun ChooseSystemPhotoNormal(activity: Activity, maxSelectNum: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1)
        activity.startActivityForResult(intent, 1)
    }
}
