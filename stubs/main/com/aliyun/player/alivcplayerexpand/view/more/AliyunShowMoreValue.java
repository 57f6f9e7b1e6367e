// Stand-in for the Aliyun player view module (a video player, not served): the values the settings view starts from.
package com.aliyun.player.alivcplayerexpand.view.more;

import com.aliyun.player.IPlayer;

public class AliyunShowMoreValue {
  public float speed = 1f;
  public int volume;
  public IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
  public boolean isLoop;
}
