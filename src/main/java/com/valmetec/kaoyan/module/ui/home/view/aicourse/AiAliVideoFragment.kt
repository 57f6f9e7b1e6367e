/*
 * Plays an ordered list of AI course videos by URL in an Aliyun player view, moves through the
 * list when each one ends, and opens timed quiz or jump dialogs based on playback position. Once
 * the view exists, initView binds the player view and registers each player callback through small
 * nested listener classes that hold the fragment weakly. It then applies the shared
 * GlobalPlayerConfig settings and starts the item at currentVidItemPosition. Position info events
 * keep currentTime up to date; that value drives the pop-ups and the watch record posted on RxBus
 * when playback starts. The list, start index and flags must be set before onViewCreated, because
 * initView reads them once.
 */
package com.valmetec.kaoyan.module.ui.home.view.aicourse

import android.app.Dialog
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.aliyun.player.IPlayer
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig
import com.aliyun.player.alivcplayerexpand.listener.OnStoppedListener
import com.aliyun.player.alivcplayerexpand.util.TimeFormater
import com.aliyun.player.alivcplayerexpand.util.VidStsUtil
import com.aliyun.player.alivcplayerexpand.view.choice.AlivcShowMoreDialog
import com.aliyun.player.alivcplayerexpand.view.control.ControlView
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog
import com.aliyun.player.alivcplayerexpand.view.more.AliyunShowMoreValue
import com.aliyun.player.alivcplayerexpand.view.more.ShowMoreView
import com.aliyun.player.alivcplayerexpand.view.more.SpeedValue
import com.aliyun.player.alivcplayerexpand.view.more.TrackInfoView
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView
import com.aliyun.player.aliyunplayerbase.bean.AliyunMps
import com.aliyun.player.aliyunplayerbase.bean.AliyunPlayAuth
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.aliyun.player.aliyunplayerbase.net.GetAuthInformation
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode
import com.aliyun.player.aliyunplayerbase.util.ScreenUtils
import com.aliyun.player.aliyunplayerbase.view.tipsview.ErrorInfo
import com.aliyun.player.aliyunplayerbase.view.tipsview.OnTipsViewBackClickListener
import com.aliyun.player.aliyunplayerbase.view.tipsview.TipsView
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.Definition
import com.aliyun.player.source.LiveSts
import com.aliyun.player.source.StsInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.aliyun.player.source.VidMps
import com.aliyun.player.source.VidSts
import com.aliyun.svideo.common.utils.FastClickUtil
import com.aliyun.svideo.common.utils.FileUtils
import com.aliyun.svideo.common.utils.ToastUtils
import com.aliyun.utils.VcPlayerLog
import com.bumptech.glide.Glide
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.event.CourseRecordEvent
import com.valmetec.kaoyan.common.event.PlayVideoEvent
import com.valmetec.kaoyan.common.utils.DensityUtils
import com.valmetec.kaoyan.common.utils.LogUtil
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.module.bean.EditSectionRecordItem
import com.valmetec.kaoyan.module.ui.home.bean.AiCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean

import java.lang.ref.WeakReference

/**
 * Until onViewCreated runs, mVideo is null. Most methods reach the player through ?. and do
 * nothing before then. showMore, updatePlayerViewMode and the dialog pickers use !! or
 * requireContext/requireView, so they must only run while the view is attached.
 */
class AiAliVideoFragment:Fragment() {

    /**
     * Handed to the player view's setVideo once in initView; changing it afterwards does not reach
     * the player.
     */
    var isVideo = false

    var mCoursePackageId = 0

    lateinit var LessonId: String

    /**
     * Set from the vid in changePlayVidSource and from the player's media info in onPrepared.
     * refresh rebuilds the STS, auth or MPS source from it and passes a null source while it is
     * still unset.
     */
    private var mCurrentVideoId: String? = null

    /**
     * Assigned in initView from R.id.video_view. Every listener below reaches the player through
     * this field.
     */
    var mVideo: AliyunVodPlayerView? = null

    /**
     * Id of the list item now playing. It is set before each playVideo call and read by
     * onPlayStateSwitch; null or 0 means no watch record is posted. onDestroy resets it to 0.
     */
    var mSectionId: Int? = 0

    var timeFlag : Long = 0

    /**
     * The single timed pop-up currently owned by onInfo. Any open one is dismissed before a new
     * one is assigned, so at most one of these stays on screen.
     */
    var dialog : Dialog? = null

    private var isFirst = true

    /**
     * Chooses the end-of-list toast: 1 shows the trial-finished text, any other value the
     * playback-finished text.
     */
    var mType = 0
    /**
     * When it is non-empty at view creation, it is set as a URL source before the list is read. If
     * the list also has items, playVideo sets that item's URL as the source right after it.
     */
    var mHistoryLiveUrl: String? = null

    /**
     * 记录是否是自动连续播放
     */
    var isContinues = true

    /**
     * 当前视频位索引
     */
    var currentVidItemPosition: Int = 0

    /**
     * 当前错误状态
     */
    private var currentError: ErrorInfo = ErrorInfo.Normal

    /**
     * 记录播放器亮度
     */
    private var mCurrentBrightValue: Int = 0

    private var mIsTimeExpired = false
    /**
     * Playlist indexed by currentVidItemPosition. playVideo and onNext dereference aiVideoLibrary
     * with !!, so every item reached must carry one.
     */
    var mVideoListBean = mutableListOf<AiCourseBean.AiCourseBeanItem>()
    private var currentScreenMode: AliyunScreenMode = AliyunScreenMode.Small
    /**
     * Shared by the settings dialog and the four track pickers. Each opening creates a new dialog
     * and overwrites this reference, so hideAllDialog and the track callbacks can only dismiss the
     * most recent one.
     */
    private var showMoreDialog: AlivcShowMoreDialog? = null
    /**
     * When non-empty, a switch back to the small screen in URL play type finishes the activity
     * instead of just closing dialogs; see MyOrientationChangeListener.
     */
    var mLocalVideoPath: String? = null

    private var inRequest = false

