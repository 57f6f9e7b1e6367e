// Stand-in for the Aliyun player SDK (a video player, not served): a VOD video reached with a play auth.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;
import java.util.List;

public class VidAuth {
  public String vid;
  public String region;
  public String playAuth;
  public VidPlayerConfigGen playConfig;
  public List<Definition> definition;
}
