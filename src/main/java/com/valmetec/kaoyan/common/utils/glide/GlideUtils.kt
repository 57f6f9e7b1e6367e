package com.valmetec.kaoyan.common.utils.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    /** Shows the image at url, with the placeholder while loading and when it fails. */
    fun showImageView(context: Context, placeholder: Int, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun showImageViewNoErrowImg(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
