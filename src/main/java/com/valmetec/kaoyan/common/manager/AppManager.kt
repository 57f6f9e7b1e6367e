package com.valmetec.kaoyan.common.manager

import android.app.Activity
import android.content.Context
import java.util.Stack

/**
 * The open activities, added and removed by the base activity.
 */
class AppManager private constructor() {

    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        ArrayList(activities).forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    fun exitApp(context: Context) {
        finishAllActivity()
    }

    companion object {
        private val sInstance by lazy { AppManager() }

        @JvmStatic
        fun getInstance(): AppManager = sInstance
    }
}
