/*
 * Hosts the app's three bottom tabs (home, study, mine) as fragments inside R.id.content and
 * switches between them from radio-button clicks, RxBus events and a callback handed to
 * HomeFragment. Every path ends in the private switchFragment(index), which finds fragments by the
 * tag index.toString(), hides the previous one, shows or adds the new one and records mLastIndex.
 * getFragment creates and caches the fragment instances per index. The radio group reaches the
 * study and mine tabs only when isLogin passes. SDK setup in initPrivacySomething runs only once
 * UserSession.appStatus is true, either at start or when a MainFEvent reports it.
 */
package com.valmetec.kaoyan.module.ui

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.hwangjr.rxbus.annotation.Subscribe
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseMVCActivity
import com.valmetec.kaoyan.common.callback.SwitchFragmentCallback
import com.valmetec.kaoyan.common.event.MainFEvent
import com.valmetec.kaoyan.common.event.SwitchFragmentEvent
import com.valmetec.kaoyan.common.manager.AppManager
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.common.utils.UserSession
import com.valmetec.kaoyan.common.utils.isLogin
import com.valmetec.kaoyan.common.utils.windowSet
import com.valmetec.kaoyan.databinding.ActivityMainBinding
import com.valmetec.kaoyan.module.dialog.UserPrivacyDialog
import com.valmetec.kaoyan.module.ui.home.view.HomeFragment
import com.valmetec.kaoyan.module.ui.mine.view.MineFragment
import com.valmetec.kaoyan.module.ui.study.view.StudyFragment

class MainActivity : BaseMVCActivity() {

    private var binding: ActivityMainBinding? = null
    private var mCurrentFragment: Fragment? = null
    private var mCurrentPosition = 0
    private var mExitTime: Long = 0
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private var mLastFragment: Fragment? = null
    /**
     * -1 means no tab has been shown yet, so the first switchFragment call has nothing to hide and
     * adds its fragment.
     */
    private var mLastIndex = -1
    /**
     * Caches each created fragment by index, so getFragment returns the same instance if the
     * fragment manager no longer holds it under its tag.
     */
    private val mFragmentSparseArray = SparseArray<Fragment>()

    override fun start() {
    }

    override fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            mCurrentPosition = bundle.getInt("position")
        }

        mBaseLayout.visibility = View.GONE

        // These buttons are checked before the listener below is set, so checking them does not
        // re-enter switchFragment.
        findViewById<RadioButton>(R.id.rb_home).isChecked = true
        switchFragment(0)
        // Home is added first; position 1 from the intent then hides it and adds the study tab,
        // leaving mLastIndex at 1.
        if (mCurrentPosition == 1) {
            switchFragment(mCurrentPosition)
            findViewById<RadioButton>(R.id.rb_study).isChecked = true
        }
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_home ->
                    switchFragment(0)
                R.id.rb_study ->
                    if (isLogin(this@MainActivity)) {
                        switchFragment(1)
                    } else {
                        // Without login the selection is pushed back to home, which fires this
                        // listener again with rb_home and shows tab 0.
                        findViewById<RadioButton>(R.id.rb_home).isChecked = true
                    }
                R.id.rb_mine ->
                    if (isLogin(this@MainActivity)) {
                        switchFragment(2)
                    } else {
                        findViewById<RadioButton>(R.id.rb_home).isChecked = true
                    }
                else -> {
                }
            }
        }
        // appStatus false means the privacy dialog has not been accepted; the Bugly and
        // UMConfigure setup waits until getMainEventResult receives a MainFEvent with firstOpenApp
        // false.
        if(!UserSession.getInstance().appStatus){
            var userDialog = UserPrivacyDialog(this@MainActivity)
            userDialog.show()
            windowSet(this,userDialog)
        }else{
            initPrivacySomething()
        }
    }

