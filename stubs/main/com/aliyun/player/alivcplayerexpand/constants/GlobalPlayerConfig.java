// Stand-in for the Aliyun player view module (a video player, not served): the player settings shared by all
// player screens, and the credentials of the VOD / live services (none here).
package com.aliyun.player.alivcplayerexpand.constants;

import com.aliyun.player.IPlayer;

public class GlobalPlayerConfig {
  public enum PLAYTYPE { URL, STS, AUTH, MPS }

  public static final String CACHE_DIR_PATH = "/player_cache/";

  /** The kind of source being played; this app plays URL sources. */
  public static PLAYTYPE mCurrentPlayType = PLAYTYPE.URL;
  public static boolean mEnableHardDecodeType = true;
  public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
  public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;
  public static boolean IS_WATERMARK = false;
  /** Seconds a VOD source may be previewed; 0 or less is the whole video. */
  public static int mPreviewTime = 0;

  public static String mRegion;
  public static String mVid;
  public static String mPlayAuth;
  public static String mStsAccessKeyId;
  public static String mStsAccessKeySecret;
  public static String mStsSecurityToken;
  public static String mLiveStsAccessKeyId;
  public static String mLiveStsAccessKeySecret;
  public static String mLiveStsSecurityToken;
  public static String mLiveStsDomain;
  public static String mLiveStsApp;
  public static String mLiveStsStream;
  /** When the live STS credentials expire, as "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC). */
  public static String mLiveExpiration;
  public static String mMpsRegion;
  public static String mMpsAccessKeyId;
  public static String mMpsAccessKeySecret;
  public static String mMpsSecurityToken;
  public static String mMpsAuthInfo;
  public static String mMpsHlsUriToken;

  public static class PlayConfig {
    public static int mStartBufferDuration = 500;
    public static int mHighBufferDuration = 3000;
    public static int mMaxBufferDuration = 50000;
    public static int mMaxDelayTime = 5000;
    public static int mNetworkTimeout = 15000;
    public static int mMaxProbeSize = -1;
    public static String mReferrer = "";
    public static String mHttpProxy = "";
    public static int mNetworkRetryCount = 2;
    public static boolean mEnableSei = false;
    public static boolean mEnableClearWhenStop = false;
    public static boolean mEnablePlayBackground = false;
    public static boolean mAutoSwitchOpen = false;
  }

  public static class PlayCacheConfig {
    public static boolean mEnableCache = false;
    public static String mDir = "";
    public static int mMaxDurationS = 100;
    public static int mMaxSizeMB = 200;
  }
}
