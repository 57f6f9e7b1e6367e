// Stand-in for the Aliyun player view module (a video player, not served): a list of a source's tracks of one kind
// (subtitles, audio, bitrates with an "auto" choice, or definitions); picking one tells the matching listener.
package com.aliyun.player.alivcplayerexpand.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.aliyun.player.alivcplayerexpand.R;
import com.aliyun.player.nativeclass.TrackInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists one kind of track as radio buttons and reports the checked one to the listener for its
 * track type. When the first track is a video track, an extra "自动" button leads the list, so
 * positions shift by one between buttons and tracks; checking it sends a null track to the bitrate
 * listener. setTrackInfoLists clears and rebuilds the list.
 */
public class TrackInfoView extends LinearLayout {
  public interface OnSubtitleChangedListener {
    void onSubtitleChanged(TrackInfo selectTrackInfo);

    void onSubtitleCancel();
  }

  public interface OnAudioChangedListener {
    void onAudioChanged(TrackInfo info);
  }

  public interface OnBitrateChangedListener {
    void onBitrateChanged(TrackInfo info, int checkedId);
  }

  public interface OnDefinitionChangedListrener {
    void onDefinitionChanged(TrackInfo info);
  }

  private final RadioGroup group;
  private final List<TrackInfo> tracks = new ArrayList<>();
  private OnSubtitleChangedListener subtitleListener;
  private OnAudioChangedListener audioListener;
  private OnBitrateChangedListener bitrateListener;
  private OnDefinitionChangedListrener definitionListener;

  public TrackInfoView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setBackgroundColor(Color.WHITE);
    group = new RadioGroup(context);
    addView(group);
    group.setOnCheckedChangeListener((g, checkedId) -> {
      if (checkedId == View.NO_ID) return;
      if (checkedId == R.id.auto_bitrate) {
        if (bitrateListener != null) bitrateListener.onBitrateChanged(null, checkedId);
        return;
      }
      TrackInfo track = tracks.get(g.indexOfChild(g.findViewById(checkedId)) - autoOffset());
      switch (track.getType()) {
        case TYPE_SUBTITLE:
          if (subtitleListener != null) subtitleListener.onSubtitleChanged(track);
          break;
        case TYPE_AUDIO:
          if (audioListener != null) audioListener.onAudioChanged(track);
          break;
        case TYPE_VIDEO:
          if (bitrateListener != null) bitrateListener.onBitrateChanged(track, checkedId);
          break;
        case TYPE_VOD:
          if (definitionListener != null) definitionListener.onDefinitionChanged(track);
          break;
      }
    });
  }

  private int autoOffset() {
    return group.findViewById(R.id.auto_bitrate) != null ? 1 : 0;
  }

  public void setTrackInfoLists(List<TrackInfo> list) {
    group.removeAllViews();
    tracks.clear();
    if (list == null) return;
    tracks.addAll(list);
    if (!list.isEmpty() && list.get(0).getType() == TrackInfo.Type.TYPE_VIDEO) {
      RadioButton auto = new RadioButton(getContext());
      auto.setId(R.id.auto_bitrate);
      auto.setText("自动");
      group.addView(auto);
    }
    for (TrackInfo track : list) {
      RadioButton button = new RadioButton(getContext());
      button.setId(View.generateViewId());
      button.setText(track.getDescription());
      group.addView(button);
    }
  }

  public void setCurrentTrackInfo(TrackInfo current) {
    int index = tracks.indexOf(current);
    if (index >= 0) group.check(group.getChildAt(index + autoOffset()).getId());
  }

  public void setOnSubtitleChangedListener(OnSubtitleChangedListener listener) {
    subtitleListener = listener;
  }

  public void setOnAudioChangedListener(OnAudioChangedListener listener) {
    audioListener = listener;
  }

  public void setOnBitrateChangedListener(OnBitrateChangedListener listener) {
    bitrateListener = listener;
  }

  public void setOnDefinitionChangedListener(OnDefinitionChangedListrener listener) {
    definitionListener = listener;
  }
}
