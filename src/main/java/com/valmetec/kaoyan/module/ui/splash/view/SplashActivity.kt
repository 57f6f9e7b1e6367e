/*
 * Shows the splash layout with a fade, waits two seconds, then opens MainActivity and finishes
 * itself. The delayed runnable sets isCountDownOk and calls splashFinish. splashFinish checks a
 * stored token through MMKVUtil, and both branches of that check start MainActivity.
 */
package com.valmetec.kaoyan.module.ui.splash.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseActivity
import com.valmetec.kaoyan.common.utils.MMKVUtil
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.login.view.LoginActivity

class SplashActivity : BaseActivity() {

    private var isCountDownOk = false
    private val isUpdateOk = true
    private var isFirstStart : Boolean = false
    private var isMust = false

    private val mPermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)

        init()
    }

    private fun init(){
        // Handler() binds to the looper of the calling thread, which here is the main thread, so
        // the runnable runs on the UI thread after 2000 ms.
        Handler().postDelayed({
            isCountDownOk = true
            splashFinish()
        }, 2000)
    }

    private fun checkFinish() {
        startActivity(Intent(this, LoginActivity::class.java))
        if (isCountDownOk && isUpdateOk) {
            skip()
        }
    }

    private fun skip(){

    }

    /**
     * Called only from the delayed runnable in init.
     */
    private fun splashFinish(){
        if (TextUtils.isEmpty(MMKVUtil.decodeString("SP_KEY_TOKEN"))){
            startActivity(Intent(this,MainActivity::class.java))
        } else{
            startActivity(Intent(this,MainActivity::class.java))
        }

        // overridePendingTransition must follow startActivity to animate that transition, and
        // finish takes the splash off the back stack so Back does not return to it.
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out)
        finish()
    }
}
