// Stand-in for the Bugly upgrade service (no upgrade server here): a manual, non-silent check reports no new version.
package com.tencent.bugly.beta

import android.widget.Toast
import com.tencent.bugly.Bugly

object Beta {
    @JvmStatic
    fun checkUpgrade(isManual: Boolean, isSilence: Boolean) {
        val context = Bugly.context ?: return
        if (isManual && !isSilence) Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
    }
}
