// Stand-in for the Aliyun player base module (a video player, not served): screen size.
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class ScreenUtils {
  /** The screen width in pixels. */
  public static int getWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
