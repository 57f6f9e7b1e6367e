// Stand-in for the Aliyun player base module (a video player, not served): media-processing credentials from the
// credential service.
package com.aliyun.player.aliyunplayerbase.bean;

public class AliyunMps {
  public static class MpsBean {
    public String regionId;
    public String authInfo;
    public String hlsUriToken;
    public AkInfo akInfo;
  }

  public static class AkInfo {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
  }
}
