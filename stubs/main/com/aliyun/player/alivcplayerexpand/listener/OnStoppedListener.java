// Stand-in for the Aliyun player view module (a video player, not served): told when playback is stopped.
package com.aliyun.player.alivcplayerexpand.listener;

public interface OnStoppedListener {
  void onStop();
}
