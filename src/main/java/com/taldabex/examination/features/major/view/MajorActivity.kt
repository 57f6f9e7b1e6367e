/*
 * Hosts the major-selection screen. It reads a title and a display mode from its launch intent and
 * asks the presenter for the major hierarchy. Once the data arrives it mounts a MajorFragment. On
 * submit it sends the fragment's selected majorId to the presenter, and when the presenter calls
 * back it opens MainActivity.
 */
package com.taldabex.examination.features.major.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.BarUtils
import com.taldabex.examination.R
import com.taldabex.examination.body.MainActivity
import com.taldabex.examination.features.major.module.TopMajorItem
import com.taldabex.examination.features.major.presenter.MajorContract
import com.taldabex.examination.features.major.presenter.MajorPresenter
import com.taldabex.examination.utils.ThirdUtils
import kotlinx.android.synthetic.main.activity_change_major.*

class MajorActivity : AppCompatActivity(), MajorContract.View {
    companion object {
        private const val TITLE = "title"
        private const val STATUS = "status"

        /**
         * Launch helper. Status picks the title-bar mode in onCreate: 0 hides both title icons,
         * and 1 turns the confirm icon into a close button.
         */
        fun newInstance(context: Context, title: String, status: Int) = context.startActivity(
                Intent(context, MajorActivity::class.java)
                        .putExtra(TITLE, title)
                        .putExtra(STATUS, status)
        )
    }

    private lateinit var mPresenter: MajorContract.Presenter
    private val mList = mutableListOf<TopMajorItem>()
    private lateinit var title: String
    private var status: Int = 0

    // Created once with the activity; showThreeInquire hands it the list and adds it to
    // layout_container.
    private var mMajorFragment = MajorFragment()

    init {
        // mPresenter is lateinit and is assigned only in setPresenter, so the presenter must have
        // called it before onCreate reaches the click listener and getThreeInquire.
        MajorPresenter().Presenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_major)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        // Pushes the title bar below the transparent status bar, which would otherwise overlap it.
        BarUtils.addMarginTopEqualStatusBarHeight(fl_title)

        title = intent.getStringExtra(TITLE)
        status = intent.getIntExtra(STATUS, 0)

        // Any status other than 0 or 1 leaves the title text and icons as the layout defines them.
        when (status) {
            0 -> {
                text_title.text = title
                image_title_back.visibility = View.GONE
                image_title_confirm.visibility = View.GONE
            }
            1 -> {
                text_title.text = title
                image_title_back.visibility = View.GONE
                image_title_confirm.apply {
                    setImageResource(R.mipmap.error)
                    setOnClickListener { onBackPressed() }
                }
            }
        }

        bt_submit.setOnClickListener {
            // majorId is read when the button is clicked, so it reflects the fragment's latest
            // selection. It is 0 if no major is highlighted.
            mPresenter.getUpdateInformation(mMajorFragment.majorId)
        }
        // The result comes back through showThreeInquire or showError.
        mPresenter.getThreeInquire()
    }


    override fun showThreeInquire(mList: List<TopMajorItem>) {
        // An empty result adds no fragment, so submit then sends the fragment's default majorId of
        // 0.
        if (mList.isNotEmpty()) {
            this.mList.clear()
            this.mList.addAll(mList)
            // The fragment gets this same list object and must receive it before the commit, so
            // that its onCreate can choose the default majorId from it.
            this.mMajorFragment.mList = this.mList
            supportFragmentManager.beginTransaction().add(R.id.layout_container, this.mMajorFragment).show(this.mMajorFragment).commit()
        }
    }

    override fun showUpdateInformation() {
        startActivity(
                Intent(this, MainActivity::class.java)
        )
    }

    override fun showError(errorCode: Int, error: String) {
        ThirdUtils.showError(this, errorCode, error)
    }

    override fun setPresenter(presenter: MajorContract.Presenter) {
        mPresenter = presenter
    }
}
