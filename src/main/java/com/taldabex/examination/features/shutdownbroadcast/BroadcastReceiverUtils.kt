package com.taldabex.examination.features.shutdownbroadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldabex.examination.utils.BusUtils

/**
 * Hears the system dialogs close; when that is the Home key, the running exam pauses (bus tag
 * "onKey").
 */
class BroadcastReceiverUtils : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS && intent.getStringExtra("reason") == "homekey") {
            BusUtils.post("onKey")
        }
    }
}
