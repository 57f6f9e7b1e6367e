// Stand-in for BGASwipeBackLayout (not served): only the members this project calls.
// The swipe-back gesture itself is not rebuilt; screens close through their own back buttons.
package cn.bingoogolapple.swipebacklayout

import android.app.Application
import android.view.View

class BGASwipeBackHelper {
    companion object {
        /** Called once from the Application; nothing to set up without the gesture. */
        @JvmStatic
        fun init(application: Application, problemViewClassList: List<Class<out View>>?) {
        }
    }
}
