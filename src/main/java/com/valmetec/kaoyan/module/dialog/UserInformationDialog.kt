/*
 * Form dialog that collects real name, ID card number and school name. The create button runs
 * isChecked and, only when every field has text, dismisses the dialog and passes the three raw
 * field texts to the OnClickConfirm listener. The exit image and outside touches close it without
 * a callback.
 */
package com.valmetec.kaoyan.module.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.ToastUtil

class UserInformationDialog : Dialog {
    var mOnClickConfirm: OnClickConfirm? = null
    var activity: Context

    constructor(activity: Context) : super(activity, R.style.dialog_d) {
        this.activity = activity
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_information)
        val dialogWindow = window!!
        dialogWindow.attributes.gravity = Gravity.CENTER
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        findViewById<Button>(R.id.bt_create).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isChecked()) {
                    dismiss()
                    // Unlike the check, these values are not trimmed, so " abc " passes isChecked
                    // and reaches the listener with its surrounding spaces.
                    mOnClickConfirm?.onClick(
                        findViewById<EditText>(R.id.et_real_name).text.toString(),
                        findViewById<EditText>(R.id.et_id_card_num).text.toString(),
                        findViewById<EditText>(R.id.et_school_name).text.toString()
                    )
                }
            }
        })
        // Closing here skips the listener entirely, the same as a touch outside.
        findViewById<ImageView>(R.id.im_exit).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Fields are checked in form order (name, ID number, school), returning false at the first
     * blank one with a toast for that field; a field of only spaces counts as blank. The ID number
     * is tested only for blankness, not for format.
     */
    private fun isChecked(): Boolean {
        val name = findViewById<EditText>(R.id.et_real_name)
        if (name.text.toString().isBlank()) {
            ToastUtil.showToast(context, "请输入真实姓名")
            return false
        }
        val idNum = findViewById<EditText>(R.id.et_id_card_num)
        if (idNum.text.toString().isBlank()) {
            ToastUtil.showToast(context, "请输入身份证号")
            return false
        }
        val school = findViewById<EditText>(R.id.et_school_name)
        if (school.text.toString().isBlank()) {
            ToastUtil.showToast(context, "请输入学校名称")
            return false
        }
        return true
    }

    fun setOnClickConfirm(onClick: OnClickConfirm) {
        mOnClickConfirm = onClick
    }

    interface OnClickConfirm {
        fun onClick(realName: String, idCardNum: String, school: String)
    }
}
