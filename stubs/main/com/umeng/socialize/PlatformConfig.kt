// Stand-in for Umeng share's platform keys (share service, not served): the keys are not used here.
package com.umeng.socialize

object PlatformConfig {
    @JvmStatic
    fun setQQZone(appId: String?, appKey: String?) {}

    @JvmStatic
    fun setWeixin(appId: String?, appSecret: String?) {}
}
