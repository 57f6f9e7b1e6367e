/*
 * Pairs fragments and labels by index. The count comes from fragments, and a position with no
 * label gets a null title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
 * resumed; the others stay at most started.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valmetec.kaoyan.module.ui.home.bean.HomeCategoryLabelBean

/**
 * The home category pages, one per label; a page's title is its label's mainTitle.
 */
class HomeCategoryPagerAdapter(
    private val fragments: ArrayList<Fragment>,
    private val labels: ArrayList<HomeCategoryLabelBean.HomeCategoryLabelBeanItem>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = labels.getOrNull(position)?.mainTitle
}