//    初始化隐私政策同意之后的一些东西
    private fun initPrivacySomething(){
//        初始化腾讯Bugly
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
//        友盟初始化
        initUM()
    }

    /**
     * 保存状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onRestoreInstanceState can reselect the same tab.
        outState.putInt("index", mLastIndex)
    }

    /**
     * 还原状态
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mLastIndex = savedInstanceState.getInt("index")
        // Here index equals mLastIndex, so switchFragment only adds a fragment if none exists
        // under that tag.
        switchFragment(mLastIndex)
    }

    /**
     * 根据事件切换fragment
     */
    @Subscribe
    fun switchFragment(event: SwitchFragmentEvent) {
        // Checking a button fires the radio group listener, which may already switch tabs after
        // its login check; the call below then switches to event.position in any case, and is an
        // empty transaction when the listener already got there.
        if (event.position == 1) {
            findViewById<RadioButton>(R.id.rb_study).isChecked = true
        } else if (event.position == 0) {
            findViewById<RadioButton>(R.id.rb_home).isChecked = true
        }
        switchFragment(event.position)
    }

    /**
     * 底部导航切换
     */
    private fun switchFragment(index: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Tags are the index as a string, so tab 2 is stored as "2"; lookups by tag find fragments
        // the manager restored as well as ones added here.
        mCurrentFragment = fm.findFragmentByTag(index.toString() + "")
        mLastFragment = fm.findFragmentByTag(mLastIndex.toString() + "")
        // Switching from 0 to 2, for example, hides fragment "0", then shows "2" if it already
        // exists or creates and adds it otherwise.
        if (index != mLastIndex) {
            //上一个fragment不是null，则先隐藏上一个
            if (mLastFragment != null)
                transaction.hide(mLastFragment!!)
            if (mCurrentFragment == null) {
                //fragment对象为null，则新建
                mCurrentFragment = getFragment(index)
                transaction.add(R.id.content, mCurrentFragment!!, index.toString() + "")
            } else {
                transaction.show(mCurrentFragment!!)
            }
        }

        // index与mLastIndex相同但fragment不存在时，新建fragment
        if (index == mLastIndex && mCurrentFragment == null) {
            mCurrentFragment = getFragment(index)
            transaction.add(R.id.content, mCurrentFragment!!, index.toString() + "")
        }
        transaction.commitAllowingStateLoss()
        // Runs the commit now so the next call's findFragmentByTag sees this fragment; without it,
        // two calls in a row, as in initView, could add the same tag twice.
        fm.executePendingTransactions()
        //设置状态
        mLastIndex = index
    }

    private fun getFragment(index: Int): Fragment {
        // The cache is checked before creating, so each tab's fragment is built at most once per
        // activity instance.
        var fragment: Fragment? = mFragmentSparseArray.get(index)
        if (fragment == null) {
            when (index) {

                0 -> {
                    fragment = HomeFragment.getInstance()
                    // Only the home fragment gets the callback, which lets it ask this activity to
                    // change tabs.
                    fragment.setSwitchFragmentListener(switchFragmentListener)
                }
                1 -> fragment = StudyFragment()
                2 -> fragment = MineFragment.getInstance()
                else -> {
                }
            }
            mFragmentSparseArray.put(index, fragment)
        }
        return fragment!!
    }

    /**
     * 设置toolbar
     */
    private fun setToolBarTitle(toolbar: Toolbar, title: String) {
        toolbar.title = title
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            //按钮返回没有图标
            actionBar.setDisplayHomeAsUpEnabled(false)
            //左上角没有返回按钮
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setHomeButtonEnabled(false)
        }
    }

    private var switchFragmentListener: SwitchFragmentCallback = object : SwitchFragmentCallback {
        override fun changeFragment(index: Int) {
            switchFragment(index)
        }


    }

    /**
     * 启动页面的事件通知
     */
    @Subscribe
    fun getMainEventResult(event : MainFEvent){
        // true resets appStatus so the privacy dialog shows on the next initView; false records
        // acceptance and initializes the SDKs right away.
        if(event.firstOpenApp){
            // 第一次打开app
            UserSession.getInstance().appStatus = false
        }else{
            UserSession.getInstance().appStatus = true
            initPrivacySomething()
        }
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores that
        // time, one at 11500 ms exits, but one at 12500 ms shows the toast again and restarts the
        // window.
        if (currentTime - mExitTime > 2000) {
            ToastUtil.showToast(this, getString(R.string.exit_app))
            mExitTime = currentTime
        } else {
            //退出程序
            AppManager.getInstance().exitApp(this)
        }
    }

    /**
     * 沉浸式状态栏
     */
    fun setTranslucentStatus(act: Activity?) {
        if (act == null) return
        val win: Window? = act.window
        if (win != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // The layout-fullscreen and stable flags let content draw under the status bar;
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect,
                // and the translucent flag is cleared so it does not override that color.
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
// 清除透明状态栏
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                win.decorView.systemUiVisibility = option
// 设置状态栏颜色为透明
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                win.statusBarColor = Color.TRANSPARENT
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // Before Lollipop no bar color can be set, so the translucent flag gives the same
                // under-the-bar layout.
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    /**
     * 申请存储权限
     */
    private fun initPermission() {
        val rxPermission = RxPermissions(this)
        // RxPermissions emits a single boolean that is true only when both storage permissions are
        // granted.
        val subscribe = rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { aBoolean ->
                    if (!aBoolean) {
                        ToastUtil.showToast(this, "没有相关权限应用将无法正常运行，点击确定进入权限设置界面来进行更改")

                    }

                }
        addSubscribe(subscribe)
    }


    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Sets up UMConfigure and the QQ Zone and WeChat platform keys; it is called only from
     * initPrivacySomething, after privacy acceptance.
     */
    private fun initUM(){
//        初始化友盟
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(true)
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY")
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET")
    }
    override fun initData() {
    }
}
