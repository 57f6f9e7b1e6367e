package com.taldabex.examination.common.common.module

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the module's screens that set their own layout.
 */
open class BaseActivity : AppCompatActivity()
