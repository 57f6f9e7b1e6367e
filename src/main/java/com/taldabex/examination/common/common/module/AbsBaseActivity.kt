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
        // initTitle and initContent build the fragments again, with what they need, on every
        // create, so the saved ones are not restored: they would lack it and lie under the new ones.
        super.onCreate(null)
        setContentView(R.layout.examcode_activity_abs_base)
        initTitle()
        initContent()
    }

    abstract fun initTitle()

    abstract fun initContent()
}
