/*
 * Hosts the question-bank home screen. onCreate puts a title bar fragment in one container and a
 * home fragment in another, giving the home fragment a major id taken from the launching intent.
 * The title bar's right icon replaces the content container with the mine screen and puts that
 * change on the back stack.
 */
package com.taldabex.examination.body

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.taldabex.examination.R
import com.taldabex.examination.body.home.view.TestHomeFragment
import com.taldabex.examination.body.mine.center.center.view.MineFragment
import com.taldabex.examination.common.common.module.AbsBaseActivity
import com.taldabex.examination.utils.ThirdUtils
import com.taldabex.examination.utils.TitleFragment

class MainActivity: AbsBaseActivity() {
    companion object{
        /**
         * Extra key of the major id, read back in onCreate.
         */
        private val MAJORID = "majorId"
        fun newInstance(context: Context) =
            context.startActivity(Intent(context,
                MainActivity::class.java))

        /**
         * Starts this activity with majorId in its extras; the overload without an id starts it
         * with no extras, so mMajorId ends up 0.
         */
        fun newInstance(context: Context, majorId: Int) =
            context.startActivity(Intent(context,
                MainActivity::class.java).putExtra(MAJORID, majorId))
    }

    var mMajorId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThirdUtils.fixSoftInputLeaks(this)
        ThirdUtils.setStatusBarColor(this, resources.getColor(R.color.write))

        // Falls back to 0 when the intent has no extras; with extras but no majorId key,
        // getIntExtra returns its default of 0 as well.
        mMajorId = if (intent.extras != null) {
            intent.getIntExtra(MAJORID, 0)
        }else {
            0
        }
        val titleBody = TitleFragment().newInstance("我的题库", true, true)
        titleBody.mBackgroundDrawableId = R.color.write
        // The right icon opens 我的 (MineFragment) over the home; Back returns to it.
        titleBody.mRightDrawableId = R.drawable.touxiang
        titleBody.setItemClickListener(object : TitleFragment.OnItemClickListener {
            override fun onBack() = onBackPressed()
            override fun onConfirm() {
                supportFragmentManager.beginTransaction().replace(R.id.layout_container, MineFragment()).addToBackStack(null).commit()
            }
        })
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_title, titleBody).show(titleBody).commit()

        val childFragment = TestHomeFragment(mMajorId)

        // replace rather than add clears whatever the content container holds before the home
        // fragment is shown.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_container, childFragment).show(childFragment).commit()
    }

    override fun initTitle() {
    }

    override fun initContent() {
    }
}
