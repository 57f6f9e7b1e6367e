// Stand-in for the Aliyun player SDK's log (a video player, not served): writes to the Android log.
package com.aliyun.utils;

import android.util.Log;

public class VcPlayerLog {
  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }
}
