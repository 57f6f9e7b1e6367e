// Stand-in for Umeng share's board listener (share service, not served): told which platform was tapped.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
  void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
