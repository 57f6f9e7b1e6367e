/*
 * Shows a bottom popup with camera, gallery and cancel options. Picking camera or gallery closes
 * the popup through dismissWith and then posts "camera" or "photo" on BusUtils. Cancel only closes
 * the popup.
 */
package com.taldabex.examination.body.mine.center.details.modify.avatar.view

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.taldabex.examination.R
import com.taldabex.examination.utils.BusUtils

class AvatarDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_modify_avatar
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_camera).setOnClickListener {
            dismissWith {
                BusUtils.post("camera")
            }
        }

        findViewById<TextView>(R.id.tv_photo).setOnClickListener {
            dismissWith {
                BusUtils.post("photo")
            }
        }

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }
}
