// Stand-in for the Aliyun player base module (a video player, not served): the credential service it asks is not
// here, so every request reports an error.
package com.aliyun.player.aliyunplayerbase.net;

import android.os.Handler;
import android.os.Looper;
import com.aliyun.player.aliyunplayerbase.bean.AliyunMps;
import com.aliyun.player.aliyunplayerbase.bean.AliyunPlayAuth;
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts;

public class GetAuthInformation {
  private static final String UNAVAILABLE = "视频凭证服务不可用";

  public interface OnGetStsInfoListener {
    void onGetStsError(String errorMsg);

    void onGetStsSuccess(AliyunSts.StsBean dataBean);
  }

  public interface OnGetPlayAuthInfoListener {
    void onGetPlayAuthError(String msg);

    void onGetPlayAuthSuccess(AliyunPlayAuth.PlayAuthBean dataBean);
  }

  public interface OnGetMpsInfoListener {
    void onGetMpsError(String msg);

    void onGetMpsSuccess(AliyunMps.MpsBean dataBean);
  }

  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * No network request is sent, unlike the library's class, which asks its credential server; the
   * error reaches the listener through the main-thread handler, after this method returns.
   */
  public void getVideoPlayStsInfo(OnGetStsInfoListener listener) {
    handler.post(() -> listener.onGetStsError(UNAVAILABLE));
  }

  public void getVideoPlayLiveStsInfo(OnGetStsInfoListener listener) {
    handler.post(() -> listener.onGetStsError(UNAVAILABLE));
  }

  public void getVideoPlayAuthInfo(OnGetPlayAuthInfoListener listener) {
    handler.post(() -> listener.onGetPlayAuthError(UNAVAILABLE));
  }

  public void getVideoPlayMpsInfo(OnGetMpsInfoListener listener) {
    handler.post(() -> listener.onGetMpsError(UNAVAILABLE));
  }
}
