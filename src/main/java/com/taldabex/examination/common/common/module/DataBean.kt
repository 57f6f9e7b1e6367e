/*
 * Holds an image, as either a resource id or a URL, together with a title and a view type.
 */
package com.taldabex.examination.common.common.module

class DataBean {

    fun DataBean(imageRes: Int, title: String?, viewType: Int) {
        this.imageRes = imageRes
        this.title = title
        this.viewType = viewType
    }

    fun DataBean(imageUrl: String, title: String?, viewType: Int) {
        this.imageUrl = imageUrl
        this.title = title
        this.viewType = viewType
    }

    /**
     * Reading this before it is assigned throws. An instance filled by the resource-id method must
     * not read it.
     */
    lateinit var imageUrl: String

    var imageRes: Int = 0

    var title: String? = null

    var viewType: Int = 0

}
