// Stand-in for the Aliyun player view module (a video player, not served): the player settings: speed, picture
// scale, looping, brightness and volume.
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.R;

/**
 * Builds a vertical settings panel in code: labelled radio groups for speed, picture scale and
 * looping, then brightness and volume bars with a range of 0..100. The constructor checks the
 * speed button whose SpeedValue matches value.speed, the scale button at the ScaleMode's ordinal
 * (aspect fit when null) and the loop button from isLoop. It sets the volume bar straight from
 * value.volume, while brightness stays at 0 until setBrightness is called.
 */
public class ShowMoreView extends LinearLayout {
  public interface OnLightSeekChangeListener {
    void onStart(SeekBar seekBar);

    void onProgress(SeekBar seekBar, int progress, boolean fromUser);

    void onStop(SeekBar seekBar);
  }

  public interface OnVoiceSeekChangeListener {
    void onStart(SeekBar seekBar);

    void onProgress(SeekBar seekBar, int progress, boolean fromUser);

    void onStop(SeekBar seekBar);
  }

  private final RadioGroup speedGroup;
  private final RadioGroup scaleGroup;
  private final RadioGroup loopGroup;
  private final SeekBar lightBar;
  private final SeekBar voiceBar;

  public ShowMoreView(Context context, AliyunShowMoreValue value) {
    super(context);
    setOrientation(VERTICAL);
    setBackgroundColor(Color.WHITE);
    setPadding(32, 16, 32, 16);
    speedGroup = group("倍速",
        new int[] {R.id.rb_speed_normal, R.id.rb_speed_onequartern, R.id.rb_speed_onehalf, R.id.rb_speed_twice},
        new String[] {"1.0X", "1.25X", "1.5X", "2.0X"});
    SpeedValue[] speeds = SpeedValue.values();
    for (int i = 0; i < speeds.length; i++) {
      if (speeds[i].getValue() == value.speed) speedGroup.check(speedGroup.getChildAt(i).getId());
    }
    scaleGroup = group("画面",
        new int[] {R.id.rb_scale_aspect_fit, R.id.rb_scale_aspect_fill, R.id.rb_scale_to_fill},
        new String[] {"适应", "填充", "拉伸"});
    IPlayer.ScaleMode scale = value.scaleMode != null ? value.scaleMode : IPlayer.ScaleMode.SCALE_ASPECT_FIT;
    scaleGroup.check(scaleGroup.getChildAt(scale.ordinal()).getId());
    loopGroup = group("循环播放", new int[] {R.id.rb_loop_open, R.id.rb_loop_close}, new String[] {"开启", "关闭"});
    loopGroup.check(value.isLoop ? R.id.rb_loop_open : R.id.rb_loop_close);
    lightBar = bar("亮度");
    voiceBar = bar("音量");
    voiceBar.setProgress(value.volume);
  }

  private RadioGroup group(String label, int[] ids, String[] texts) {
    addLabel(label);
    RadioGroup group = new RadioGroup(getContext());
    group.setOrientation(HORIZONTAL);
    for (int i = 0; i < ids.length; i++) {
      RadioButton button = new RadioButton(getContext());
      button.setId(ids[i]);
      button.setText(texts[i]);
      group.addView(button);
    }
    addView(group);
    return group;
  }

  private SeekBar bar(String label) {
    addLabel(label);
    SeekBar bar = new SeekBar(getContext());
    bar.setMax(100);
    addView(bar);
    return bar;
  }

  private void addLabel(String label) {
    TextView text = new TextView(getContext());
    text.setText(label);
    addView(text);
  }

  public void setOnSpeedCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
    speedGroup.setOnCheckedChangeListener(listener);
  }

  public void setOnScaleModeCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
    scaleGroup.setOnCheckedChangeListener(listener);
  }

  public void setOnLoopCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
    loopGroup.setOnCheckedChangeListener(listener);
  }

  /** Brightness 0..100. */
  public void setBrightness(int brightness) {
    lightBar.setProgress(brightness);
  }

  /** Volume 0..1. */
  public void setVoiceVolume(float volume) {
    voiceBar.setProgress((int) (volume * 100));
  }

  public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
    lightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onProgress(seekBar, progress, fromUser);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        listener.onStart(seekBar);
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        listener.onStop(seekBar);
      }
    });
  }

  public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
    voiceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onProgress(seekBar, progress, fromUser);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        listener.onStart(seekBar);
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        listener.onStop(seekBar);
      }
    });
  }
}
