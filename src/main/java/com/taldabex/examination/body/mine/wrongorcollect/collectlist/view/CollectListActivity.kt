/*
 * Shows the user's collected questions in two swipeable tabs. The adapter creates one
 * CollectListFragment per tab, and TabLayoutMediator labels each tab by its position. The
 * fragments call back into getTitleNum to put the question total into the header they share.
 * newInstance opens the screen from any Context.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivity
import kotlinx.android.synthetic.main.activity_collect_list.*

/**
 * 收藏夹
 */
class CollectListActivity : BaseActivity() {

    companion object {
        /**
         * Starts this screen with an explicit Intent that carries no extras. The function returns
         * nothing.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, CollectListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_list)

        tv_back.setOnClickListener {
            onBackPressed()
        }
        // The adapter gets this activity's fragment manager and lifecycle, so the page fragments
        // are attached to this activity and restored along with it.
        vp_layout.adapter = ViewPager(supportFragmentManager, lifecycle)

        // The labels must follow the order in createFragment: position 0 is the "major" (by
        // course) list and position 1 is the "time" list. The adapter has to be set before
        // attach() is called.
        TabLayoutMediator(tl_layout, vp_layout, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "按课程分类"
                }
                1 -> {
                    tab.text = "按时间排序"
                }
            }
        }).attach()



    }

    // Both tab fragments write to the same tv_num, so the latest call sets the text. For example,
    // num 12 shows "共12题".
    fun getTitleNum(num: Int) {
        tv_num.text = "共${num}题"
    }

    inner class ViewPager(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * Any position other than 0 gets "time". The type goes in the arguments, which a fragment
         * the system rebuilds (after a rotation) gets back; the fragment reads it in onCreate.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    CollectListFragment().apply {
                        arguments = Bundle().apply { putString("type", "major") }
                    }
                }
                else -> {
                    CollectListFragment().apply {
                        arguments = Bundle().apply { putString("type", "time") }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Fixed at two pages, one for each tab label set in onCreate.
            return 2
        }

    }
}
