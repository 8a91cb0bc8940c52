/*
 * Plays a tutorial video full screen: on creation it styles the status bar, wires the back button
 * and calls downloadVideo, which either plays a cached copy or downloads it first. Playback goes
 * through playLocalVideo, which builds a fresh looping ExoPlayer bound to the layout's player
 * view, starts it once it becomes ready, and collapses the controls on error. The player is held
 * in one nullable field that onPause and onResume pause and restart and onDestroy releases and
 * clears. The binding must be inflated in onCreate before any player is built, because the player
 * attaches itself to binding.playerView.
 */
package com.torlabex.keyboard

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.torlabex.keyboard.databinding.ActivityPlayerBinding
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

class PlayerActivity : AppCompatActivity() {
    /**
     * Set in onCreate; initPlayer and the error listener read it, so neither may run before
     * onCreate inflates the layout.
     */
    private lateinit var binding: ActivityPlayerBinding
    /**
     * Null until playLocalVideo first builds a player and again after onDestroy, so the lifecycle
     * callbacks use safe calls and do nothing in between.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * onCreate passes this to ImmersionBar as the status bar view, so no view is given one.
     */
    fun getStatView(): View? = null
    /**
     * Returning false makes onCreate choose FLAG_SHOW_BAR, keeping the bars visible.
     */
    fun isHideStatus(): Boolean = false
    /**
     * Passed to statusBarDarkFont in onCreate, so status bar icons and text are drawn dark.
     */
    fun statusBarDark(): Boolean = true

    /**
     * Any exception during setup is logged and goes no further; exoPlayer keeps its previous
     * value because it is assigned only after apply returns.
     */
    private fun initPlayer(url: String) {
        try {
            // 配置播放器构建器（构建前检查尚未构建过）
            val builder = ExoPlayer.Builder(this)
            val mediaSourceFactory = DefaultMediaSourceFactory(this)
            builder.setMediaSourceFactory(mediaSourceFactory)

            exoPlayer = builder.build()
                .apply {
                    // Attaching to the view before any media is set means the first frame lands on
                    // the visible surface.
                    binding.playerView.player = this
                    // The single tutorial item loops until the screen is paused or destroyed.
                    repeatMode = Player.REPEAT_MODE_ONE
                    
                    // 设置播放器事件监听
                    val listener = object : Player.Listener {
                        override fun onAudioAttributesChanged(attributes: AudioAttributes) {}
                        override fun onAudioSessionIdChanged(sessionId: Int) {}
                        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
                        override fun onCues(cues: CueGroup) {}
                        override fun onCues(cues: MutableList<Cue>) {}
                        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
                        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
                        override fun onEvents(player: Player, events: Player.Events) {}
                        override fun onIsLoadingChanged(isLoading: Boolean) {}
                        override fun onIsPlayingChanged(isPlaying: Boolean) {}
                        override fun onLoadingChanged(isLoading: Boolean) {}
                        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
                        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
                        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
                        override fun onMetadata(metadata: Metadata) {}
                        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
                        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            // play() runs only for STATE_READY and only while not playing, so
                            // repeated state callbacks do not call it again.
                            if (playbackState == Player.STATE_READY && !this@apply.isPlaying) {
                                this@apply.play()
                            }
                        }
                        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
                        override fun onPlayerError(error: PlaybackException) {
                            // The error only hides the controls and is not reported anywhere else.
                            binding.playerView.hideController()
                        }
                        override fun onPlayerErrorChanged(error: PlaybackException?) {}
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
                        override fun onPositionDiscontinuity(reason: Int) {}
                        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
                        override fun onRenderedFirstFrame() {}
                        override fun onRepeatModeChanged(repeatMode: Int) {}
                        override fun onSeekBackIncrementChanged(positionMs: Long) {}
                        override fun onSeekForwardIncrementChanged(positionMs: Long) {}
                        override fun onShuffleModeEnabledChanged(mode: Boolean) {}
                        override fun onSkipSilenceEnabledChanged(mode: Boolean) {}
                        override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
                        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
                        override fun onTracksChanged(tracks: Tracks) {}
                        override fun onVideoSizeChanged(videoSize: VideoSize) {}
                        override fun onVolumeChanged(volume: Float) {}
                    }
                    
                    // The listener is registered before setMediaItem, prepare and playWhenReady, so
                    // it sees the state changes that preparing causes.
                    this@apply.addListener(listener)

                    val mediaItem = MediaItem.fromUri(Uri.parse(url))
                    setMediaItem(mediaItem)
                    prepare()
                    playWhenReady = true
                }

        } catch (e: Exception) {
            // 播放器初始化失败时的处理
            Log.e("PlayerActivity", "player setup failed", e)
        }
    }

    /**
     * A cached file plays at once. Otherwise the video is downloaded and played from the path
     * passed to the success callback, unless the screen is gone by then. A null cached path plays
     * nothing, and the progress and failure callbacks do nothing.
     */
    fun downloadVideo() {
        // The same URL is both the cache lookup key and the download source, so a cached copy
        // always matches what would be downloaded.
        val videoUrl = VideoDownloadManager.tutorialUrl
        val videoDownloadManager = VideoDownloadManager.getInstance(this)
        
        // 检查视频是否已缓存
        if (videoDownloadManager.isVideoCached(videoUrl)) {
            // 如果已缓存，直接播放
            val cachedPath = videoDownloadManager.getCachedVideoPath(videoUrl)
            if (cachedPath != null) {
                // Skips the download entirely, so no network is used once a cached copy exists.
                playLocalVideo(cachedPath)
            }
        } else {
            // 如果未缓存，开始下载
            videoDownloadManager.downloadVideo(
                videoUrl,
                { },
                { filePath ->
                    if (!isDestroyed) playLocalVideo(filePath)
                },
                { }
            )
        }
    }

    /**
     * Runs status bar setup, back button wiring and playback start in that order; downloadVideo
     * comes last because it may build a player that needs the inflated binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The three overridable getters feed this chain; with the values above it gives dark
        // icons, no status bar view and visible bars.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.apply {
            statusBarDarkFont(statusBarDark())
            statusBarView(getStatView())
            hideBar(if (isHideStatus()) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
            // init() applies everything configured above; the settings do nothing until it runs.
            init()
        }

        // 设置按钮点击事件
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 开始下载视频
        downloadVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release frees the decoders and surface; the field is then nulled so a late download
        // callback or resume cannot reach a released player.
        exoPlayer?.apply {
            release()
        }
        exoPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Clearing playWhenReady pauses without dropping the loaded media, so onResume can
        // continue from the same position.
        exoPlayer?.apply {
            playWhenReady = false
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume no player exists yet, so this does nothing; later resumes restart
        // the player paused in onPause.
        exoPlayer?.apply {
            play()
        }
    }

    /**
     * Each call builds a new player through initPlayer, which already sets the item, prepares and
     * requests playback.
     */
    fun playLocalVideo(localPath: String) {
        initPlayer(localPath)
        val uri = Uri.parse(localPath)
        // These calls repeat the item, prepare and play steps on the player initPlayer just
        // stored; if setup threw, they act on whatever player the field held before, or on nothing
        // when it is null.
        exoPlayer?.let { it.setMediaItem(MediaItem.fromUri(uri)) }
        exoPlayer?.let { it.prepare() }
        exoPlayer?.let { it.play() }
        exoPlayer?.let { it.playWhenReady = true }
    }
}
