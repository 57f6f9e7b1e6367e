/*
 * Hosts the personal-details screen. A title bar fragment goes into layout_title, and a
 * PersonalFragment wired to a new PersonalPresenter goes into layout_container.
 */
package com.taldabex.examination.body.mine.center.details.personal.view

import android.content.Context
import android.content.Intent

import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.personal.presenter.PersonalPresenter
import com.taldabex.examination.common.common.module.AbsBaseActivity
import com.taldabex.examination.utils.TitleFragment

class PersonalActivity : AbsBaseActivity() {

    override fun initTitle() {
        val fragment: TitleFragment = TitleFragment().newInstance(
            "个人资料",
            true,
            false
        )
        fragment.mLeftDrawableId = R.mipmap.return_black
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_title, fragment)
            .show(fragment)
            .commit()
    }

    override fun initContent() {
        val fragment = PersonalFragment()
        // Wiring happens before the fragment is added, so setPresenter has already run before the
        // user can tap submit.
        PersonalPresenter().Presenter(fragment)
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_container, fragment)
            .show(fragment)
            .commit()
    }

    companion object {
        /**
         * Starts the activity from the given context and returns nothing.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, PersonalActivity::class.java)
            context.startActivity(intent)
        }
    }
}
