// Stand-in for the Aliyun player SDK (a video player, not served): what the player knows of its source.
package com.aliyun.player.nativeclass;

public class MediaInfo {
  private final String videoId;

  public MediaInfo(String videoId) {
    this.videoId = videoId;
  }

  /** The VOD video id; null for a URL source. */
  public String getVideoId() {
    return videoId;
  }
}
