// Stand-in for the Aliyun player base module (a video player, not served): the tip's back button was tapped.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

public interface OnTipsViewBackClickListener {
  void onBackClick();
}
