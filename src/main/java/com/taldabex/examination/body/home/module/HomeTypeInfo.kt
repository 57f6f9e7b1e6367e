/*
 * Wraps a read-only list of type items under the name mSecondType.
 */
package com.taldabex.examination.body.home.module

data class HomeTypeInfo(
    val mSecondType: List<HomeTypeItem>
)
