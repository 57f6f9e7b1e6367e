package com.valmetec.kaoyan

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Test support for screens: the last toast, the activities started (waiting: until and pass of HomeScreens.kt). */
abstract class KaoyanScreenTest : KaoyanSession() {

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The activities started since the last call, in order. */
    fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().reversed()

    fun startedNames() = started().map { it.component?.className }
}
