/*
 * Draws five stars, each grey with an amber copy clipped to its share of the mark, so a fractional
 * mark fills part of a star; touches, while clickable, round up to whole stars through
 * setStarMark, which clamps to 0 to 5 and redraws.
 */
package com.valmetec.kaoyan.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * Five stars filled up to a mark from 0 to 5; when clickable a touch sets the mark.
 */
class StarBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var starMark = 0f
    private var isClickable = true
    private val fullPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xB3, 0x00) }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xDD, 0xDD, 0xDD) }

    fun clickable(clickable: Boolean) {
        isClickable = clickable
    }

    fun setStarMark(mark: Float) {
        starMark = mark.coerceIn(0f, 5f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (20 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Each star cell is the smaller of a fifth of the width and the height; at 300 by 40
        // pixels cells are 40 wide, so the stars pack at the left over 200 pixels.
        val size = minOf(width / 5f, height.toFloat())
        for (i in 0 until 5) {
            val path = star(i * size + size / 2, height / 2f, size * 0.45f)
            canvas.drawPath(path, emptyPaint)
            // At a mark of 3.5, stars 0 to 2 fill fully, star 3 fills half and star 4 not at all.
            val fill = (starMark - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                canvas.clipRect(i * size, 0f, i * size + size * fill, height.toFloat())
                canvas.drawPath(path, fullPaint)
                canvas.restore()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isClickable) return false
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // At width 500, a touch at x 130 gives ceil(1.3), a mark of 2; positions past either
            // edge clamp to 0 or 5.
            setStarMark(Math.ceil((event.x / (width / 5f)).toDouble()).toFloat())
        }
        return true
    }

    private fun star(cx: Float, cy: Float, r: Float): Path {
        val path = Path()
        for (k in 0 until 10) {
            // Ten points alternate the outer radius and 0.4 of it every 36 degrees, starting at
            // the top (-90 degrees).
            val radius = if (k % 2 == 0) r else r * 0.4f
            val angle = Math.toRadians((-90 + k * 36).toDouble())
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        return path
    }
}
