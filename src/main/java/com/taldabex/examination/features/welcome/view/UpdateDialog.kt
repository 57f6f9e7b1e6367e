/*
 * Shows a centred popup about a newer app version, filling it from mVersionItem and wiring its two
 * buttons according to forceUpdate. mVersionItem must be assigned before the popup is shown,
 * because onCreate reads it. Each button closes the popup first, then either posts a BusUtils
 * event or ends the hosting screen.
 */
package com.taldabex.examination.features.welcome.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.taldabex.examination.R
import com.taldabex.examination.features.welcome.module.VersionItem
import com.taldabex.examination.utils.BusUtils

class UpdateDialog(context: Context) : CenterPopupView(context) {
    /**
     * lateinit, so reading it before assignment throws; WelcomeActivity assigns it inside apply
     * before calling show.
     */
    lateinit var mVersionItem: VersionItem

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_update_app
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_version).text = mVersionItem.version
        // Keeps only the text before the first space; a value with no space is shown whole.
        findViewById<TextView>(R.id.tv_time).text = mVersionItem.updateTime.split(" ")[0]
        // A null or empty summary hides the message view entirely, so no blank text area is left.
        if (mVersionItem.summary.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_message).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_message).apply {
                visibility = View.VISIBLE
                text = mVersionItem.summary
            }
        }

        // Only "0" and "1" get click listeners; any other value leaves both buttons without
        // handlers.
        when (mVersionItem.forceUpdate) {

            "0" -> {
                //选择更新
                findViewById<Button>(R.id.bt_close).setOnClickListener {
                    // The event is posted from the dismissWith callback, so it goes out only once
                    // the popup has been dismissed.
                    dismissWith {
                        BusUtils.post("checkLocalData")
                    }
                }
                findViewById<Button>(R.id.bt_submit).setOnClickListener {
                    dismissWith {
                        BusUtils.post("updateApp", mVersionItem.downLoadUrl)
                    }
                }
            }

            "1" -> {
                //强制更新
                findViewById<Button>(R.id.bt_close).setOnClickListener {
                    // Requires the popup to be built with a WelcomeActivity context; closing a
                    // forced update ends that screen instead of continuing startup.
                    dismissWith {
                        (context as WelcomeActivity).finish()
                    }
                }

                findViewById<Button>(R.id.bt_submit).setOnClickListener {
                    dismissWith {
                        BusUtils.post("updateApp", mVersionItem.downLoadUrl)
                    }
                }


            }
        }

    }
}
