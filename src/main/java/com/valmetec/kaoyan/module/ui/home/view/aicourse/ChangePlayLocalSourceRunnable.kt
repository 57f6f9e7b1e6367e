/*
 * Runnable that seeks the given player view to a position given in seconds, multiplied by 1000 for
 * seekTo.
 */
package com.valmetec.kaoyan.module.ui.home.view.aicourse

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.source.UrlSource

internal class ChangePlayLocalSourceRunnable(private val view: AliyunVodPlayerView, private val urlSource: UrlSource, private val duration: Int?) : Runnable {


    override fun run() {
        view.seekTo(duration!!*1000)
    }
}
