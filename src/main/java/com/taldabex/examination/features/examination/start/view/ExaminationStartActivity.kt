/*
 * Shows the start screen for one exam paper. A caller packs an ExaminationListItem into a Bundle
 * and launches this screen through newInstance, which nests that Bundle in the Intent under the
 * BUNDLE key. initContent unwraps the Bundle, hands the item to an ExaminationStartFragment and
 * adds that fragment to the container. initTitle adds a TitleFragment above it.
 */
package com.taldabex.examination.features.examination.start.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.AbsBaseActivity
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.utils.TitleFragment

class ExaminationStartActivity : AbsBaseActivity() {
    override fun initTitle() {
        val fragment = TitleFragment().newInstance("试卷", true, false)
        supportFragmentManager.beginTransaction().add(R.id.layout_title, fragment)
            .show(fragment)
            .commit()
    }

    override fun initContent() {
        val startFragment = ExaminationStartFragment()
        val bundle = intent.getBundleExtra(BUNDLE)
        // The Bundle must hold a Serializable under "ExaminationListItem". If the Bundle or that
        // entry is absent, the cast of null to a non-null type throws.
        startFragment.mExaminationListItem =
            bundle?.getSerializable("ExaminationListItem") as ExaminationListItem

        supportFragmentManager.beginTransaction()
            .add(R.id.layout_container, startFragment)
            .show(startFragment)
            .commit()
    }

    companion object {
        private const val BUNDLE = "bundle"
        fun newInstance(context: Context, bundle: Bundle) {
            context.startActivity(
                Intent(context, ExaminationStartActivity::class.java)
                    .putExtra(BUNDLE, bundle)
            )
        }
    }
}
