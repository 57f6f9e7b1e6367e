// Stand-in for the Aliyun player view module (a video player, not served): the control bar under the picture:
// play / pause / replay, position, seek bar, duration, settings and full-screen buttons.
package com.aliyun.player.alivcplayerexpand.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.aliyun.player.nativeclass.TrackInfo;
import java.util.List;
import java.util.Locale;

/**
 * Builds a control bar in code from text buttons and a seek bar, showing times as mm:ss from
 * milliseconds. Play, screen-mode and seek taps go to OnControlListener and the "更多" tap goes to
 * OnShowMoreClickListener; each is ignored while its listener is null. A seek is reported only
 * when the thumb is released, in the same milliseconds that setDuration set as the bar's max.
 */
public class ControlView extends LinearLayout {
  public interface OnShowMoreClickListener {
    void showMore();
  }

  public interface OnTrackInfoClickListener {
    void onSubtitleClick(List<TrackInfo> subtitleTrackInfoList);

    void onAudioClick(List<TrackInfo> audioTrackInfoList);

    void onBitrateClick(List<TrackInfo> bitrateTrackInfoList);

    void onDefinitionClick(List<TrackInfo> definitionTrackInfoList);
  }

  /** What the player does for the bar's own buttons. */
  public interface OnControlListener {
    void onPlayClick();

    void onSeek(int positionMs);

    void onScreenModeClick();
  }

  private final TextView playButton;
  private final TextView positionText;
  private final SeekBar seekBar;
  private final TextView durationText;
  private final TextView screenButton;
  private OnShowMoreClickListener showMoreListener;
  private OnControlListener controlListener;

  public ControlView(Context context) {
    super(context);
    setGravity(Gravity.CENTER_VERTICAL);
    setBackgroundColor(0x99000000);
    playButton = text("播放");
    playButton.setOnClickListener(v -> {
      if (controlListener != null) controlListener.onPlayClick();
    });
    positionText = text(format(0));
    seekBar = new SeekBar(context);
    addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {}

      @Override public void onStartTrackingTouch(SeekBar bar) {}

      @Override public void onStopTrackingTouch(SeekBar bar) {
        if (controlListener != null) controlListener.onSeek(bar.getProgress());
      }
    });
    durationText = text(format(0));
    text("更多").setOnClickListener(v -> {
      if (showMoreListener != null) showMoreListener.showMore();
    });
    screenButton = text("全屏");
    screenButton.setOnClickListener(v -> {
      if (controlListener != null) controlListener.onScreenModeClick();
    });
  }

  private TextView text(String value) {
    TextView view = new TextView(getContext());
    view.setText(value);
    view.setTextColor(Color.WHITE);
    view.setPadding(16, 16, 16, 16);
    addView(view);
    return view;
  }

  private static String format(int ms) {
    int s = ms / 1000;
    return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
  }

  /** Shows the playback position in ms. */
  public void setVideoPosition(int position) {
    positionText.setText(format(position));
    seekBar.setProgress(position);
  }

  public void setDuration(int duration) {
    durationText.setText(format(duration));
    seekBar.setMax(duration);
  }

  public void setPlayButtonText(String text) {
    playButton.setText(text);
  }

  public void setScreenModeText(String text) {
    screenButton.setText(text);
  }

  public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
    showMoreListener = listener;
  }

  public void setOnControlListener(OnControlListener listener) {
    controlListener = listener;
  }
}
