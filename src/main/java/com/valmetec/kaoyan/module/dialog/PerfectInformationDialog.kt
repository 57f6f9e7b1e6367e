/*
 * Non-cancelable form dialog that shows the award in its message and collects name, school and
 * major. On the upload button, isChecked validates the fields. Only when the check passes is the
 * dialog dismissed and the trimmed texts handed to the OnClickConfirm listener; otherwise a toast
 * names the first missing field and the dialog stays open. Outside touches and the back key cannot
 * close it, so a valid submission is the only exit.
 */
package com.valmetec.kaoyan.module.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.ToastUtil

class PerfectInformationDialog : Dialog {
    var mOnClickConfirm: OnClickConfirm? = null
    var activity: Context
    val award: String

    constructor(activity: Context, award: String) : super(activity, R.style.dialog_d) {
        this.activity = activity
        this.award = award
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_perfect_information)
        val dialogWindow = window!!
        dialogWindow.attributes.gravity = Gravity.CENTER
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }


    private fun initView() {
        val hintTv = findViewById<TextView>(R.id.hint_tv)
        hintTv.text = "恭喜您抽到了:$award" + "赶快完善个人信息领取吧~"
        findViewById<TextView>(R.id.upload_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isChecked()){
                    dismiss()
                    // The fields are read again here, after dismiss, and trimmed the same way as
                    // in isChecked.
                    mOnClickConfirm?.click(
                        findViewById<EditText>(R.id.et_name).getText().toString().trim(),
                        findViewById<EditText>(R.id.et_school).getText().toString().trim(),
                        findViewById<EditText>(R.id.et_major).getText().toString().trim())
                }
            }

        })
    }

    /**
     * Checks name and then school, stopping at the first blank one, so at most one toast shows per
     * press. Major is never checked and may reach the listener as an empty string: name "a",
     * school "b" and major "" passes.
     */
    private fun isChecked(): Boolean {
        val name = findViewById<EditText>(R.id.et_name)
        if (name.getText().toString().trim().isBlank()) {
            ToastUtil.showToast(activity, "请输入真实姓名")
            return false
        }
        val shool = findViewById<EditText>(R.id.et_school)
        if (shool.getText().toString().trim().isBlank()) {
            ToastUtil.showToast(activity, "请输入所在学校")
            return false
        }

        return true
    }

    fun setOnClickConfirm(click: OnClickConfirm) {
        mOnClickConfirm = click
    }

    interface OnClickConfirm {
        fun click(name: String, school: String, major: String)
    }
}
