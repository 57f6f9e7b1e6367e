// Stand-in for the Aliyun player SDK's IPlayer (a video player, not served): the listener types and modes the
// player view reports and takes.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;

public interface IPlayer {
  interface OnPreparedListener {
    void onPrepared();
  }

  interface OnCompletionListener {
    void onCompletion();
  }

  interface OnRenderingStartListener {
    void onRenderingStart();
  }

  interface OnTrackChangedListener {
    void onChangedSuccess(TrackInfo trackInfo);

    void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
  }

  interface OnSeekCompleteListener {
    void onSeekComplete();
  }

  interface OnErrorListener {
    void onError(ErrorInfo errorInfo);
  }

  interface OnInfoListener {
    void onInfo(InfoBean infoBean);
  }

  interface OnSeiDataListener {
    void onSeiData(int type, byte[] data);
  }

  interface OnVerifyStsCallback {
    StsStatus onVerifySts(StsInfo info);
  }

  enum StsStatus { Valid, Pending }

  enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

  /**
   * Only the unmirrored value here, unlike the Aliyun player SDK, which also offers horizontal and
   * vertical mirroring.
   */
  enum MirrorMode { MIRROR_MODE_NONE }

  enum RotateMode { ROTATE_0 }
}
