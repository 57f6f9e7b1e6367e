// Stand-in for the Banner 1.4 library (com.youth.banner, not served): only the members this project calls.
package com.youth.banner

/** The banner style and indicator gravity values that HomeFragment and AllCourseFragment pass. */
object BannerConfig {
    /** Banner style: a row of dots, one a page. */
    const val CIRCLE_INDICATOR = 1

    /** Indicator gravity: centred along the bottom. */
    const val CENTER = 6
}
