/*
 * Hosts a DetailsFragment in R.id.fl_wrong and hands it the title, count, course, paper and type
 * from the launching Intent. newInstance writes these five extras under the companion keys and
 * onCreate reads them back, so any key change has to be made in both. The values are applied to
 * the fragment on every creation, including after rotation. The fragment is added only on the
 * first creation.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivity

class DetailsActivity : BaseActivity() {

    companion object {
        private const val MNAME = "name"
        private const val MNUM = "num"
        private const val MCOURSEID = "courseId"
        private const val MPAPERID = "paperId"
        private const val MTYPE = "type"
        /**
         * Starts the activity itself rather than returning an instance. Callers must pass non-null
         * name and type, because onCreate reads them back with !!.
         */
        fun newInstance(
            context: Context,
            name: String,
            num: Int,
            courseId: String?,
            paperId: String?,
            type: String
        ) {
            val intent = Intent(context, DetailsActivity::class.java)
            intent.putExtra(MNAME, name)
            intent.putExtra(MNUM, num)
            intent.putExtra(MCOURSEID, courseId)
            intent.putExtra(MPAPERID, paperId)
            intent.putExtra(MTYPE, type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_wrong_details_list)


        // After a rotation the fragment the system rebuilt is kept and filled in again.
        val detailsFragment = supportFragmentManager.findFragmentById(R.id.fl_wrong) as DetailsFragment? ?: DetailsFragment()
        // The fragment's ItemInfo is filled in before the fragment starts, so the values are
        // already set when it builds its view.
        val itemInfo = detailsFragment.mWrongItemInfo
        itemInfo.title = intent.getStringExtra(MNAME)!!
        // A missing num extra reads as 0.
        itemInfo.num = intent.getIntExtra(MNUM, 0)
        detailsFragment.courseId = intent.getStringExtra(MCOURSEID)
        detailsFragment.paperId = intent.getStringExtra(MPAPERID)
        itemInfo.type = intent.getStringExtra(MTYPE)!!

        // Adding only when savedInstanceState is null avoids stacking a second fragment on top of
        // the one the system restored.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fl_wrong, detailsFragment).show(detailsFragment).commit()
    }

}
