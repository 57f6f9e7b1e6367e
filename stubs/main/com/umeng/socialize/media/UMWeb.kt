// Stand-in for Umeng share's web page (share service, not served): the link, its title and description.
package com.umeng.socialize.media

class UMWeb(val url: String) {
    var title: String? = null
    var description: String? = null
    /** The system share sheet that stands in for the platforms takes text only, so the thumbnail is not sent. */
    fun setThumb(image: UMImage) {}
}
