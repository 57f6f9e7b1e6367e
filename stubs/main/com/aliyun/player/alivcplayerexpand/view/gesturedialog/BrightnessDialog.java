// Stand-in for the Aliyun player view module (a video player, not served): reads the screen brightness.
package com.aliyun.player.alivcplayerexpand.view.gesturedialog;

import android.app.Activity;
import android.provider.Settings;

public class BrightnessDialog {
  /** The activity window's brightness 0..100; the system setting when the window follows it. */
  public static int getActivityBrightness(Activity activity) {
    if (activity == null) return 0;
    float window = activity.getWindow().getAttributes().screenBrightness;
    if (window >= 0) return (int) (window * 100);
    int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    return system * 100 / 255;
  }
}
