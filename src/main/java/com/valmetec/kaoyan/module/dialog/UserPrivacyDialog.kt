/*
 * Privacy consent dialog with two link texts and two choice buttons. The links open
 * GetDataActivity with an integer extra "type" of 2 or 3 and leave the dialog showing. btn1 and
 * btn2 post MainFEvent(true) or MainFEvent(false) on RxBus and then dismiss, so whichever
 * component subscribes to that event learns the choice.
 */
package com.valmetec.kaoyan.module.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.event.MainFEvent
import com.valmetec.kaoyan.module.ui.web.GetDataActivity

class UserPrivacyDialog : Dialog {

    constructor(activity: Context) : super(activity, R.style.dialog_d)

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_privacy)
        val dialogWindow = window!!
        dialogWindow.attributes.gravity = Gravity.CENTER
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        // Outside touches are ignored, but cancelable is left at the default, so the back key
        // closes the dialog without posting any MainFEvent.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        // One Bundle serves both links; each click overwrites "type" before startActivity. Because
        // putExtras copies the entries into the Intent, a later overwrite does not alter an Intent
        // already sent.
        val bundle = Bundle()
        findViewById<TextView>(R.id.url_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bundle.putInt("type", 2)
                context.startActivity(
                    Intent(
                        context,
                        GetDataActivity::class.java
                    ).putExtras(bundle)
                )
            }
        })
        findViewById<TextView>(R.id.url_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                bundle.putInt("type", 3)
                context.startActivity(
                    Intent(
                        context,
                        GetDataActivity::class.java
                    ).putExtras(bundle)
                )
            }
        })
        findViewById<TextView>(R.id.btn1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RxBus.get().post(MainFEvent(true))
                dismiss()
            }
        })
        findViewById<TextView>(R.id.btn2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RxBus.get().post(MainFEvent(false))
                dismiss()
            }
        })
    }
}
