// Stand-in for the Aliyun player SDK (a video player, not served): a media-processing video and its credentials.
package com.aliyun.player.source;

import com.aliyun.player.VidPlayerConfigGen;
import java.util.List;

public class VidMps {
  public String mediaId;
  public String region;
  public String accessKeyId;
  public String accessKeySecret;
  public String securityToken;
  public String authInfo;
  public String hlsUriToken;
  public VidPlayerConfigGen playConfig;
  public List<Definition> definition;
}
