/*
 * Mutable holder for a list screen's header and data. Reading title or type before assignment
 * throws, and both lists start empty.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.module

class ItemInfo {

    lateinit var title: String
    var num = 0
    lateinit var type: String
    val mTypeList: MutableList<TypeInfo> = ArrayList()
    val mDetailsList: MutableList<DetailsInfo> = ArrayList()


}
