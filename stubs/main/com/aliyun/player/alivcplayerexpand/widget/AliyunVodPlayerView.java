// Stand-in for the Aliyun player view (a video player and its renderer, not served). It decodes and draws nothing:
// a URL source is "played" by a clock. It reports what the code listens for: prepared, first frame, the position
// (InfoCode.CurrentPosition, in ms) while playing, seeks, completion, the play / pause button's new state
// (3 started, 4 paused), network loss and return, and full-screen changes. VOD sources (vid + credentials) need the
// VOD service, which is not here: they show an error tip.
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener;
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidMps;
import com.aliyun.player.source.VidSts;

public class AliyunVodPlayerView extends RelativeLayout {
  public interface NetConnectedListener {
    void onReNetConnected(boolean isReconnect);

    void onNetUnConnected();
  }

  public interface OnOrientationChangeListener {
    void orientationChange(boolean from, AliyunScreenMode currentMode);
  }

  public interface OnTimeExpiredErrorListener {
    void onTimeExpiredError();
  }

  public interface OnPlayStateBtnClickListener {
    void onPlayBtnClick(int playerState);
  }

  public interface OnSeekStartListener {
    void onSeekStart(int position);
  }

  public interface OnFinishListener {
    void onFinishClick();
  }

  public interface OnScreenBrightnessListener {
    void onScreenBrightness(int brightness);
  }

  public static final int STATE_IDLE = 0;
  public static final int STATE_PREPARED = 2;
  public static final int STATE_STARTED = 3;
  public static final int STATE_PAUSED = 4;
  public static final int STATE_STOPPED = 5;
  public static final int STATE_COMPLETION = 6;
  /** Nothing is decoded, so the length of a URL source is not known: each plays for this long. */
  public static final int NOMINAL_DURATION_MS = 60_000;
  private static final int TICK_MS = 250;
  private static final int NO_VOD_SERVICE = -1;

  public final ControlView mControlView;
  private final TipsView tipsView;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable tick = this::tick;
  private final PlayerConfig playerConfig = new PlayerConfig();
  private String sourceUri;
  private String videoId;
  private int state = STATE_IDLE;
  private boolean autoPlay;
  private boolean pausedByStop;
  private boolean firstFrameShown;
  private int duration;
  private int position;
  private float speed = 1f;
  private float volume = 1f;
  private boolean loop;
  private IPlayer.ScaleMode scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
  private int screenBrightness;
  private AliyunScreenMode screenMode = AliyunScreenMode.Small;
  private ConnectivityManager.NetworkCallback networkCallback;

  private IPlayer.OnPreparedListener preparedListener;
  private IPlayer.OnCompletionListener completionListener;
  private IPlayer.OnRenderingStartListener renderingStartListener;
  private IPlayer.OnTrackChangedListener trackChangedListener;
  private IPlayer.OnSeekCompleteListener seekCompleteListener;
  private IPlayer.OnInfoListener infoListener;
  private NetConnectedListener netConnectedListener;
  private OnOrientationChangeListener orientationChangeListener;
  private OnPlayStateBtnClickListener playStateBtnClickListener;
  private OnSeekStartListener seekStartListener;

  public AliyunVodPlayerView(Context context) {
    this(context, null);
  }

  public AliyunVodPlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundColor(Color.BLACK);
    mControlView = new ControlView(context);
    LayoutParams bar = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    bar.addRule(ALIGN_PARENT_BOTTOM);
    addView(mControlView, bar);
    mControlView.setOnControlListener(new ControlView.OnControlListener() {
      @Override public void onPlayClick() {
        switchPlayState();
      }

      @Override public void onSeek(int positionMs) {
        seekTo(positionMs);
      }

      @Override public void onScreenModeClick() {
        switchScreenMode();
      }
    });
    tipsView = new TipsView(context);
    addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  // ---- sources and playback

  /** Whether the source is a video; the stand-in plays every source alike. */
  public void setVideo(boolean isVideo) {}

  public void setLocalSource(UrlSource source) {
    videoId = null;
    load(source == null ? null : source.getUri());
  }

  public void setVidSts(VidSts source) {
    playVod(source == null ? null : source.vid);
  }

  public void setAuthInfo(VidAuth source) {
    playVod(source == null ? null : source.vid);
  }

  public void setVidMps(VidMps source) {
    playVod(source == null ? null : source.mediaId);
  }

  private void playVod(String vid) {
    handler.removeCallbacks(tick);
    sourceUri = null;
    videoId = vid;
    state = STATE_STOPPED;
    showErrorTipView(NO_VOD_SERVICE, "-1", "点播服务不可用，无法播放该视频");
  }

