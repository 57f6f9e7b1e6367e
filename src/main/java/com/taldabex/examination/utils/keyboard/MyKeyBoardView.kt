/*
 * Extends KeyboardView to repaint the Done key. After the framework draws the whole keyboard,
 * onDraw finds each key whose first code is KEYCODE_DONE, paints a custom drawable over its area,
 * and then redraws its label or icon on top. drawKeyBackground and drawText are called only from
 * onDraw, and they rely on mContext from the constructors and on the keyboard currently set on the
 * view.
 */
package com.taldabex.examination.utils.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

import com.taldabex.examination.R

/**
 *  自定义 myKeyBoardView
 *
 */
class MyKeyBoardView : KeyboardView {
    /**
     * Set by both constructors and used to load the background drawable.
     */
    private var mContext: Context? = null
    private var mKeyBoard: Keyboard? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
    }

    /**
     * super.onDraw must run first so that the custom background covers the default one instead of
     * being covered by it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mKeyBoard = getKeyboard()
        val list = if (mKeyBoard != null) mKeyBoard!!.keys else null
        //设置自定义“确定”按钮的背景颜色(取消原来的背景，改用我们自己的)
        if (list != null) {
            for (key in list) {
                // Only the first code is compared, so a key that lists KEYCODE_DONE in a later
                // position keeps the default look.
                if (key.codes[0] == Keyboard.KEYCODE_DONE) {
                    drawKeyBackground(R.drawable.bg_keyboardview_yes, canvas, key)
                    drawText(canvas, key)
                }
            }
        }
    }

    /**
     * 绘制自定义按键的背景
     *
     * @param drawableId 资源文件ID
     * @param canvas     画布
     * @param key        我们自定义的按键
     */
    private fun drawKeyBackground(drawableId: Int, canvas: Canvas, key: Keyboard.Key) {
        val drawable = mContext!!.resources.getDrawable(drawableId)
        val currentDrawableState = key.getCurrentDrawableState()
        // The pressed or normal state is applied only to keys with a non-zero first code, while
        // the bounds always match the key rectangle.
        if (key.codes[0] != 0) {
            drawable.state = currentDrawableState
        }
        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
        drawable.draw(canvas)
    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     * @param key    我们自定义的按键
     */
    private fun drawText(canvas: Canvas, key: Keyboard.Key) {
        val rect = Rect()
        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
        paint.color = Color.WHITE //设置文字颜色
        if (key.label != null) {
            // Labels longer than one character on keys with a single code are drawn bold, and all
            // other labels use the default typeface at the same size.
            if (key.label.toString().length > 1 && key.codes.size < 2) {
                var labelTextSize = 0
                try {
                    //利用反射来对文字的大小进行赋值
                    val labelTextSizeField = KeyboardView::class.java.getDeclaredField("mLabelTextSize")
                    labelTextSizeField.isAccessible = true
                    labelTextSize = labelTextSizeField.get(this) as Int
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                paint.textSize = labelTextSize.toFloat()
                paint.typeface = Typeface.DEFAULT_BOLD
            } else {
                var labelTextSize = 0
                try {
                    val labelTextSizeField = KeyboardView::class.java.getDeclaredField("mLabelTextSize")
                    labelTextSizeField.isAccessible = true
                    labelTextSize = labelTextSizeField.get(this) as Int
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                paint.textSize = labelTextSize.toFloat()
                paint.typeface = Typeface.DEFAULT
            }
            // 文字居中计算
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length, rect)
            // The baseline sits half the text height below the key centre: for y 100, height 60
            // and text bounds 20 high, it lands at 100 + 30 + 10 = 140.
            canvas.drawText(
                key.label.toString(), (key.x + key.width / 2).toFloat(),
                key.y + key.height / 2 + rect.height().toFloat() / 2, paint
            )
        } else if (key.icon != null) {
            val drawable = key.icon
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // Centres the icon at its intrinsic size, so an 80-wide key with a 24-wide icon gives
            // a horizontal offset of 28.
            val x = key.x + (key.width - w) / 2
            val y = key.y + (key.height - h) / 2
            drawable.setBounds(x, y, x + w, y + h)
            key.icon.draw(canvas)
        }
    }
}
