// Stand-in for the Aliyun player view module (a video player, not served): reads an STS expiry time.
package com.aliyun.player.alivcplayerexpand.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormater {
  /** Seconds since the epoch of a "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC) time; 0 when it is empty or unreadable. */
  public static long getExpirationInGMTFormat(String expiration) {
    if (expiration == null || expiration.isEmpty()) return 0;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    try {
      return format.parse(expiration).getTime() / 1000;
    } catch (ParseException e) {
      return 0;
    }
  }
}