  private void load(String uri) {
    handler.removeCallbacks(tick);
    tipsView.hide();
    sourceUri = uri;
    state = STATE_IDLE;
    position = 0;
    firstFrameShown = false;
    mControlView.setPlayButtonText("播放");
    mControlView.setVideoPosition(0);
    if (uri != null && !uri.isEmpty()) handler.post(this::prepare);
  }

  private void prepare() {
    if (state != STATE_IDLE || sourceUri == null) return;
    state = STATE_PREPARED;
    duration = NOMINAL_DURATION_MS;
    mControlView.setDuration(duration);
    if (preparedListener != null) preparedListener.onPrepared();
    if (autoPlay) start();
  }

  private void start() {
    state = STATE_STARTED;
    pausedByStop = false;
    mControlView.setPlayButtonText("暂停");
    if (!firstFrameShown) {
      firstFrameShown = true;
      if (renderingStartListener != null) renderingStartListener.onRenderingStart();
    }
    handler.removeCallbacks(tick);
    handler.postDelayed(tick, TICK_MS);
  }

  private void pause() {
    if (state != STATE_STARTED) return;
    state = STATE_PAUSED;
    handler.removeCallbacks(tick);
    mControlView.setPlayButtonText("播放");
  }

  private void tick() {
    if (state != STATE_STARTED) return;
    position = Math.min(duration, position + (int) (TICK_MS * speed));
    reportPosition();
    if (position >= duration) {
      if (loop) {
        position = 0;
      } else {
        state = STATE_COMPLETION;
        mControlView.setPlayButtonText("重播");
        if (completionListener != null) completionListener.onCompletion();
        return;
      }
    }
    handler.postDelayed(tick, TICK_MS);
  }

