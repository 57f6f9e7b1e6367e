// Stand-in for the codbking date picker dialog (not served): a platform DatePicker with a title, the picked date
// in the message format, and cancel / confirm buttons.
package com.codbking.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import com.codbking.widget.bean.DateType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickDialog(context: Context) : Dialog(context) {
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER; textSize = 17f; setPadding(0, 24, 0, 8) }
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }
    /**
     * A platform DatePicker replaces the library's wheel views, so the dialog's look and layout
     * differ from the library dialog.
     */
    private val picker = DatePicker(context)
    private var messageFormat = "yyyy-MM-dd"
    private var changeListener: OnChangeLisener? = null
    private var sureListener: OnSureLisener? = null

    init {
        val buttons = LinearLayout(context).apply {
            addView(Button(context).apply { text = "取消"; setOnClickListener { dismiss() } }, LinearLayout.LayoutParams(0, -2, 1f))
            addView(Button(context).apply {
                text = "确定"
                setOnClickListener { dismiss(); sureListener?.onSure(selectedDate()) }
            }, LinearLayout.LayoutParams(0, -2, 1f))
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView); addView(messageView); addView(picker); addView(buttons)
        })
        picker.setOnDateChangedListener { _, _, _, _ -> showMessage(); changeListener?.onChanged(selectedDate()) }
        showMessage()
    }

    /** Lets the picker go [years] years either side of today. */
    fun setYearLimt(years: Int) {
        val now = Calendar.getInstance()
        picker.minDate = (now.clone() as Calendar).apply { add(Calendar.YEAR, -years) }.timeInMillis
        picker.maxDate = (now.clone() as Calendar).apply { add(Calendar.YEAR, years) }.timeInMillis
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** The platform picker picks year, month and day, which is the only type (TYPE_YMD). */
    fun setType(type: DateType) {}

    fun setMessageFormat(format: String) {
        messageFormat = format
        showMessage()
    }

    fun setOnChangeLisener(listener: OnChangeLisener?) {
        changeListener = listener
    }

    fun setOnSureLisener(listener: OnSureLisener?) {
        sureListener = listener
    }

    private fun selectedDate(): Date =
        Calendar.getInstance().apply { clear(); set(picker.year, picker.month, picker.dayOfMonth) }.time

    private fun showMessage() {
        messageView.text = SimpleDateFormat(messageFormat, Locale.getDefault()).format(selectedDate())
    }
}
