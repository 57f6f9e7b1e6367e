package com.taldabex.examination.body.mine.center.details.information.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.information.presenter.InformationPresenter
import com.taldabex.examination.common.common.module.AbsBaseActivity
import com.taldabex.examination.utils.ThirdUtils
import com.taldabex.examination.utils.TitleFragment

class InformationActivity: AbsBaseActivity() {

    companion object {
        /**
         * Starts the activity directly instead of returning an instance; the caller supplies the
         * context used to launch it.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, InformationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThirdUtils.fixSoftInputLeaks(this)
    }

    override fun initTitle() {
        // After a rotation the fragments the system rebuilt are kept, not added again.
        val titleFragment = supportFragmentManager.findFragmentById(R.id.layout_title) as TitleFragment?
            ?: TitleFragment().newInstance("个人中心", true, false)
        titleFragment.mBackgroundDrawableId = R.color.write
        if (!titleFragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.layout_title, titleFragment)
            .show(titleFragment)
            .commit()
    }

    override fun initContent() {
        val fragment = supportFragmentManager.findFragmentById(R.id.layout_container) as InformationFragment?
            ?: InformationFragment()
        // Must run before the fragment resumes, a rebuilt one too: InformationFragment.onResume
        // calls mPresenter.getUserInfo() on a lateinit field.
        InformationPresenter().Presenter(fragment)
        if (!fragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.layout_container, fragment)
            .show(fragment)
            .commit()
    }

}
