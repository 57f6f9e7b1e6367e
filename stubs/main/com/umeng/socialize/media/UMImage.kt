// Stand-in for Umeng share's image (share service, not served): a drawable resource to share.
package com.umeng.socialize.media

import android.content.Context

class UMImage(context: Context, resId: Int)
