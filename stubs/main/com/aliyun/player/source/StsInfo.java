// Stand-in for the Aliyun player SDK (a video player, not served): STS credentials of a live source.
package com.aliyun.player.source;

public class StsInfo {
  public String accessKeyId;
  public String accessKeySecret;
  public String securityToken;
}
