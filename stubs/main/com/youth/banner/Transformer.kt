// Stand-in for the Banner 1.4 library (com.youth.banner, not served): only the members this project calls.
package com.youth.banner

import androidx.viewpager.widget.ViewPager

/** Page animations for Banner.setBannerAnimation. */
object Transformer {
    /** The plain slide of a ViewPager. */
    @JvmField
    val Default: ViewPager.PageTransformer = ViewPager.PageTransformer { _, _ -> }
}
