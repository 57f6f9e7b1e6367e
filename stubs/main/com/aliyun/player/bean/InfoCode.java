// Stand-in for the Aliyun player SDK (a video player, not served): the kinds of info the player reports.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, CacheSuccess, CacheError, SwitchToSoftwareVideoDecoder }
