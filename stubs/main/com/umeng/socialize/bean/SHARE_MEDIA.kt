// Stand-in for Umeng share's platforms (share service, not served), with the names the share board shows.
package com.umeng.socialize.bean

enum class SHARE_MEDIA(val showWord: String) {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), QZONE("QQ空间")
}
