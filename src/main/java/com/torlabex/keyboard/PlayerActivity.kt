package com.torlabex.keyboard

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityPlayerBinding
import d1.I_2
import d1.L_2
import d1.N_2
import d1.S_2
import d1.T_2
import d1.U_2
import d1.V_2
import d1.W_2
import d1.X_2
import d1.Y_2
import d1.e_2
import d1.h0_2
import d1.n0_2
import d1.p0_2
import d1.s0_2
import k1.D_2

class PlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlayerBinding
    private var exoPlayer: k1.p_2? = null

    fun getStatView(): View? = null
    fun isHideStatus(): Boolean = false
    fun statusBarDark(): Boolean = true

    /**
     * Any exception during setup is swallowed, and exoPlayer keeps its previous value because it
     * is assigned only after apply returns.
     */
    private fun initPlayer(url: String) {
        try {
            // 配置播放器构建器（构建前检查尚未构建过）
            val builder = k1.o_2(this)
            val mediaSourceFactory = t1.l_2(this)
            g1.a_2.j(!builder.r)
            builder.d = k1.l_2(0, mediaSourceFactory)
            g1.a_2.j(!builder.r)
            // Marks the builder as used once its options are set, so the !builder.r checks above
            // no longer pass for this builder.
            builder.r = true

            exoPlayer = D_2(builder)
                .apply {
                    // The player is bound to the view before any media is set, so the first frames
                    // render into it.
                    binding.playerView.player = this
                    q0(1)
                    
                    // 设置播放器事件监听
                    val listener = object : W_2 {
                        fun onAudioAttributesChanged(attributes: e_2) {}
                        fun onAudioSessionIdChanged(sessionId: Int) {}
                        override fun onAvailableCommandsChanged(availableCommands: U_2) {}
                        override fun onCues(cues: f1.c_2) {}
                        override fun onCues(cues: MutableList<*>) {}
                        fun onDeviceInfoChanged(deviceInfo: d1.l_2) {}
                        fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                        override fun onEvents(player: Y_2, events: V_2) {}
                        override fun onIsLoadingChanged(isLoading: Boolean) {}
                        override fun onIsPlayingChanged(isPlaying: Boolean) {}
                        override fun onLoadingChanged(isLoading: Boolean) {}
                        fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
                        override fun onMediaItemTransition(mediaItem: I_2?, reason: Int) {}
                        override fun onMediaMetadataChanged(mediaMetadata: L_2) {}
                        override fun onMetadata(metadata: N_2) {}
                        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
                        override fun onPlaybackParametersChanged(playbackParameters: T_2) {}
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            // A() runs only for state 3 and only while s() is false, so repeated
                            // state callbacks do not call it again.
                            if (playbackState == 3 && !this@apply.s()) {
                                this@apply.A()
                            }
                        }
                        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
                        override fun onPlayerError(error: S_2) {
                            val playerView = binding.playerView
                            // A null j on the player view skips the call, and the error is not
                            // reported anywhere else.
                            playerView.j?.g()
                        }
                        override fun onPlayerErrorChanged(error: S_2?) {}
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                        fun onPlaylistMetadataChanged(mediaMetadata: L_2) {}
                        override fun onPositionDiscontinuity(reason: Int) {}
                        override fun onPositionDiscontinuity(oldPosition: X_2, newPosition: X_2, reason: Int) {}
                        override fun onRenderedFirstFrame() {}
                        override fun onRepeatModeChanged(repeatMode: Int) {}
                        fun onSeekBackIncrementChanged(positionMs: Long) {}
                        fun onSeekForwardIncrementChanged(positionMs: Long) {}
                        override fun onShuffleModeEnabledChanged(mode: Boolean) {}
                        override fun onSkipSilenceEnabledChanged(mode: Boolean) {}
                        override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                        override fun onTimelineChanged(timeline: h0_2, reason: Int) {}
                        override fun onTrackSelectionParametersChanged(parameters: n0_2) {}
                        override fun onTracksChanged(tracks: p0_2) {}
                        override fun onVideoSizeChanged(videoSize: s0_2) {}
                        fun onVolumeChanged(volume: Float) {}
                    }
                    
                    // The listener is registered before G, j0 and p0, so it sees the state changes
                    // that preparing causes.
                    this@apply.w.a(listener)

                    val mediaItem = I_2.a(Uri.parse(url))
                    G(mediaItem)
                    j0()
                    p0(true)
                }

        } catch (e: Exception) {
            // 播放器初始化失败时的处理
        }
    }

    /**
     * A cached file plays at once. Otherwise the video is downloaded and played from the path
     * passed to the success callback. A null cached path plays nothing, and the progress and
     * failure callbacks do nothing.
     */
    fun downloadVideo() {
        val videoUrl = "https://cdn.example/jiaocheng.mp4"
        val videoDownloadManager = VideoDownloadManager.getInstance(this)
        
        // 检查视频是否已缓存
        if (videoDownloadManager.isVideoCached(videoUrl)) {
            // 如果已缓存，直接播放
            val cachedPath = videoDownloadManager.getCachedVideoPath(videoUrl)
            if (cachedPath != null) {
                playLocalVideo(cachedPath)
            }
        } else {
            // 如果未缓存，开始下载
            videoDownloadManager.downloadVideo(
                videoUrl,
                { },
                { filePath ->
                    playLocalVideo(filePath)
                },
                { }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // isHideStatus() always returns false here, so sta is 4.
        var sta = if (isHideStatus()) 3 else 4
        
        val immersionBar = ImmersionBar.p(this)
        immersionBar.apply {
            m(statusBarDark())
            n(getStatView())
            e(sta)
            f()
        }

        // 设置按钮点击事件
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 开始下载视频
        downloadVideo()
    }

    /**
     * Releases the player and clears the field, so a later onPause or onResume finds nothing to
     * call.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.apply {
            (this as D_2).k0()
        }
        exoPlayer = null
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.apply {
            (this as D_2).p0(false)
        }
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.apply {
            (this as G1.e_2).A()
        }
    }

    /**
     * If initPlayer fails, exoPlayer may still be null, and every call below is then skipped.
     */
    fun playLocalVideo(localPath: String) {
        initPlayer(localPath)
        val uri = Uri.parse(localPath)
        exoPlayer?.let { (it as G1.e_2).G(I_2.a(uri)) }
        exoPlayer?.let { (it as D_2).j0() }
        exoPlayer?.let { (it as G1.e_2).A() }
        exoPlayer?.let { (it as D_2).p0(true) }
    }
}
