// Stand-in for the Aliyun player SDK (a video player, not served): a live stream reached with STS credentials.
package com.aliyun.player.source;

public class LiveSts {
  public String url;
  public String region;
  public String accessKeyId;
  public String accessKeySecret;
  public String securityToken;
  public String domain;
  public String app;
  public String stream;
}
