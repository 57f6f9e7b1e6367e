// Stand-in for the Aliyun player view module (a video player, not served): the dialog that holds the settings and
// track pickers, at the bottom of the screen.
package com.aliyun.player.alivcplayerexpand.view.choice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class AlivcShowMoreDialog extends Dialog {
  public AlivcShowMoreDialog(Context context) {
    super(context);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    if (getWindow() != null) {
      getWindow().setGravity(Gravity.BOTTOM);
      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
}
