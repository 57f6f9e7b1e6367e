package com.valmetec.kaoyan.module.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.common.event.EarPhoneEvent

class EarPhoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_MEDIA_BUTTON == intent!!.action) {
            val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            // One press sends a key-down and a key-up broadcast; only the key-up posts
            // EarPhoneEvent(1), whatever key it carries.
            if (event?.action == KeyEvent.ACTION_UP)
                RxBus.get().post(EarPhoneEvent(1));
        }
    }
}
