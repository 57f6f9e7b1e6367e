// Stand-in for the Aliyun player base module (a video player, not served): the tip over the player that shows an
// error with a retry and a back button.
package com.aliyun.player.aliyunplayerbase.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipsView extends LinearLayout {
  public interface OnTipClickListener {
    void onStopPlay();

    void onContinuePlay();

    void onRetryPlay(int errorCode);

    void onReplay();

    void onRefreshSts();

    void onWait();

    void onExit();
  }

  private final TextView message;
  private int errorCode;
  private OnTipClickListener tipClickListener;
  private OnTipsViewBackClickListener backClickListener;

  public TipsView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    setBackgroundColor(0xCC000000);
    message = new TextView(context);
    message.setTextColor(Color.WHITE);
    addView(message);
    Button retry = new Button(context);
    retry.setText("重试");
    retry.setOnClickListener(v -> {
      hide();
      if (tipClickListener != null) tipClickListener.onRetryPlay(errorCode);
    });
    addView(retry);
    Button back = new Button(context);
    back.setText("返回");
    back.setOnClickListener(v -> {
      if (backClickListener != null) backClickListener.onBackClick();
      else if (tipClickListener != null) tipClickListener.onExit();
    });
    addView(back);
    setVisibility(GONE);
  }

  /**
   * Only the error tip exists in this stub, while the library's view also shows other tips; so of
   * the OnTipClickListener methods, this stub only ever calls onRetryPlay and onExit.
   */
  public void showError(int errorCode, String msg) {
    this.errorCode = errorCode;
    message.setText(msg);
    setVisibility(VISIBLE);
  }

  public void hide() {
    setVisibility(GONE);
  }

  public void setOnTipClickListener(OnTipClickListener listener) {
    tipClickListener = listener;
  }

  public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener listener) {
    backClickListener = listener;
  }
}
