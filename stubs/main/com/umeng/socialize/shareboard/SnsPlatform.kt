// Stand-in for Umeng share's board entry (share service, not served): the tapped entry's keyword and label.
package com.umeng.socialize.shareboard

class SnsPlatform(@JvmField val mKeyword: String, @JvmField val mShowWord: String)
