/*
 * Runs at app start: keeps the application object in a static field and sets up swipe-back support
 * before any screen opens.
 */
package com.taldabex.examination

import android.app.Application

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper

class ExaminationApplication: Application() {

    companion object{
        lateinit var mApplication: Any
    }

    override fun onCreate() {
        super.onCreate()
        mApplication = this

        BGASwipeBackHelper.init(this, null)

        initCrash()
    }

    private fun initCrash() {
    }
}
