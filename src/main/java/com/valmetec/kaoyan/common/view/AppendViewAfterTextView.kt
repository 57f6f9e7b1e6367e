/*
 * Builds a spannable title where each label is a plain space followed by the label padded with
 * spaces, in white on an orange or red background.
 */
package com.valmetec.kaoyan.common.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A title followed by its labels: labelType 0 none, 1 "惠", 2 "热", 3 both.
 */
class AppendViewAfterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setText(text: String?, labelType: Int) {
        val builder = SpannableStringBuilder(text ?: "")
        // For text "A" and labelType 3: "A", then " ", then " 惠 " spanning 2 to 5, then " ", then
        // " 热 " spanning 6 to 9; types other than 1 to 3 add no label.
        if (labelType == 1 || labelType == 3) appendLabel(builder, "惠", Color.rgb(0xF5, 0x7C, 0x00))
        if (labelType == 2 || labelType == 3) appendLabel(builder, "热", Color.rgb(0xE5, 0x39, 0x35))
        setText(builder)
    }

    private fun appendLabel(builder: SpannableStringBuilder, label: String, color: Int) {
        builder.append(" ")
        val start = builder.length
        builder.append(" $label ")
        builder.setSpan(BackgroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.WHITE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
