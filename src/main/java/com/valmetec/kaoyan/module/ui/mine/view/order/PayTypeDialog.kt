/*
 * A dialog lets the user pick a payment type from a radio group and reports the choice as an
 * integer through a PayTypeDialogClick callback. onCreate inflates the layout and wires up the
 * close button, the confirm button and the radio group. The radio listener keeps type in step with
 * the checked button, and the confirm button passes type to the callback and then dismisses the
 * dialog. show then stretches the window to full width and moves it to the bottom of the screen.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.valmetec.kaoyan.R
import kotlinx.android.synthetic.main.dialog_pay_order.*

class PayTypeDialog(activity: Context) : Dialog(activity, R.style.dialog_d),RadioGroup.OnCheckedChangeListener {

    var click:PayTypeDialogClick? = null

    // Sent on confirm and starts at 2, the same value rb_wx sets, so confirming without touching
    // the group still reports 2.
    private var type = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_order)
        // This CENTER gravity is replaced by the BOTTOM gravity that show applies right after the
        // dialog first appears.
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
        initData()

        tab_layout.setOnCheckedChangeListener(this)
    }

    override fun show() {
        super.show()
        // Attributes are changed after super.show, which runs onCreate on first display, so these
        // values win over the ones set there.
        val window = window!!
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any checked id other than rb_as or rb_wx leaves type unchanged.
        when(checkedId){
            R.id.rb_as -> {
                type = 1
            }
            R.id.rb_wx -> {
                type = 2
            }
        }
    }

    private fun initView() {
        close.setOnClickListener {
            dismiss()
        }
        btn.setOnClickListener {
            // With no callback set, the choice is dropped but the dialog still closes.
            click?.click(type)
            dismiss()
        }
    }

    private fun initData() {
    }

    interface PayTypeDialogClick{
        fun click(type:Int)
    }


    fun setPayTypeDialogClick(click: PayTypeDialogClick){
        this.click = click
    }
}