    @JvmField var currentTime = 0L
    fun getCurrentTime() = currentTime

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_aliyun_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup waits until here so findViewById and requireView work on the inflated layout.
        initView(view)
    }

    private fun initView(view: View) {
        // Paired with the unregister in onDestroy, so the fragment receives RxBus events only for
        // the lifetime of its player.
        RxBus.get().register(this)
        val videoView: AliyunVodPlayerView = view.findViewById(R.id.video_view)
        videoView.setVideo(isVideo)
        mVideo = videoView
        // Listeners are attached before the decoder, cache config and any source are set, so the
        // first prepare, info and error events of the first video already reach this fragment.
        initAliyunPlayerView()
        initPlayerConfig()

        // 如果有直播url 进行设置
        if (!TextUtils.isEmpty(mHistoryLiveUrl) && mVideo != null) {
            // The URL is wrapped in a UrlSource and played like a local source; mVideo has just
            // been assigned, so the null check only guards later edits.
            val urlSource = UrlSource()
            urlSource.uri = mHistoryLiveUrl
            mVideo!!.setLocalSource(urlSource)
        }

        // currentVidItemPosition must be inside the list here; an index set through
        // getVideoPosition beyond the last item makes this lookup throw.
        if (mVideoListBean.isNotEmpty()) {
            mSectionId = mVideoListBean[currentVidItemPosition].id
            playVideo(mVideoListBean[currentVidItemPosition])
        }
    }

    /**
     * 初始化视图，并设置监听事件
     */
    private fun initAliyunPlayerView() {
        // Each listener is a nested class holding a WeakReference to the fragment. The player view
        // can outlive or retain its listeners without keeping the fragment alive, and a callback
        // that fires after the fragment is collected is simply dropped.
        mVideo?.apply {
            // 保持屏幕常亮
            setKeepScreenOn(true)
            // 设置自动播放
            setAutoPlay(true)
            /**
             * 控制栏跟随view的大小进行变化
             */
            needOnlyFullScreenPlay(false)
            /*
            * 设置播放准备事件
            */
            setOnPreparedListener(MyPrepareListener(this@AiAliVideoFragment))
            /*
             *网络连接变化监听函数。参数表示是否是从断网状态连接上的网络
             */
            setNetConnectedListener(MyNetConnectedListener(this@AiAliVideoFragment))
            /*
            *播放完成监听事件
            */
            setOnCompletionListener(MyCompletionListener(this@AiAliVideoFragment))
            /*
            * 第一帧回调监听函数
            */
            setOnFirstFrameStartListener(MyFrameInfoListener(this@AiAliVideoFragment))
            /*
            * 轨道切换结果监听事件
            */
            setOnTrackChangedListener(MyOnTrackChangedListener(this@AiAliVideoFragment))
            /*
            * 手动停止监听事件
            */
            setOnStoppedListener(MyStoppedListener(this@AiAliVideoFragment))
            /*
            * 屏幕状态切换监听函数
            */
            setOrientationChangeListener(MyOrientationChangeListener(this@AiAliVideoFragment))
            /*
            * 设置播放过程中sts/auth过期的监听事件
            */
            setOnTimeExpiredErrorListener(MyOnTimeExpiredErrorListener(this@AiAliVideoFragment))
            /*
            * 显示更多按钮点击事件
            */
            setOnShowMoreClickListener(MyShowMoreClickLisener(this@AiAliVideoFragment))
            /*
            * 播放区域暂停播放/继续播放/重新播放按钮事件
            */
            setOnPlayStateBtnClickListener(MyPlayStateBtnClickListener(this@AiAliVideoFragment))
            /*
            * 设置seek完成事件。
            */
            setOnSeekCompleteListener(MySeekCompleteListener(this@AiAliVideoFragment))
            setOnSeekStartListener(MySeekStartListener(this@AiAliVideoFragment))
            /*
            * 设置视频放完后的点击事件
            */
            setOnFinishListener(MyOnFinishListener(this@AiAliVideoFragment))
            /*
            * 设置亮度调节的监听
            */
            setOnScreenBrightness(MyOnScreenBrightnessListener(this@AiAliVideoFragment))
            /*
            * 出错监听回调事件
            */
            setOnErrorListener(MyOnErrorListener(this@AiAliVideoFragment))
            // Starts the player at the activity window's current brightness, so the gesture and
            // settings sliders begin from what the screen already shows.
            mVideo?.setScreenBrightness(BrightnessDialog.getActivityBrightness(this@AiAliVideoFragment.activity))


            /*
            * 音轨- 清晰度切换展示相关。
            */
            setOnTrackInfoClickListener(MyOnTrackInfoClickListener(this@AiAliVideoFragment))
            /*
            * 启用Info
            */
            setOnInfoListener(MyOnInfoListener(this@AiAliVideoFragment))
            /*
            * SEI数据回调
            */
            setOutOnSeiDataListener(MyOnSeiDataListener(this@AiAliVideoFragment)) // IPlayer.OnSeiDataListener

            /**
             * 设置播放页面中按钮的点击事件
             */
            setOnTipClickListener(MyOnTipClickListener(this@AiAliVideoFragment))

            /**
             * 设置播放区域返回按钮点击事件
             */
            setOnTipsViewBackClickListener(MyOnTipsViewBackClickListener(this@AiAliVideoFragment))

            // LIVESTS异步验证回调
            setOutOnVerifyStsCallback(MyOnVerifyStsCallback(this@AiAliVideoFragment)) // IPlayer.OnVerifyStsCallback



            // Native logging, single-window mode, the mCurrentBrightValue brightness and network
            // watching follow. That second brightness call runs after the activity-brightness one
            // above, so its value is the one applied last. startNetWatch is what feeds
            // MyNetConnectedListener and so keeps currentError in step with connectivity.
            enableNativeLog()
            //是否开启多窗口
            setMultiWindow(false)
            // 设置默认亮度
            mVideo?.setScreenBrightness(mCurrentBrightValue)
            //打开网络监听
            startNetWatch()

        }

    }

    //初始化本地设置项
    private fun initPlayerConfig() {
        // Decoder, mirror and rotation modes come from the shared GlobalPlayerConfig, so another
        // screen that changes those statics changes what this fragment applies on its next
        // creation.
        mVideo?.apply {
            //设置硬件解码
            setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
            //设置镜像模式
            setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
            //设置旋转模式
            setRenderRotate(GlobalPlayerConfig.mRotateMode)

            // IS_WATERMARK is a shared static, so clearing it here also applies to anything else
            // that reads GlobalPlayerConfig afterwards.
            GlobalPlayerConfig.IS_WATERMARK = false


            //配置播放器
            val config = playerConfig
            // Buffer durations, timeouts, retry count, referrer, proxy and SEI switch are copied
            // one by one from PlayConfig into the player's config object.
            config.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration
            config.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration
            config.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
            config.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
            config.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
            config.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
            config.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
            config.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
            config.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
            config.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
            config.mClearFrameWhenStop =
                GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        }
        //缓存配置
        initCacheConfig()
        // Logs the global settings, not values read back from the player.
        LogUtil.e("cache dir : " + GlobalPlayerConfig.PlayCacheConfig.mDir + " startBufferDuration = " + GlobalPlayerConfig.PlayConfig.mStartBufferDuration
                + " highBufferDuration = " + GlobalPlayerConfig.PlayConfig.mHighBufferDuration
                + " maxBufferDuration = " + GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
                + " maxDelayTime = " + GlobalPlayerConfig.PlayConfig.mMaxDelayTime
                + " enableCache = " + GlobalPlayerConfig.PlayCacheConfig.mEnableCache
                + " --- mMaxDurationS = " + GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
                + " --- mMaxSizeMB = " + GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB)
    }


    /**
     * MediaPlayer* 缓存设置
     */
    private fun initCacheConfig() {
        // The cache directory is the app directory from FileUtils.getDir plus CACHE_DIR_PATH; the
        // limits on duration and size come straight from PlayCacheConfig.
        mVideo?.let {
            //缓存配置
            val cacheConfig = CacheConfig()
            //开启缓存功能
            cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache
            //设置缓存目录
            cacheConfig.mDir = FileUtils.getDir(context) + GlobalPlayerConfig.CACHE_DIR_PATH
            cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
            cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB
            //设置缓存配置给到播放器
            mVideo?.setCacheConfig(cacheConfig)
        }

    }

    //本地源
    private fun changePlayLocalSource(url: String, duration: Int?) {
        // Builds a UrlSource for the given address; the duration argument is a start offset in
        // seconds.
        val localSource = UrlSource()
        localSource.setUri(url)
        if (mVideo == null) {
            return
        }
        mVideo?.setLocalSource(localSource)

        // With a null or 0 offset only the source is set. playVideo always passes null, so the
        // seek branch below runs only for callers passing a real offset.
        if (duration == null || duration == 0) {
            return
        }
        // Worked example: duration 90 moves the control bar to 90000 ms at once, and the player
        // seeks to 90000 ms one second later.
        mVideo?.let {
            if (it.mControlView != null) {
                it.mControlView.setVideoPosition(duration * 1000)
            }
            // 延迟跳转到指定进度
            Handler().postDelayed({
                // The seek is posted 1000 ms later on the calling thread's looper; the lambda
                // captures the player view, not the fragment.
                it.seekTo(duration * 1000)
            }, 1000)
        }

    }

    /**
     * Switches to a vid-based STS source and refreshes the cache config first. The section's
     * videoId must be non-null, or the !! below throws before anything changes.
     */
    private fun changePlayVidSource(videoListItem: CourseTableBean.SectionDO) {
        if (mVideo == null) {
            return
        }
        initCacheConfig()
        val vid = videoListItem.videoId!!
        // Stored before the source is built so refresh can rebuild the same video after
        // credentials are renewed.
        mCurrentVideoId = vid
        val vidSts = getVidSts(vid)
        mVideo?.setVidSts(vidSts)
    }

    /**
     * 获取vidsts播放方式的视频资源
     * @param vid
     * @return
     */
    private fun getVidSts(vid: String): VidSts {
        // Region and security token are read from GlobalPlayerConfig at call time, so
        // onStsRetrySuccess and refresh must write the new token there before calling this.
        val vidSts = VidSts()
        vidSts.vid = vid
        vidSts.region = GlobalPlayerConfig.mRegion
        vidSts.accessKeyId = "YOUR_ACCESS_KEY_ID"
        vidSts.securityToken = GlobalPlayerConfig.mStsSecurityToken
        vidSts.accessKeySecret = "YOUR_ACCESS_KEY_SECRET"
        // A preview limit is attached only when mPreviewTime is positive; 0 or less plays without
        // one.
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            val vidPlayerConfigGen = VidPlayerConfigGen()
            vidPlayerConfigGen.previewTime = GlobalPlayerConfig.mPreviewTime
            vidSts.playConfig = vidPlayerConfigGen
        }
        // With auto switching on, the definition list holds only DEFINITION_AUTO; otherwise no
        // definition is set and the player's own default applies.
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            val definitionList = arrayListOf<Definition>()
            definitionList.add(Definition.DEFINITION_AUTO)
            vidSts.definition = definitionList
        }
        return vidSts
    }

    /**
     * 获取vidauth播放方式的视频资源
     * @param vid
     * @return
     */
    private fun getVidAuth(vid: String): VidAuth {
        // Same construction as getVidSts, but authorised by the shared mPlayAuth string. Preview
        // and auto-definition follow the same two rules.
        val vidAuth = VidAuth()
        vidAuth.vid = vid
        vidAuth.region = GlobalPlayerConfig.mRegion
        vidAuth.playAuth = GlobalPlayerConfig.mPlayAuth
        if (GlobalPlayerConfig.mPreviewTime > 0) {
            val vidPlayerConfigGen = VidPlayerConfigGen()
            vidPlayerConfigGen.previewTime = GlobalPlayerConfig.mPreviewTime
            vidAuth.playConfig = vidPlayerConfigGen

        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) {
            val definitionList = arrayListOf<Definition>()
            definitionList.add(Definition.DEFINITION_AUTO)
            vidAuth.definition = definitionList
        }
        return vidAuth
    }

    /**
     * 获取直播源
     * @param mUrlPath
     * @return
     */
    private fun getLiveSts(mUrlPath: String): LiveSts {
        // Every field of the live STS source comes from the GlobalPlayerConfig live-STS statics,
        // including the domain, app and stream names.
        val liveSts = LiveSts()
        liveSts.url = mUrlPath
        liveSts.region = GlobalPlayerConfig.mRegion
        liveSts.accessKeyId = GlobalPlayerConfig.mLiveStsAccessKeyId
        liveSts.accessKeySecret = GlobalPlayerConfig.mLiveStsAccessKeySecret
        liveSts.securityToken = GlobalPlayerConfig.mLiveStsSecurityToken
        liveSts.domain = GlobalPlayerConfig.mLiveStsDomain
        liveSts.app = GlobalPlayerConfig.mLiveStsApp
        liveSts.stream = GlobalPlayerConfig.mLiveStsStream
        return liveSts
    }

    /**
     * 获取mps播放方式的视频资源
     * @param vid
     * @return
     */
    private fun getVidMps(vid: String): VidMps {
        // MPS source built from the GlobalPlayerConfig MPS statics that the MPS branch of refresh
        // fills in, with the same preview and auto-definition rules as the vid sources.
        val mps = VidMps()
        mps.mediaId = vid
        mps.region = GlobalPlayerConfig.mMpsRegion
        mps.accessKeyId = GlobalPlayerConfig.mMpsAccessKeyId
        mps.accessKeySecret = GlobalPlayerConfig.mMpsAccessKeySecret
        mps.securityToken = GlobalPlayerConfig.mMpsSecurityToken

        mps.authInfo = GlobalPlayerConfig.mMpsAuthInfo
        mps.hlsUriToken = GlobalPlayerConfig.mMpsHlsUriToken

        if (GlobalPlayerConfig.mPreviewTime > 0) {
            val vidPlayerConfigGen = VidPlayerConfigGen()
            vidPlayerConfigGen.previewTime = GlobalPlayerConfig.mPreviewTime
            mps.playConfig = vidPlayerConfigGen
        }
        if (GlobalPlayerConfig.PlayConfig.mAutoSwitchOpen) { //注入自动码率信息
            val definitionList = arrayListOf<Definition>()
            definitionList.add(Definition.DEFINITION_AUTO)
            mps.definition = definitionList
        }
        return mps
    }

    /**
     * Forwards the prepared event to the fragment when it is still reachable through the weak
     * reference.
     */
    private class MyPrepareListener(fragment: AiAliVideoFragment) : IPlayer.OnPreparedListener{
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onPrepared() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onPrepared()
        }
    }

    /**
     * 视频引擎准备成功事件
     */
    private fun onPrepared() {
        // Takes the video id from the player's media info once it is prepared, so a later refresh
        // targets what is actually loaded.
        mVideo?.apply {
            val info = mediaInfo
            mCurrentVideoId = info.videoId
        }
    }


    private class MyCompletionListener(fragment: AiAliVideoFragment) : IPlayer.OnCompletionListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onCompletion() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onCompletion()
        }

    }

    /**
     * 当前视频播放结束
     */
    private fun onCompletion() {
        // hideAllDialog runs first so a settings dialog does not stay over the next video. Only
        // the URL play type advances or replays by itself; the other types show the replay UI and
        // wait for the user.
        hideAllDialog()
        if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.URL) {
            if (isContinues) {
                onNext()
            }else{
                mVideo?.rePlay()
            }
        } else {
            mVideo?.showReplay()
        }
    }


    /**
     * 隐藏所有dialog
     */
    private fun hideAllDialog() {
        // Dismisses only the dialog held in showMoreDialog; timed pop-ups in dialog and the
        // chapter test dialog are left open.
        if (showMoreDialog != null && showMoreDialog!!.isShowing) {
            showMoreDialog!!.dismiss()
        }
    }

    /**
     * 触发播放下一个视频事件
     */
    private fun onNext() {
        // While offline the index is not changed and nothing new plays. The error tip appears only
        // under the STS play type; in URL play type the call just returns silently.
        if (currentError == ErrorInfo.UnConnectInternet) {
            if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.STS) {
                mVideo?.showErrorTipView(4014, "-1", resources.getString(R.string.alivc_net_disable))
            }
            return
        }

        //是否有随堂测试
        if(mVideoListBean.getOrNull(currentVidItemPosition)?.aiVideoPaperVO?.id!=null&&mVideoListBean[currentVidItemPosition].aiVideoPaperVO?.id!=0){
            // The test belongs to the item that just finished, since the index has not moved yet.
            // Its code must be non-null whenever the id is set, because of the !!.
            ChapterTestHintDialog(
                    requireActivity(),
                    mVideoListBean[currentVidItemPosition].aiVideoPaperVO?.id!!,
                    mVideoListBean[currentVidItemPosition].aiVideoPaperVO?.code!!
            ).show()
        }

        // The index advances past the last item too, which the end-of-list branch below handles.
        if (currentVidItemPosition < mVideoListBean.size) {
            currentVidItemPosition += 1
        }


        // Worked example with 3 items, at index 2: the index becomes 3, this branch runs, and the
        // finished item decides whether to stay. A null paperId or a paperId of 0 finishes the
        // activity; any other paperId keeps it open. A toast shows in every case before returning.
        if (currentVidItemPosition > mVideoListBean.size -1 ){
            if (mVideoListBean.getOrNull(currentVidItemPosition-1)?.paperId!=null){
                if (mVideoListBean[currentVidItemPosition-1].paperId == 0) {
                    requireActivity().finish()
                }
            }else{
                requireActivity().finish()
            }
            if (mType != 1) {
                ToastUtil.showToast(requireContext(), "播放完成")
            } else {
                ToastUtil.showToast(requireContext(), "试看完成")
            }

            return
        }else{
            // Rejects null or blank URLs with isNullOrBlank before advancing. Worked example at
            // index 0 of 3: the index moves to 1 and item 1's URL is checked here before
            // playVideo.
            if(mVideoListBean[currentVidItemPosition].aiVideoLibrary!!.aiVideoUrl.isNullOrBlank()) {
                ToastUtil.showToast(context, "视频地址错误，请刷新界面重试")
                requireActivity().finish()
                return
            }
        }
        // The section id is updated before playback, so the watch record posted at the next start
        // carries the new item's id.
        if (mVideoListBean.size > 0) {
            val videoListBean: AiCourseBean.AiCourseBeanItem = mVideoListBean[currentVidItemPosition]
            mSectionId = videoListBean.id!!
            playVideo(videoListBean)
        }

    }



    /**
     * 播放视频
     * @param videoListBean
     */
    private fun playVideo(videoListBean: AiCourseBean.AiCourseBeanItem) {
        // The check passes only for a non-null, non-empty URL; null or "" shows a toast and
        // finishes the activity. A whitespace-only URL passes here, unlike the isNullOrBlank test
        // in onNext.
        if (videoListBean.aiVideoLibrary!!.aiVideoUrl?.isEmpty() == false) {
            videoListBean.aiVideoLibrary!!.aiVideoUrl?.let {
                changePlayLocalSource(it, null)
            }
        } else {
            ToastUtil.showToast(context, "视频地址错误，请重试")
            requireActivity().finish()
        }
    }



    /**
     * 轨道切换失败事件处理
     * @param trackInfo
     * @param errorInfo
     */
    private fun changeTrackFail(trackInfo: TrackInfo?, errorInfo: com.aliyun.player.bean.ErrorInfo) {
        // Closes any open picker and toasts the player's error code and message through a
        // formatted string resource.
        if (showMoreDialog != null && showMoreDialog?.isShowing == true) {
            showMoreDialog?.dismiss()
        }
        ToastUtils.show(
            context,
            getString(R.string.alivc_player_track_change_error, errorInfo.code, errorInfo.msg)
        )
    }


    private class MyOnTrackChangedListener(fragment: AiAliVideoFragment) : IPlayer.OnTrackChangedListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onChangedSuccess(trackInfo: TrackInfo) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.changeTrackSuccess(trackInfo)
        }

        override fun onChangedFail(trackInfo: TrackInfo, errorInfo: com.aliyun.player.bean.ErrorInfo) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.changeTrackFail(trackInfo, errorInfo)
        }
    }

    /**
     * 轨道切换成功事件处理
     * @param trackInfo
     */
    private fun changeTrackSuccess(trackInfo: TrackInfo?) {
        // A null track is ignored; otherwise the open picker is closed after a successful switch.
        if (trackInfo == null) {
            return
        }
        if (showMoreDialog != null && showMoreDialog?.isShowing == true) {
            showMoreDialog?.dismiss()
        }
        if (trackInfo.type == TrackInfo.Type.TYPE_VIDEO) {

        } else if (trackInfo.type == TrackInfo.Type.TYPE_VOD) {
        }
    }

    /**
     * Autoplay and the player's own resume follow the fragment lifecycle only when background play
     * is off. With it on, both onResume and onStop leave the player untouched, so it keeps playing
     * off screen.
     */
    override fun onResume() {
        super.onResume()
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            mVideo?.setAutoPlay(true)
            mVideo?.onResume()
        }
    }

    /**
     * Turning autoplay off before onStop keeps the player from starting again by itself while the
     * fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        if (!GlobalPlayerConfig.PlayConfig.mEnablePlayBackground) {
            mVideo?.setAutoPlay(false)
            mVideo?.onStop()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()


        // Releases the player and returns the section id to 0 before RxBus unregistration, so no
        // further watch record can name the old section.
        mVideo?.onDestroy()
        isFirst=true
        mSectionId=0
        RxBus.get().unregister(this)
    }

    private class MyFrameInfoListener(fragment: AiAliVideoFragment) : IPlayer.OnRenderingStartListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onRenderingStart() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onFirstFrameStart()
        }
    }

    /**
     * 首帧显示出来事件
     */
    private fun onFirstFrameStart() {
    }

    /**
     * 屏幕状态变化事件
     */
    private class MyOrientationChangeListener(fragment: AiAliVideoFragment) : AliyunVodPlayerView.OnOrientationChangeListener {
        /**
         * Small screen in URL play type with a local path leaves the screen entirely. Every other
         * mode change only closes the settings dialog, through hideShowMoreDialog.
         */
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun orientationChange(
            from: Boolean,
            currentMode: AliyunScreenMode
        ) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.let {
                if (currentMode == AliyunScreenMode.Small && GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.URL && !TextUtils.isEmpty(
                        fragment.mLocalVideoPath
                    )
                ) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.hideShowMoreDialog(from, currentMode)
                }
            }
        }

    }

    /**
     * 切换到小屏时隐藏更多设置弹窗
     * @param from
     * @param currentMode
     */
    private fun hideShowMoreDialog(
        from: Boolean,
        currentMode: AliyunScreenMode
    ) {
        // Acts only when returning to the small screen and a dialog exists; full-screen switches
        // leave it open. currentScreenMode is updated only in that case.
        if (showMoreDialog != null && currentMode == AliyunScreenMode.Small) {
            showMoreDialog?.dismiss()
            currentScreenMode = currentMode
        }
    }

    /**
     * 网络连接状态变化监听
     */
    private class MyNetConnectedListener(fragment: AiAliVideoFragment) : AliyunVodPlayerView.NetConnectedListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onReNetConnected(isReconnect: Boolean) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onReNetConnected(isReconnect)
        }

        override fun onNetUnConnected() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onNetUnConnected()
        }
    }

    private fun onNetUnConnected() {
        // Read by onNext, which refuses to advance while this value is set.
        currentError = ErrorInfo.UnConnectInternet

    }

    /**
     * 网络连接事件处理
     * @param isReconnect
     */
    private fun onReNetConnected(isReconnect: Boolean) {
        // Any reconnect clears the offline state, whichever way the connection came back.
        currentError = ErrorInfo.Normal

    }

    /**
     * STS renewal callback for the expiry path. onFail does nothing, so a failed renewal leaves
     * playback as the expiry left it and nothing retries.
     */
    private class RetryExpiredSts(fragment: AiAliVideoFragment) : VidStsUtil.OnStsResultListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onSuccess(
            vid: String,
            akid: String,
            akSecret: String,
            token: String
        ) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onStsRetrySuccess(vid, akid, akSecret, token)
        }

        override fun onFail() {
        }
    }

    /**
     * 重新获取Sts信息，按照之前播放地址重新进行播放地址设置
     * @param vid
     * @param akid
     * @param akSecret
     * @param token
     */
    private fun onStsRetrySuccess(
        vid: String,
        akid: String,
        akSecret: String,
        token: String
    ) {
        // Credentials are written to the shared config first because getVidSts reads the security
        // token from there; calling it before these writes would rebuild the source with the
        // expired token.
        GlobalPlayerConfig.mVid = vid
        GlobalPlayerConfig.mStsAccessKeyId = akid
        GlobalPlayerConfig.mStsAccessKeySecret = akSecret
        GlobalPlayerConfig.mStsSecurityToken = token
        inRequest = false
        mIsTimeExpired = false
        // The source is rebuilt from the vid returned by the renewal, not from mCurrentVideoId.
        val vidsts = getVidSts(vid)
        mVideo?.setVidSts(vidsts)
    }

    /**
     * 重新获取Sts信息，按照之前播放地址重新进行播放地址设置
     */
    class MyOnTimeExpiredErrorListener(fragment: AiAliVideoFragment) : AliyunVodPlayerView.OnTimeExpiredErrorListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onTimeExpiredError() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onTimExpiredError()
        }
    }

    private fun onTimExpiredError() {
        // Renewal is requested for GlobalPlayerConfig.mVid, the shared vid, and completes
        // asynchronously in RetryExpiredSts.
        VidStsUtil.getVidSts(GlobalPlayerConfig.mVid, RetryExpiredSts(this))
    }

    /**
     * 弹出设置界面
     * @param fragment
     */
    private class MyShowMoreClickLisener(fragment: AiAliVideoFragment) : ControlView.OnShowMoreClickListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun showMore() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            if (fragment != null) {
                // Taps that FastClickUtil counts as too quick are dropped, so a double tap does
                // not build two settings dialogs back to back.
                if (FastClickUtil.isFastClick()) {
                    return
                }
                fragment.showMore(fragment)
            }
        }

    }

    private fun showMore(fragment: AiAliVideoFragment) {
        // A fresh dialog and view are built on every call and seeded from the player's current
        // speed, volume, scale mode and loop flag. The !! means the player view must already
        // exist.
        showMoreDialog = AlivcShowMoreDialog(requireContext())
        val moreValue = AliyunShowMoreValue()
        moreValue.speed = mVideo!!.currentSpeed
        moreValue.volume = mVideo!!.currentVolume.toInt()
        moreValue.scaleMode = mVideo!!.scaleMode
        moreValue.isLoop = mVideo!!.isLoop
        val showMoreView = ShowMoreView(requireContext(), moreValue)
        showMoreDialog!!.setContentView(showMoreView)
        showMoreDialog!!.show()

        //速度
        showMoreView.setOnSpeedCheckedChangedListener { _, checkedId ->
            when (checkedId) {
                // Radio ids map to the four SpeedValue steps; any other id leaves the speed
                // unchanged.
                R.id.rb_speed_normal -> mVideo!!.changeSpeed(SpeedValue.One)
                R.id.rb_speed_onequartern -> mVideo!!.changeSpeed(SpeedValue.OneQuartern)
                R.id.rb_speed_onehalf -> mVideo!!.changeSpeed(SpeedValue.OneHalf)
                R.id.rb_speed_twice -> mVideo!!.changeSpeed(SpeedValue.Twice)
            }
        }
        //画面
        showMoreView.setOnScaleModeCheckedChangedListener() { group, checkedId ->
            val scaleMode: IPlayer.ScaleMode
            when (checkedId) {
                // Unknown ids fall back to aspect fit, so some scale mode is always applied.
                R.id.rb_scale_aspect_fit -> scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
                R.id.rb_scale_aspect_fill -> scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                R.id.rb_scale_to_fill -> scaleMode = IPlayer.ScaleMode.SCALE_TO_FILL
                else -> scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
            }
            mVideo!!.scaleMode = scaleMode
        }
        //循环播放设置
        showMoreView.setOnLoopCheckedChangedListener() { _, checkedId ->
            var isLoop = false
            // Any id other than the open button sets looping off.
            if (checkedId == R.id.rb_loop_open) {
                isLoop = true
            } else if (checkedId == R.id.rb_loop_close) {
                isLoop = false
            }
            mVideo!!.isLoop = isLoop
        }
        mVideo?.let {
            showMoreView.setBrightness(it.screenBrightness)
        }
        //主要为了保存屏幕亮度
        showMoreView.setOnLightSeekChangeListener(object : ShowMoreView.OnLightSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {
            }

            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Slider progress goes to both the window, where it is scaled to 0–1, and the
                // player view, so the gesture slider and this dialog stay in step.
                setWindowBrightness(progress)
                mVideo?.setScreenBrightness(progress)
            }

            override fun onStop(seekBar: SeekBar) {
            }

        })
        //声音自动调节
        mVideo?.let {
            showMoreView.setVoiceVolume(it.currentVolume)
        }
        showMoreView.setOnVoiceSeekChangeListener(object : ShowMoreView.OnVoiceSeekChangeListener {
            override fun onStart(seekBar: SeekBar) {
            }

            override fun onProgress(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The slider's 0–100 progress becomes the player's 0–1 volume; for example 50
                // gives 0.5f.
                mVideo?.currentVolume = progress.toFloat() * 1.0f / 100
            }

            override fun onStop(seekBar: SeekBar) {
            }
        })

    }

    private fun getUrlScheme(url: String): String? {
        val uri = Uri.parse(url)
        return uri.scheme
    }

    private class MyPlayStateBtnClickListener(fragment: AiAliVideoFragment) : AliyunVodPlayerView.OnPlayStateBtnClickListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onPlayBtnClick(playerState: Int) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onPlayStateSwitch(playerState)
        }
    }

    /**
     * 播放状态切换，开始播放时上报当前小节的观看记录
     * @param playerState 3 为开始，4 为暂停
     */
    private fun onPlayStateSwitch(playerState: Int) {
        // Only the start state produces a record; pause is just logged, and other states do
        // nothing.
        if (playerState == 3) {
            LogUtil.e("playerState == started")
            if (mSectionId != null && mSectionId != 0) {
                val sectionId = mSectionId!!.toString()
                val seconds = Math.ceil((currentTime / 1000).toDouble()).toString().split(".")[0]
                val item = EditSectionRecordItem(sectionId, seconds)
                // The record of section id and whole seconds goes out on RxBus; this fragment does
                // not store it.
                RxBus.get().post(CourseRecordEvent(item))
            }
        } else if (playerState == 4) {
            LogUtil.e("playerState == paused")
        }
    }

    private class MySeekCompleteListener(fragment: AiAliVideoFragment) : IPlayer.OnSeekCompleteListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onSeekComplete() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onSeekComplete()
        }
    }

    /**
     * seek结束事件处理
     */
    private fun onSeekComplete() {

    }

    private class MySeekStartListener(fragment: AiAliVideoFragment) : AliyunVodPlayerView.OnSeekStartListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onSeekStart(position: Int) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onSeekStart(position)
        }
    }

    private fun onSeekStart(position: Int) {
    }

    private class MyStoppedListener(fragment: AiAliVideoFragment) : OnStoppedListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onStop() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onStopped()
        }

    }

    /**
     * 手动停止播放后触发此回调
     */
    private fun onStopped() {
    }

    private class MyOnFinishListener(fragment: AiAliVideoFragment) : AliyunVodPlayerView.OnFinishListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onFinishClick() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.requireActivity()!!.finish()
        }
    }

    private class MyOnScreenBrightnessListener(fragment: AiAliVideoFragment) : AliyunVodPlayerView.OnScreenBrightnessListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onScreenBrightness(brightness: Int) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.let {
                // Gesture brightness is applied to both the window and the player view, the same
                // pair of calls the settings slider makes.
                it.setWindowBrightness(brightness)
                it.mVideo?.setScreenBrightness(brightness)
            }

        }
    }

    private class MyOnErrorListener(fragment: AiAliVideoFragment) : IPlayer.OnErrorListener{
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onError(errorInfo: com.aliyun.player.bean.ErrorInfo) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onError(errorInfo)
        }
    }


    /**
     * 播放异常事件处理
     * @param errorInfo
     */
    private fun onError(errorInfo: com.aliyun.player.bean.ErrorInfo) {
        // Only the unknown-server-pop error sets the expiry flag; every other error is left to the
        // player view's own handling.
        if (errorInfo.code.value == ErrorCode.ERROR_SERVER_POP_UNKNOWN.value) {
            mIsTimeExpired = true
        }
    }

    private class MyOnTrackInfoClickListener(fragment: AiAliVideoFragment) : ControlView.OnTrackInfoClickListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        //字幕
        override fun onSubtitleClick(subtitleTrackInfoList: List<TrackInfo>) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onSubtitleClick(subtitleTrackInfoList)
        }

        //音轨
        override fun onAudioClick(audioTrackInfoList: List<TrackInfo>) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onAudioClick(audioTrackInfoList)
        }

        //码率
        override fun onBitrateClick(bitrateTrackInfoList: List<TrackInfo>) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onBitrateClick(bitrateTrackInfoList)
        }

        //清晰度
        override fun onDefinitionClick(definitionTrackInfoList: List<TrackInfo>) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onDefinitionClick(definitionTrackInfoList)
        }
    }

    /**
     * 选择字幕
     * @param subtitleTrackInfoList
     */
    private fun onSubtitleClick(subtitleTrackInfoList: List<TrackInfo>) {
        // The four pickers share one pattern: build a track list view, preselect the track the
        // player reports as current for that type, show it in a new dialog held in showMoreDialog,
        // and apply a chosen track with selectTrack.
        showMoreDialog = AlivcShowMoreDialog(requireContext())
        val trackInfoView = TrackInfoView(requireContext())
        trackInfoView.setTrackInfoLists(subtitleTrackInfoList)
        trackInfoView.setCurrentTrackInfo(mVideo?.currentTrack(TrackInfo.Type.TYPE_SUBTITLE))
        showMoreDialog!!.setContentView(trackInfoView)
        showMoreDialog!!.show()
        trackInfoView.setOnSubtitleChangedListener(object : TrackInfoView.OnSubtitleChangedListener {
            override fun onSubtitleChanged(selectTrackInfo: TrackInfo) {
                mVideo?.selectTrack(selectTrackInfo)
            }

            override fun onSubtitleCancel() {

            }
        })
    }

    /**
     * 选择音轨
     * @param audioTrackInfoList
     */
    private fun onAudioClick(audioTrackInfoList: List<TrackInfo>) {
        showMoreDialog = AlivcShowMoreDialog(requireContext())
        val trackInfoView = TrackInfoView(requireContext())
        trackInfoView.setTrackInfoLists(audioTrackInfoList)
        trackInfoView.setCurrentTrackInfo(mVideo?.currentTrack(TrackInfo.Type.TYPE_AUDIO))
        showMoreDialog!!.setContentView(trackInfoView)
        showMoreDialog!!.show()
        trackInfoView.setOnAudioChangedListener(object : TrackInfoView.OnAudioChangedListener {
            override fun onAudioChanged(info: TrackInfo?) {
                mVideo?.selectTrack(info)
            }
        })
    }

    /**
     * 选择码率，点击自动按钮进行码率的自动切换
     * @param bitrateTrackInfoList
     */
    private fun onBitrateClick(bitrateTrackInfoList: List<TrackInfo>) {
        showMoreDialog = AlivcShowMoreDialog(requireContext())
        val trackInfoView = TrackInfoView(requireContext())
        trackInfoView.setTrackInfoLists(bitrateTrackInfoList)
        trackInfoView.setCurrentTrackInfo(mVideo?.currentTrack(TrackInfo.Type.TYPE_VIDEO))
        showMoreDialog!!.setContentView(trackInfoView)
        showMoreDialog!!.show()
        trackInfoView.setOnBitrateChangedListener(object : TrackInfoView.OnBitrateChangedListener {
            override fun onBitrateChanged(
                info: TrackInfo?,
                checkedId: Int
            ) {
                if (mVideo != null) {
                    // The auto button switches to adaptive bitrate instead of a fixed track; any
                    // other choice selects the track passed in.
                    if (checkedId == R.id.auto_bitrate) {
                        mVideo?.selectAutoBitrateTrack()
                    } else {
                        mVideo?.selectTrack(info)
                    }
                }
            }
        })
    }

    /**
     * 选择清晰度
     * @param definitionTrackInfoList
     */
    private fun onDefinitionClick(definitionTrackInfoList: List<TrackInfo>) {
        showMoreDialog = AlivcShowMoreDialog(requireContext())
        val trackInfoView = TrackInfoView(requireContext())
        trackInfoView.setTrackInfoLists(definitionTrackInfoList)
        trackInfoView.setCurrentTrackInfo(mVideo?.currentTrack(TrackInfo.Type.TYPE_VOD))
        showMoreDialog!!.setContentView(trackInfoView)
        showMoreDialog!!.show()
        trackInfoView.setOnDefinitionChangedListener(object :
            TrackInfoView.OnDefinitionChangedListrener {
            override fun onDefinitionChanged(info: TrackInfo?) {
                mVideo?.selectTrack(info)
            }
        })
    }

    private class MyOnInfoListener(fragment: AiAliVideoFragment) : IPlayer.OnInfoListener {

        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onInfo(infoBean: InfoBean) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onInfo(infoBean)
        }
    }

    /**
     * Most codes only toast or log. CurrentPosition is the one that updates shared state and can
     * open dialogs.
     */
    private fun onInfo(infoBean: InfoBean) {
        when (infoBean.code) {
            InfoCode.CacheSuccess -> ToastUtil.showToast(
                requireContext(),
                getString(R.string.alivc_player_cache_success)
            )
            InfoCode.CacheError -> {
                LogUtil.e(infoBean.extraMsg)
                ToastUtil.showToast(requireContext(), infoBean.extraMsg)
            }
            InfoCode.SwitchToSoftwareVideoDecoder -> //硬解转软解，Toast提示
                ToastUtil.showToast(
                    requireContext(),
                    getString(R.string.alivc_player_switch_to_software_video_decoder)
                )
            InfoCode.CurrentPosition -> {
                // Every position event overwrites currentTime, which onPlayStateSwitch later reads
                // for the watch record.
                currentTime = infoBean.extraValue
                if (mVideoListBean.getOrNull(currentVidItemPosition)?.aiVideoPopups != null) {
                    mVideoListBean[currentVidItemPosition].aiVideoPopups!!.forEach {
                        // A popup fires when the position is 0 to 500 ms past popupSecond × 1000.
                        // For example, popupSecond 30 matches positions 30000 through 30500. A
                        // seek that jumps past that window skips the popup, and two position
                        // events inside it dismiss and rebuild the dialog. popupSecond must be
                        // non-null.
                        if (0 <= currentTime - it.popupSecond!! * 1000 && 500 >= currentTime - it.popupSecond!! * 1000) {
                            // Type 1 opens a jump dialog only when the popup carries a non-blank
                            // video URL; without one the earlier dialog has been dismissed and
                            // nothing replaces it.
                            if (it.popupType == 1) {
                                if ( dialog?.isShowing == true) {
                                    dialog?.dismiss()
                                }
                                //弹出跳转视频dialog
                                if (it.aiVideoLibrary != null && !it.aiVideoLibrary!!.aiVideoUrl.isNullOrBlank()) {
                                    dialog = JumpVideoDialog(
                                        requireActivity(),
                                        it.aiVideoLibrary!!.aiVideoUrl!!
                                    )
                                    dialog!!.show()
                                    dialog!!.hide()
                                    dialog!!.show()
                                }
                            } else if (it.popupType == 2) {
                                // Type 2 hands the whole popup item to the answer dialog. Popup
                                // types other than 1 and 2 are ignored.
                                if (dialog?.isShowing == true) {
                                    dialog?.dismiss()
                                }
                                //弹出答题dialog
                                dialog =
                                    AnswerDialog(
                                        requireActivity(),
                                        it
                                    )
                                dialog!!.show()
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * 视频播放过程信息回调
     */
    private class MyOnSeiDataListener(fragment: AiAliVideoFragment) : IPlayer.OnSeiDataListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onSeiData(type: Int, bytes: ByteArray) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onSeiData(type, bytes)
        }
    }

    private fun onSeiData(type: Int, bytes: ByteArray) {
        // SEI payloads are only logged, decoded as UTF-8.
        LogUtil.e("onSeiData: type = $type data = ${String(bytes, Charsets.UTF_8)}")
    }

    private class MyOnTipClickListener(fragment: AiAliVideoFragment) : TipsView.OnTipClickListener {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onStopPlay() {}

        override fun onContinuePlay() {}

        override fun onRetryPlay(errorCode: Int) {
            val fragment: AiAliVideoFragment? = weakReference.get()
            if (fragment != null) {
                // A loading timeout retries the same source. Any other error goes through
                // refresh(false), which fetches fresh credentials for the current play type first.
                if (errorCode == ErrorCode.ERROR_LOADING_TIMEOUT.value) {
                    fragment.mVideo?.reTry()
                } else {
                    fragment.refresh(false)
                }
            }
        }

        override fun onReplay() {}

        override fun onRefreshSts() {}

        override fun onWait() {}

        override fun onExit() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.requireActivity()!!.finish()
        }
    }

    private fun refresh(isDownload: Boolean) {
        // The branch follows the shared mCurrentPlayType. Each success stores the new credentials
        // in GlobalPlayerConfig, then rebuilds the source from mCurrentVideoId; failures only
        // toast. Any other type, URL included, just retries.
        if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.STS) {
            GetAuthInformation().getVideoPlayStsInfo(object : GetAuthInformation.OnGetStsInfoListener {
                override fun onGetStsSuccess(dataBean: AliyunSts.StsBean) {
                    val akid = dataBean.accessKeyId
                    val token = dataBean.securityToken
                    val akSecret = dataBean.accessKeySecret
                    GlobalPlayerConfig.mStsAccessKeyId = akid
                    GlobalPlayerConfig.mStsSecurityToken = token
                    GlobalPlayerConfig.mStsAccessKeySecret = akSecret
                    // With no video id yet, a null source is passed on.
                    val vidsts = if (mCurrentVideoId != null)
                        getVidSts(mCurrentVideoId!!)
                    else
                        null
                    // isDownload only holds back the STS and auth sources; the MPS branch below
                    // applies its source either way.
                    if (!isDownload)
                        mVideo?.setVidSts(vidsts)
                }

                override fun onGetStsError(errorMsg: String) {
                    ToastUtil.showToast(requireContext(), errorMsg)
                }
            })

        } else if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.AUTH) {
            GetAuthInformation().getVideoPlayAuthInfo(object : GetAuthInformation.OnGetPlayAuthInfoListener {
                override fun onGetPlayAuthSuccess(dataBean: AliyunPlayAuth.PlayAuthBean) {
                    GlobalPlayerConfig.mPlayAuth = dataBean.playAuth
                    val vidAuth = if (mCurrentVideoId != null)
                        getVidAuth(mCurrentVideoId!!)
                    else
                        null
                    if (!isDownload)
                        mVideo?.setAuthInfo(vidAuth)
                }

                override fun onGetPlayAuthError(msg: String) {
                    ToastUtil.showToast(requireContext(), msg)
                }
            })

        } else if (GlobalPlayerConfig.mCurrentPlayType == GlobalPlayerConfig.PLAYTYPE.MPS) {
            GetAuthInformation().getVideoPlayMpsInfo(object : GetAuthInformation.OnGetMpsInfoListener {
                override fun onGetMpsError(msg: String) {
                    ToastUtil.showToast(requireContext(), msg)
                }

                override fun onGetMpsSuccess(dataBean: AliyunMps.MpsBean) {
                    GlobalPlayerConfig.mMpsRegion = dataBean.regionId
                    GlobalPlayerConfig.mMpsAuthInfo = dataBean.authInfo
                    GlobalPlayerConfig.mMpsHlsUriToken = dataBean.hlsUriToken
                    val akInfo = dataBean.akInfo
                    GlobalPlayerConfig.mMpsAccessKeyId = akInfo.accessKeyId
                    GlobalPlayerConfig.mMpsSecurityToken = akInfo.securityToken
                    GlobalPlayerConfig.mMpsAccessKeySecret = akInfo.accessKeySecret
                    val mps = if (mCurrentVideoId != null)
                        getVidMps(mCurrentVideoId!!)
                    else
                        null
                    // Applied without the isDownload check used by the other two branches.
                    mVideo?.setVidMps(mps)
                }
            })

        } else {
            mVideo?.reTry()
        }

    }

    /**
     * 播放区域返回按钮的View回调
     * 这边直接对返回进行按钮监听
     */
    private class MyOnTipsViewBackClickListener(fragment: AiAliVideoFragment) : OnTipsViewBackClickListener{
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)

        override fun onBackClick() {
            val fragment: AiAliVideoFragment? = weakReference.get()
            fragment?.onTipsViewClick()
        }


    }

    private fun onTipsViewClick() {
        requireActivity().finish()
    }

    private class MyOnVerifyStsCallback(fragment: AiAliVideoFragment) : IPlayer.OnVerifyStsCallback {
        private val weakReference: WeakReference<AiAliVideoFragment> = WeakReference(fragment)
        override fun onVerifySts(info: StsInfo): IPlayer.StsStatus {
            val fragment: AiAliVideoFragment? = weakReference.get()
            // If the fragment has been collected the credentials are reported valid, so the player
            // is not left waiting on a callback that cannot run.
            return if (fragment != null) fragment.onVerifySts(info)!! else IPlayer.StsStatus.Valid
        }
    }

    //异步StsCallback,关键是要理解StsStatus类
    private fun onVerifySts(info: StsInfo): IPlayer.StsStatus? {
        val expiration = GlobalPlayerConfig.mLiveExpiration
        // Renewal starts when there is no expiration or when the current time in seconds has
        // passed five minutes before expiry. For example, with expiry at E seconds, time E−299
        // triggers renewal and Pending, while E−301 returns Valid.
        val expirationInGMTFormat =
            TimeFormater.getExpirationInGMTFormat(expiration)
        //直接在这边进行sts的有效性验证
        return if (TextUtils.isEmpty(expiration) || DateUtil.getFixedSkewedTimeMillis() / 1000 > expirationInGMTFormat - 5 * 60
        ) {
            //距离过期不足五分钟或者没有过期时间就要重新获取sts
            GetAuthInformation().getVideoPlayLiveStsInfo(object : GetAuthInformation.OnGetStsInfoListener {
                // The new expiration is stored too, so the next verification measures the
                // five-minute margin from it.
                override fun onGetStsSuccess(dataBean: AliyunSts.StsBean) {
                    GlobalPlayerConfig.mLiveStsAccessKeyId = dataBean.accessKeyId
                    GlobalPlayerConfig.mLiveStsSecurityToken = dataBean.securityToken
                    GlobalPlayerConfig.mLiveStsAccessKeySecret = dataBean.accessKeySecret
                    GlobalPlayerConfig.mLiveExpiration = dataBean.expiration

                    // The player's own StsInfo is updated in place and pushed back through
                    // updateStsInfo, which ends the Pending state returned below.
                    mVideo?.let {
                        info.apply {
                            accessKeyId = GlobalPlayerConfig.mLiveStsAccessKeyId
                            accessKeySecret = GlobalPlayerConfig.mLiveStsAccessKeySecret
                            securityToken = GlobalPlayerConfig.mLiveStsSecurityToken
                        }
                        it.updateStsInfo(info)
                    }

                }

                override fun onGetStsError(error: String) {
                    // If renewal fails, the player stops instead of staying Pending.
                    mVideo?.onStop()
                }
            })
            // Returned at once while the request runs; the actual answer arrives through
            // updateStsInfo or onStop.
            IPlayer.StsStatus.Pending
        } else {
            //有效
            IPlayer.StsStatus.Valid
        }
    }

    /**
     * 设置当前window的属性，这里是设置亮度
     * @param brightness
     */
    private fun setWindowBrightness(brightness: Int) {
        val window: Window = requireActivity().window
        val lp: WindowManager.LayoutParams = window.attributes
        // Maps 0–100 to the window's 0–1 scale, so 40 becomes 0.4f. Assigning attributes back is
        // what makes the window apply the change.
        lp.screenBrightness = brightness / 100f
        window.attributes = lp
    }


    /**
     * 切换后响应
     * @param newConfig
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Configuration and multi-window changes both rerun the same layout logic from the current
        // resources configuration.
        updatePlayerViewMode()

    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        updatePlayerViewMode()
    }

    /**
     * 根据当前屏幕方向更新播放器及水印的布局
     */
    private fun updatePlayerViewMode() {
        val tmpConfig: Configuration = resources.configuration
        // Portrait clears fullscreen, shows the system bars and sizes the player to 16:9 across
        // the full width.
        if (tmpConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (mVideo != null) {
                mVideo!!.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            val params = mVideo!!.layoutParams as RelativeLayout.LayoutParams
                // Worked example: a 1080 px wide screen gives 1080 × 9 / 16 = 607.5, truncated to
                // 607 px of height.
                params.height = (ScreenUtils.getWidth(requireContext())* 9.0f / 16).toInt()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (tmpConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape enlarges the watermark text to 50 and pushes it 100 dp from the end edge,
            // then fills the screen with the player.
            val watermarkName = requireView().findViewById<TextView>(R.id.tv_watermark)

            val lp: RelativeLayout.LayoutParams = watermarkName.layoutParams as RelativeLayout.LayoutParams
            lp.marginEnd  = DensityUtils.dp2px(context, 100f)
            watermarkName.textSize = 50f
            watermarkName.layoutParams = lp
            // On the devices listed in isStrangePhone, the fullscreen flag and immersive system UI
            // are skipped; only the layout sizes change.
            if (!isStrangePhone) {
                requireActivity().window
                    .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                if (mVideo != null) {
                    mVideo!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }
            //全屏
            val params:RelativeLayout.LayoutParams = mVideo!!.layoutParams as RelativeLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private val isStrangePhone: Boolean
        get() {
            var strangePhone = false
            // Device codes are compared case-insensitively against a fixed list. Because && binds
            // tighter than ||, each manufacturer check pairs only with the device code just before
            // it, so two entries also need a matching Build.MANUFACTURER.
            if ("mx5".equals(Build.DEVICE, ignoreCase = true) || "Redmi Note2".equals(
                    Build.DEVICE,
                    ignoreCase = true
                )
                || "Z00A_1".equals(Build.DEVICE, ignoreCase = true) || "hwH60-L02".equals(
                    Build.DEVICE,
                    ignoreCase = true
                )
                || "hermes".equals(
                    Build.DEVICE,
                    ignoreCase = true
                ) || "V4".equals(Build.DEVICE, ignoreCase = true) && "Meitu".equals(
                    Build.MANUFACTURER,
                    ignoreCase = true
                )
                || "m1metal".equals(Build.DEVICE, ignoreCase = true) && "Meizu".equals(
                    Build.MANUFACTURER,
                    ignoreCase = true
                )
            ) {
                strangePhone = true
            }
            // Logs the device code and the result on every read of this property.
            VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone)
            return strangePhone
        }

    fun getVideoCover(url: String){
        // Shows the back button, wired to the activity's back handling, and a cover image loaded
        // from the URL with Glide. requireView throws if called before the view exists.
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
        Glide.with(requireContext()).load(url).into(requireView().findViewById(R.id.iv_cover))
    }

    fun getLiveCover(resId:Int){
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.iv_cover).visibility = View.VISIBLE
        // Same back button and cover setup, but the cover comes from a drawable resource instead
        // of a URL.
        requireView(). findViewById<ImageView>(R.id.iv_cover).setImageResource(resId)
    }

    fun getVideoPosition(position:Int){
        // Only moves the index. It takes effect when initView runs or at the next onNext, and does
        // not start playback.
        currentVidItemPosition = position
    }

    fun getCourseUrl(event: PlayVideoEvent){

    }


}
