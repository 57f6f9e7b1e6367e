// Stand-in for the Aliyun short-video common utilities (player demo module, not served): repeated-tap guard.
package com.aliyun.svideo.common.utils;

import android.os.SystemClock;

public class FastClickUtil {
  private static final long WINDOW_MS = 500;
  private static long lastClick = -WINDOW_MS;

  /** True when called again within half a second of the last call. */
  public static synchronized boolean isFastClick() {
    long now = SystemClock.uptimeMillis();
    boolean fast = now - lastClick < WINDOW_MS;
    lastClick = now;
    return fast;
  }
}
