// Stand-in for the Aliyun player base module (a video player, not served): STS credentials from the credential service.
package com.aliyun.player.aliyunplayerbase.bean;

public class AliyunSts {
  public static class StsBean {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
  }
}
