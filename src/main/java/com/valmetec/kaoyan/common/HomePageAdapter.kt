package com.valmetec.kaoyan.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments with their tab titles.
 */
class HomePageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var mFragments = ArrayList<Fragment>()
    private var mTitles = ArrayList<String>()

    fun setData(fragments: ArrayList<Fragment>, titles: ArrayList<String>) {
        mFragments = fragments
        mTitles = titles
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = mFragments[position]

    override fun getCount(): Int = mFragments.size

    /** Each fragment its own id, so a page set anew shows its new fragment, not the one kept under the old tag. */
    override fun getItemId(position: Int): Long = System.identityHashCode(mFragments[position]).toLong()

    override fun getPageTitle(position: Int): CharSequence? = mTitles.getOrNull(position)
}
