/*
 * Holds one nullable image URL string for a single banner entry.
 */
package com.taldabex.examination.common.common.module

class BannerItem {

    var imgUrl: String? = null

}
