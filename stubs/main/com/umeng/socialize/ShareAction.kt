// Stand-in for Umeng share's ShareAction (share service, not served): open() shows a board of the listed platforms
// and tells the callback which one was tapped; share() hands the page's title and link to the system share sheet.
package com.umeng.socialize

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener

class ShareAction(private val activity: Activity) {
    private var platforms: List<SHARE_MEDIA> = emptyList()
    private var boardListener: ShareBoardlistener? = null
    private var platform: SHARE_MEDIA? = null
    private var web: UMWeb? = null

    fun setDisplayList(vararg platforms: SHARE_MEDIA) = apply { this.platforms = platforms.toList() }

    fun setShareboardclickCallback(listener: ShareBoardlistener?) = apply { boardListener = listener }

    fun setPlatform(platform: SHARE_MEDIA?) = apply { this.platform = platform }

    fun withMedia(web: UMWeb) = apply { this.web = web }

    fun open() {
        AlertDialog.Builder(activity)
            .setItems(platforms.map { it.showWord }.toTypedArray()) { _, which ->
                val media = platforms[which]
                boardListener?.onclick(SnsPlatform(media.name, media.showWord), media)
            }
            .show()
    }

    fun share() {
        val web = web ?: return
        val text = listOfNotNull(web.title, web.description, web.url).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, web.title)
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, platform?.showWord))
    }
}
