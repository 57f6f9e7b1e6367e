/*
 * A Glide transformation that paints the source through a clamped BitmapShader into a pooled
 * bitmap of the same size. It draws a rounded rectangle first, then squares over the corners that
 * should stay sharp. The radius and the four flags form key(), which drives the disk cache key,
 * equals and hashCode. Glide therefore caches differently cornered results apart; flags must be
 * set before the transformation is used, or the key changes under Glide.
 */
package com.taldabex.examination.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * A Glide transformation rounding the picture's corners by radius pixels; setNeedCorner picks the
 * corners (left top, right top, left bottom, right bottom), all by default.
 */
class RoundRadius(private val radius: Int) : BitmapTransformation() {

    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source's size, and outWidth and outHeight are not used. ARGB_8888
        // with alpha lets the cut corners stay transparent.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(result)
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, r, paint)
        // square again the corners that stay sharp
        if (!leftTop) canvas.drawRect(0f, 0f, r, r, paint)
        // Each square is radius by radius, the area the rounding cut away. Example: radius 12 on a
        // 100 px wide image refills x 88 to 100, y 0 to 12 at the right top.
        if (!rightTop) canvas.drawRect(width - r, 0f, width.toFloat(), r, paint)
        if (!leftBottom) canvas.drawRect(0f, height - r, r, height.toFloat(), paint)
        if (!rightBottom) canvas.drawRect(width - r, height - r, width.toFloat(), height.toFloat(), paint)
        return result
    }

    private fun key() = "RoundRadius($radius,$leftTop,$rightTop,$leftBottom,$rightBottom)"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // CHARSET is Glide's Key charset, UTF-8.
        messageDigest.update(key().toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is RoundRadius && other.key() == key()

    override fun hashCode() = key().hashCode()
}
