// Stand-in for the Aliyun player SDK (a video player, not served): a VOD video reached with STS credentials.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;
import java.util.List;

public class VidSts {
  public String vid;
  public String region;
  public String accessKeyId;
  public String accessKeySecret;
  public String securityToken;
  public VidPlayerConfigGen playConfig;
  public List<Definition> definition;
}
