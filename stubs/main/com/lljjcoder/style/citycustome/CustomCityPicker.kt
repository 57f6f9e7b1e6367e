// Stand-in for the lljjcoder custom city picker (not served): a bottom dialog with the configured title bar and one
// wheel of the configured options; confirm reports the option under the wheel, cancel reports the cancel.
package com.lljjcoder.style.citycustome

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener
import com.lljjcoder.citywheel.CustomConfig

class CustomCityPicker(private val context: Context) {
    private var listener: OnCustomCityPickerItemClickListener? = null
    private var config: CustomConfig? = null

    fun setOnCustomCityPickerItemClickListener(listener: OnCustomCityPickerItemClickListener?) {
        this.listener = listener
    }

    fun setCustomConfig(config: CustomConfig?) {
        this.config = config
    }

    fun showCityPicker() {
        val config = config ?: return
        val options = config.options
        if (options.isEmpty()) return
        val dialog = Dialog(context)
        // A platform NumberPicker replaces the library's wheel view, so the wheel's look and
        // height follow the platform rather than the library.
        val wheel = NumberPicker(context).apply {
            minValue = 0
            maxValue = options.size - 1
            displayedValues = options.map { it.name }.toTypedArray()
            wrapSelectorWheel = config.provinceCyclic
        }
        fun button(text: String, color: String, onClick: () -> Unit) = TextView(context).apply {
            this.text = text
            setTextColor(Color.parseColor(color))
            setPadding(32, 24, 32, 24)
            setOnClickListener { dialog.dismiss(); onClick() }
        }
        val bar = LinearLayout(context).apply {
            setBackgroundColor(Color.parseColor(config.titleBackgroundColor))
            addView(button("取消", config.cancelTextColor) { listener?.onCancel() })
            addView(TextView(context).apply { text = config.title; gravity = Gravity.CENTER }, LinearLayout.LayoutParams(0, -2, 1f))
            addView(button("确定", config.confirmTextColor) { listener?.onSelected(options[wheel.value], null, null) })
        }
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar)
            addView(wheel)
        })
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }
}
