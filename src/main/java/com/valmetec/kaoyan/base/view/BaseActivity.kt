/*
 * Base for the app's screens that pairs app-wide registrations with the activity lifecycle.
 * onCreate adds the screen to AppManager and RxBus; onDestroy closes the loading dialog, clears
 * subscriptions, then undoes both. Subclasses overriding either method must call super, or the
 * registrations stop being paired.
 */
package com.valmetec.kaoyan.base.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.common.manager.AppManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Every screen: tracked by AppManager, registered on RxBus for its @Subscribe methods, with a
 * loading dialog and subscriptions that end with it.
 */
open class BaseActivity : AppCompatActivity() {

    private val mDisposables = CompositeDisposable()
    private var mLoading: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        RxBus.get().register(this)
    }

    override fun onDestroy() {
        dismissLoading()
        // clear disposes every added subscription so results don't reach a destroyed screen. The
        // container remains usable.
        mDisposables.clear()
        RxBus.get().unregister(this)
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    fun addSubscribe(disposable: Disposable) {
        mDisposables.add(disposable)
    }

    fun showLoading(msg: String = "加载中...") {
        // One dialog is made lazily and reused; later calls only change its message.
        if (mLoading == null) mLoading = ProgressDialog(this).apply { setCanceledOnTouchOutside(false) }
        mLoading!!.setMessage(msg)
        if (!mLoading!!.isShowing) mLoading!!.show()
    }

    fun dismissLoading() {
        if (mLoading?.isShowing == true) mLoading!!.dismiss()
    }

    fun initStatusColor(window: Window, color: Int) {
        window.statusBarColor = color
    }
}
