// Stand-in for the Aliyun player base module (a video player, not served): the player screen's error state.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

public enum ErrorInfo { Normal, UnConnectInternet }
