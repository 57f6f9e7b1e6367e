// Stand-in for the Aliyun player base module (a video player, not served): small (in the page) or full screen.
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode { Small, Full }
