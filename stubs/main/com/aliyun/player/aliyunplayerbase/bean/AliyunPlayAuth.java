// Stand-in for the Aliyun player base module (a video player, not served): a play auth from the credential service.
package com.aliyun.player.aliyunplayerbase.bean;

public class AliyunPlayAuth {
  public static class PlayAuthBean {
    public String playAuth;
  }
}
