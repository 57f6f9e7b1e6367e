// Stand-in for the Banner 1.4 library (com.youth.banner, not served): only the members this project calls.
package com.youth.banner.listener

/** Called with the index (in the list given to setImages) of the page that was clicked. */
fun interface OnBannerListener {
    fun OnBannerClick(position: Int)
}
