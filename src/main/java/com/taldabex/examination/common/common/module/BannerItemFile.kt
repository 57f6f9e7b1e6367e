/*
 * Holds one integer banner image value, set directly or through the same-named member method.
 */
package com.taldabex.examination.common.common.module

class BannerItemFile {

    fun BannerItemFile(imageRes: Int) {
        this.imgUrl = imageRes
    }

    var imgUrl: Int = 0
}
