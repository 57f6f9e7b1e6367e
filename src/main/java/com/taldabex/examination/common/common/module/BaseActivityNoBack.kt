package com.taldabex.examination.common.common.module

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the module's full screens that handle Back themselves (welcome, login, exam).
 */
open class BaseActivityNoBack : AppCompatActivity()
