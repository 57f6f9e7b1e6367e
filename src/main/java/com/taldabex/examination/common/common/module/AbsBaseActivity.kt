package com.taldabex.examination.common.common.module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.taldabex.examination.R

/**
 * A screen made of a title (layout_title) above its content (layout_container); subclasses add
 * their fragments to the two in initTitle and initContent.
 */
abstract class AbsBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.examcode_activity_abs_base)
        initTitle()
        initContent()
    }

    abstract fun initTitle()

    abstract fun initContent()
}
