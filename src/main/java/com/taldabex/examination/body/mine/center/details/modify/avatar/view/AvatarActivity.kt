/*
 * Hosts the change-avatar screen, with a title bar fragment on top and an AvatarFragment linked to
 * an AvatarPresenter below it. The title's confirm action opens AvatarDialog as a bottom popup.
 * That popup lets the user pick a camera photo or a gallery image. Activity results and permission
 * results are passed to the content fragment before super, so initContent must already have set
 * mAvatarFragment.
 */
package com.taldabex.examination.body.mine.center.details.modify.avatar.view

import android.content.Context
import android.content.Intent

import com.lxj.xpopup.XPopup
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.modify.avatar.presenter.AvatarPresenter
import com.taldabex.examination.common.common.module.AbsBaseActivity
import com.taldabex.examination.utils.TitleFragment

class AvatarActivity : AbsBaseActivity() {
    /**
     * This is set only in initContent. The result and permission callbacks read it, and reading a
     * lateinit property before it is set throws.
     */
    private lateinit var mAvatarFragment: AvatarFragment

    companion object {
        /**
         * The Intent carries no extras, so the fragment reads the current avatar itself from
         * PreferHelper.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, AvatarActivity::class.java))
        }
    }

    override fun initTitle() {
        val fragment = TitleFragment().newInstance("修改头像", true, true)

        fragment.apply {
            mLeftDrawableId = R.mipmap.return_black
            mRightDrawableId = R.drawable.ic_check_more

            setItemClickListener(object : TitleFragment.OnItemClickListener {
                override fun onBack() {
                    onBackPressed()
                }

                override fun onConfirm() {
                    // The dialog returns nothing to this callback. Its camera and gallery choices
                    // go out only as BusUtils posts.
                    XPopup.Builder(this@AvatarActivity).asCustom(AvatarDialog(this@AvatarActivity)).show()
                }
            })
        }

        //展示标题内容
        supportFragmentManager.beginTransaction()
                .add(R.id.layout_title, fragment)
                .show(fragment)
                .commit()
    }

    override fun initContent() {
        val fragment = AvatarFragment()

        // The presenter is built around the fragment before the transaction commits, so this setup
        // runs before the fragment's lifecycle starts.
        AvatarPresenter().Presenter(fragment, this)

        supportFragmentManager.beginTransaction()
                .add(R.id.layout_container, fragment)
                .show(fragment)
                .commit()

        mAvatarFragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment returns early for the request codes it handles, but super still runs here
        // in every case.
        mAvatarFragment.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        mAvatarFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
