// Stand-in for the Aliyun player view module (a video player, not served): fetching STS credentials for a VOD
// video needs the VOD service, which is not here, so every fetch fails.
package com.aliyun.player.alivcplayerexpand.util;

import android.os.Handler;
import android.os.Looper;

public class VidStsUtil {
  public interface OnStsResultListener {
    void onSuccess(String vid, String akid, String akSecret, String token);

    void onFail();
  }

  public static void getVidSts(String vid, OnStsResultListener listener) {
    new Handler(Looper.getMainLooper()).post(listener::onFail);
  }
}
