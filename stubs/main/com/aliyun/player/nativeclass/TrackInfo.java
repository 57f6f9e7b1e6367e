// Stand-in for the Aliyun player SDK (a video player, not served): one track of a source (quality, audio, subtitle).
package com.aliyun.player.nativeclass;

public class TrackInfo {
  public enum Type { TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD }

  private final Type type;
  private final String description;

  public TrackInfo(Type type, String description) {
    this.type = type;
    this.description = description;
  }

  public Type getType() {
    return type;
  }

  public String getDescription() {
    return description;
  }
}
