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
            // Posts the same EarPhoneEvent(1) for every media-button broadcast, whatever key or
            // key action it carries.
            RxBus.get().post(EarPhoneEvent(1));
        }
    }
}
