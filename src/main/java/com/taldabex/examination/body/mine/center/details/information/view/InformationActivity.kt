/*
 * Hosts two fragments: a TitleFragment in layout_title and an InformationFragment in
 * layout_container. The InformationFragment is paired with an InformationPresenter before it is
 * added.
 */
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
         * Starts the activity rather than returning an instance, so callers need only a Context.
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
        val titleFragment = TitleFragment().newInstance("个人中心", true, false)
        titleFragment.mBackgroundDrawableId = R.color.write
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_title, titleFragment)
            .show(titleFragment)
            .commit()
    }

    override fun initContent() {
        val fragment = InformationFragment()
        // The fragment's onResume reads its lateinit presenter, which is assigned only through
        // setPresenter. So the pairing is done here, before the transaction is committed and the
        // fragment can resume.
        InformationPresenter().Presenter(fragment)
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_container, fragment)
            .show(fragment)
            .commit()
    }

}
