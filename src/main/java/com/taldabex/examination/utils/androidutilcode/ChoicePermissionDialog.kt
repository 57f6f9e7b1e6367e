/*
 * Shows a centred XPopup dialog with a fixed storage-permission message and two buttons, and
 * passes submit and cancel taps to an optional OnItemClickListener. The listener must be set
 * before the user taps, and its handlers decide whether the dialog is dismissed.
 */
package com.taldabex.examination.utils.androidutilcode

import android.content.Context
import android.widget.Button
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.taldabex.examination.R

/**
 *  带点击事件的选择框布局
 *
 */
class ChoicePermissionDialog(context: Context) : CenterPopupView(context) {
    /**
     * Stays null until setOnItemClickListener runs, and taps made while it is null are ignored.
     */
    private var mItemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choice_permission
    }

    override fun onCreate() {
        super.onCreate()
        val tvMessage = findViewById<TextView>(R.id.tv_message)
        tvMessage.text = "更新App时需要获取存储权限，请授予"

        val btnSubmit = findViewById<Button>(R.id.bt_submit)
        btnSubmit.setOnClickListener {
            if (mItemClickListener != null) mItemClickListener!!.onSubmitClick()
        }
        val btnCancel = findViewById<Button>(R.id.bt_cancel)
        btnCancel.setOnClickListener {
            if (mItemClickListener != null) mItemClickListener!!.onCancleClick()
        }
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    /**
     * Uses the popup's maximum width as the dialog width.
     */
    override fun getPopupWidth(): Int {
        return super.getMaxWidth()
    }

    interface OnItemClickListener {
        fun onSubmitClick()
        fun onCancleClick()
    }
}
