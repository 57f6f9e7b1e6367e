/*
 * Shows a single image full screen: it inflates the image-only layout, hides the save hint, closes
 * on the back icon, and loads the intent's URL into the image view through GlideUtils with a
 * placeholder.
 */
package com.valmetec.kaoyan.module.ui.web

import android.os.Bundle
import android.view.View
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseActivity
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.databinding.ActivityOnlyImgBinding

/**
 * Shows the picture at the "imgUrl" extra (a catalogue banner's link).
 */
class UrlImgActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOnlyImgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.hintSaveTv.visibility = View.GONE
        binding.backImg.setOnClickListener { finish() }
        // getStringExtra gives null when the intent has no "imgUrl" extra, and that null is passed
        // on unchanged.
        GlideUtils.showImageView(this, R.mipmap.ic_placeholder_1_1, intent.getStringExtra("imgUrl"), binding.img)
    }
}
