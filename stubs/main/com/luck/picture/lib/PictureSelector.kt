// Stand-in for PictureSelector (picture picker, not served): reads the picked files from a picker's result intent.
package com.luck.picture.lib

import android.content.Intent
import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia

object PictureSelector {
    /** The files a picker returned: every item of the intent's clip data, else its data URI. */
    @JvmStatic
    fun obtainMultipleResult(data: Intent?): MutableList<LocalMedia> {
        val uris = mutableListOf<Uri>()
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) } }
        if (uris.isEmpty()) data?.data?.let { uris.add(it) }
        return uris.mapTo(mutableListOf()) { LocalMedia(if (it.scheme == "file" || it.scheme == null) it.path else it.toString()) }
    }
}
