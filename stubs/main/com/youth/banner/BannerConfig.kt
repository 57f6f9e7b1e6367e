// Stand-in for the Banner 1.4 library (com.youth.banner, not served): only the members this project calls.
package com.youth.banner

/** The values HomeFragment also passes as plain numbers (setBannerStyle(1), setIndicatorGravity(6)). */
object BannerConfig {
    /** Banner style: a row of dots, one a page. */
    const val CIRCLE_INDICATOR = 1

    /** Indicator gravity: centred along the bottom. */
    const val CENTER = 6
}
