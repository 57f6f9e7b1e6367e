// Stand-in for the Aliyun short-video common utilities (player demo module, not served): the app's file folder.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import java.io.File;

public class FileUtils {
  /** The app's external files folder, or its internal one when there is no external storage. */
  public static String getDir(Context context) {
    File dir = context.getExternalFilesDir(null);
    return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
  }
}
