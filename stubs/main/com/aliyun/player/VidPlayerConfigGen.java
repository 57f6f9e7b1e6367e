// Stand-in for the Aliyun player SDK (a video player, not served): play settings of a VOD source.
package com.aliyun.player;

public class VidPlayerConfigGen {
  /** Seconds that may be watched as a preview; 0 is the whole video. */
  public int previewTime;
}