  private void reportPosition() {
    mControlView.setVideoPosition(position);
    if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position, null));
  }

  /** The play / pause button: pauses, resumes or replays, then reports the new state. */
  private void switchPlayState() {
    if (state == STATE_STARTED) pause();
    else if (state == STATE_COMPLETION) rePlay();
    else if (state == STATE_PREPARED || state == STATE_PAUSED) start();
    else return;
    if (playStateBtnClickListener != null) playStateBtnClickListener.onPlayBtnClick(state);
  }

  /**
   * Seek start, the new position and seek completion are all reported within this one call in the
   * stub, whereas a real player seeks asynchronously and reports completion later.
   */
  public void seekTo(int position) {
    if (seekStartListener != null) seekStartListener.onSeekStart(position);
    this.position = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
    reportPosition();
    if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
  }

  public void rePlay() {
    if (sourceUri == null || state == STATE_IDLE) return;
    tipsView.hide();
    position = 0;
    reportPosition();
    start();
  }

  public void showReplay() {
    mControlView.setPlayButtonText("重播");
  }

  public void reTry() {
    if (sourceUri == null) return;
    int at = position;
    load(sourceUri);
    position = at;
  }

  public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
    pause();
    tipsView.showError(errorCode, errorMsg);
  }

  public MediaInfo getMediaInfo() {
    return new MediaInfo(videoId);
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  /** Back in the foreground: playback paused by onStop goes on when autoplay is set. */
  public void onResume() {
    if (state == STATE_PAUSED && pausedByStop && autoPlay) start();
  }

  public void onStop() {
    if (state == STATE_STARTED) {
      pause();
      pausedByStop = true;
    }
  }

  public void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    state = STATE_STOPPED;
    if (networkCallback != null) {
      getContext().getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
      networkCallback = null;
    }
  }

  // ---- settings

  public float getCurrentSpeed() {
    return speed;
  }

  /**
   * Speed here only scales how far each tick moves the clock, while the real view passes it to its
   * player.
   */
  public void changeSpeed(SpeedValue value) {
    speed = value.getValue();
  }

  /** Volume 0..1. */
  public float getCurrentVolume() {
    return volume;
  }

  /**
   * Volume and scale mode are only stored for their getters in this stub and change no output,
   * while the real view applies them to its player.
   */
  public void setCurrentVolume(float volume) {
    this.volume = volume;
  }

  public IPlayer.ScaleMode getScaleMode() {
    return scaleMode;
  }

  public void setScaleMode(IPlayer.ScaleMode scaleMode) {
    this.scaleMode = scaleMode;
  }

  public boolean isLoop() {
    return loop;
  }

  public void setLoop(boolean loop) {
    this.loop = loop;
  }

  /** Brightness 0..100 as the code keeps it (the window's own brightness is the code's to set). */
  public int getScreenBrightness() {
    return screenBrightness;
  }

  public void setScreenBrightness(int brightness) {
    screenBrightness = brightness;
  }

  public PlayerConfig getPlayerConfig() {
    return playerConfig;
  }

  /** Nothing is loaded, so nothing is cached. */
  public void setCacheConfig(CacheConfig config) {}

  /** No decoder and no renderer here: these settings change nothing. */
  public void setEnableHardwareDecoder(boolean enable) {}

  public void setRenderMirrorMode(IPlayer.MirrorMode mode) {}

  public void setRenderRotate(IPlayer.RotateMode mode) {}

  public void needOnlyFullScreenPlay(boolean onlyFullScreen) {}

  public void enableNativeLog() {}

  public void setMultiWindow(boolean multiWindow) {}

  /** Live STS credentials are not used: there is no live source here. */
  public void updateStsInfo(StsInfo info) {}

  // ---- tracks: URL sources carry no track lists here, so there is no current track and no track button.

  public TrackInfo currentTrack(TrackInfo.Type type) {
    // Always null in this stub, while the real view returns its player's current track of the
    // given type.
    return null;
  }

  /**
   * Nothing is switched here, and success is reported at once for any non-null track, unlike the
   * real view, which hands the track to its player.
   */
  public void selectTrack(TrackInfo track) {
    if (track != null && trackChangedListener != null) trackChangedListener.onChangedSuccess(track);
  }

  public void selectAutoBitrateTrack() {}

  // ---- screen mode and network

  private void switchScreenMode() {
    AliyunScreenMode from = screenMode;
    screenMode = from == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small;
    mControlView.setScreenModeText(screenMode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
    Activity activity = activity();
    if (activity != null) {
      activity.setRequestedOrientation(screenMode == AliyunScreenMode.Full
          ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    if (orientationChangeListener != null) {
      orientationChangeListener.orientationChange(from == AliyunScreenMode.Small, screenMode);
    }
  }

  private Activity activity() {
    Context context = getContext();
    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context instanceof Activity ? (Activity) context : null;
  }

  /** Reports losing the network and getting it back to the NetConnectedListener. */
  public void startNetWatch() {
    if (networkCallback != null) return;
    networkCallback = new ConnectivityManager.NetworkCallback() {
      private boolean lost;

      @Override public void onAvailable(Network network) {
        boolean reconnect = lost;
        lost = false;
        handler.post(() -> {
          if (netConnectedListener != null) netConnectedListener.onReNetConnected(reconnect);
        });
      }

      @Override public void onLost(Network network) {
        lost = true;
        handler.post(() -> {
          if (netConnectedListener != null) netConnectedListener.onNetUnConnected();
        });
      }
    };
    getContext().getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkCallback);
  }

  // ---- listeners

  public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
    preparedListener = listener;
  }

  public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
    completionListener = listener;
  }

  public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
    renderingStartListener = listener;
  }

  public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener listener) {
    trackChangedListener = listener;
  }

  public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
    seekCompleteListener = listener;
  }

  public void setOnSeekStartListener(OnSeekStartListener listener) {
    seekStartListener = listener;
  }

  public void setOnInfoListener(IPlayer.OnInfoListener listener) {
    infoListener = listener;
  }

  public void setNetConnectedListener(NetConnectedListener listener) {
    netConnectedListener = listener;
  }

  public void setOrientationChangeListener(OnOrientationChangeListener listener) {
    orientationChangeListener = listener;
  }

  public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
    playStateBtnClickListener = listener;
  }

  public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
    mControlView.setOnShowMoreClickListener(listener);
  }

  public void setOnTipClickListener(TipsView.OnTipClickListener listener) {
    tipsView.setOnTipClickListener(listener);
  }

  public void setOnTipsViewBackClickListener(OnTipsViewBackClickListener listener) {
    tipsView.setOnTipsViewBackClickListener(listener);
  }

  // Events the stand-in never has: no manual stop button, no finish button, no brightness gesture, no errors of
  // its own, no expiring credentials, no SEI data and no live STS source, no track buttons.

  public void setOnStoppedListener(OnStoppedListener listener) {}

  public void setOnFinishListener(OnFinishListener listener) {}

  public void setOnScreenBrightness(OnScreenBrightnessListener listener) {}

  public void setOnErrorListener(IPlayer.OnErrorListener listener) {}

  public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {}

  public void setOutOnSeiDataListener(IPlayer.OnSeiDataListener listener) {}

  public void setOutOnVerifyStsCallback(IPlayer.OnVerifyStsCallback listener) {}

  public void setOnTrackInfoClickListener(ControlView.OnTrackInfoClickListener listener) {}
}
