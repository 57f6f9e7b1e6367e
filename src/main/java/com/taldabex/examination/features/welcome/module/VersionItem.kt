/*
 * Version record from the server; only summary may be null.
 */
package com.taldabex.examination.features.welcome.module

data class VersionItem(
    val id:String,
    val forceUpdate:String,
    val version:String,
    val updateTime:String,
    val summary:String?,
    val downLoadUrl:String
)
