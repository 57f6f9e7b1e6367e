// Stand-in for the Aliyun player SDK (a video player, not served): cache settings (the stand-in caches nothing).
package com.aliyun.player.nativeclass;

public class CacheConfig {
  public boolean mEnable;
  public String mDir;
  public int mMaxDurationS;
  public int mMaxSizeMB;
}
