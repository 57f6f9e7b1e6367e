/*
 * Shows the wrong-question lists as two swipeable tabs, each page a WrongListFragment. A
 * ViewPager2 gets its pages from the inner FragmentStateAdapter, and TabLayoutMediator names each
 * tab by the same position index. Position 0 is the "course" fragment and position 1 is the
 * "paper" fragment. newInstance is the way to open the screen from any Context.
 */
package com.taldabex.examination.body.mine.wrongorcollect.wronglist.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivity

class WrongListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wrong_list)

        findViewById<TextView>(R.id.tv_back).setOnClickListener { onBackPressed() }

        val vpLayout = findViewById<ViewPager2>(R.id.vp_layout)
        vpLayout.adapter = ViewPager(supportFragmentManager, lifecycle)

        val tlLayout = findViewById<TabLayout>(R.id.tl_layout)
        // The labels follow the adapter's positions, so tab 0 titles the "course" page and tab 1
        // the "paper" page; reorder both together or titles and contents swap.
        TabLayoutMediator(tlLayout, vpLayout) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "按课程分类"
                }
                1 -> {
                    tab.text = "按试卷分类"
                }
            }
        }.attach()

    }

    inner class ViewPager(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Any position other than 0 gets a "paper" fragment; getItemCount keeps positions
                // to 0 and 1.
                0 -> WrongListFragment().apply { mType = "course" }
                else -> WrongListFragment().apply { mType = "paper" }
            }
        }

        override fun getItemCount(): Int = 2
    }

    companion object {
        /**
         * Builds an explicit Intent with no extras, so the screen always opens with both tabs and
         * no preselected page.
         */
        fun newInstance(context: Context) {
            val intent = Intent(context, WrongListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
