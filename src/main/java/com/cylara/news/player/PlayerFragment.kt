package com.cylara.news.player

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.model.room.Location
import com.cylara.news.network.model.Video
import com.cylara.news.player.listener.AdobeMediaAnalyticsListener
import com.cylara.news.player.listener.ComscoreAnalyticsListener
import com.cylara.news.player.view.EndVideoCardLayout
import com.cylara.news.videoplayer.ads.NbcPrerollAdView
import com.cylara.news.videoplayer.ads.PrerollPlayTask
import com.cylara.news.shared.databinding.FragmentPlayerBinding
import com.cylara.news.videoplayer.smil.SmilContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Plays one video at a time: the view model turns the video's SMIL (or HLS) address into the
 * address to play, the preroll runs first when the video has one, then the content plays with
 * the analytics listeners attached; at the end the end card offers the next videos.
 */
@UnstableApi
@AndroidEntryPoint(NbcFragment::class)
class PlayerFragment : Hilt_PlayerFragment<FragmentPlayerBinding>(null, R.layout.fragment_player) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var comScoreManager: ComScoreManager

    @Inject
    lateinit var configUtils: ConfigUtils

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    /** The stored locations, which [PlayerSupplier] hands on. */
    val room: NbcRoomDatabase
        get() = NbcRoomDatabase.getInstance()

    /** The last location [LocationObserver] saw. */
    @JvmField
    var location: Location? = null

    /** Shared with the hosting fragment, which observes the SMIL results too. */
    val viewModel: PlayerFragmentViewModel by viewModels(ownerProducer = { parentFragment ?: requireActivity() })

    var playerConfig: PlayerConfig? = null
    var smile: SmilContent? = null
    var player: ExoPlayer? = null
    var playbackHandler: VideoPlaybackHandler? = null

    var completionListener: VideoCompletionListener? = null
    var analyticsListener: VideoAnalyticsListener? = null
    var endCardItemListener: EndVideoCardLayout.OnEndCardItemListener? = null

    val endVideoLayout: EndVideoCardLayout?
        get() = if (view != null) binding.endCard else null

    /** The end card, for a caller that holds the player while its view exists. */
    val endCardView: EndVideoCardLayout
        get() = binding.endCard

    /** A preroll ad started, and whether it ended; the ad stand-in fills none, so neither is set. */
    var prerollShown = false
    var prerollFinished = false
    var prerollAdView: NbcPrerollAdView? = null

    init {
        viewBinder = { view -> FragmentPlayerBinding.bind(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerConfig = arguments?.getParcelable(ARG_CONFIG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.playerView.setErrorMessageProvider(PlayerErrorMessageProvider(this))
        binding.endCard.onEndCardItemListener = endCardItemListener
        val onSmilContent = SmilContentCallback(0, this)
        viewModel.smilContentLiveData.observe(viewLifecycleOwner) { onSmilContent(it) }
        arguments?.getParcelable<Video>(ARG_VIDEO)?.let { loadVideo(it) }
    }

    fun loadVideo(video: Video) {
        smile = null
        binding.progressBar.visibility = View.VISIBLE
        setEndCardVisible(false)
        viewModel.loadVideo(video, playerConfig?.sitePage ?: video.postUrl)
        // Posted, so the player view is measured before its size goes into the ad values.
        binding.playerView.post(SmilLoadRunnable(this))
    }

    /** The preroll plays first when the video has one; the content follows when it is done. */
    fun maybePlayPreRoll() {
        val config = viewModel.videoConfig
        val advertising = configUtils.advertising
        if (!config.adConfig.hasPreroll || advertising == null) return playContent()
        // The ad context needs the activity itself, not the fragment's context wrapper.
        val adView = NbcPrerollAdView(requireActivity()).also { prerollAdView = it }
        (binding.root as ViewGroup).addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adView.prerollConfig = config.adConfig
        adView.onPrerollDone = {
            adView.destroyAd(true)
            prerollAdView = null
            playContent()
        }
        adView.post(PrerollPlayTask(adView, false, config.path, config.isLiveStream, config.contentId?.toString().orEmpty(),
            advertising, false, smile?.mediaReference?.url.orEmpty()))
    }

    private fun playContent() {
        val url = smile?.mediaReference?.url ?: return
        val exoPlayer = player ?: ExoPlayer.Builder(requireContext()).build().also { created ->
            player = created
            created.addAnalyticsListener(AdobeMediaAnalyticsListener(analyticsManager, created, playerConfig?.fastGuide))
            created.addAnalyticsListener(ComscoreAnalyticsListener(comScoreManager, created, viewModel.videoConfig))
            created.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) onVideoEnded()
                }
            })
            binding.playerView.setPlayer(created)
        }
        exoPlayer.setMediaItem(MediaItem.Builder().setUri(url).setMimeType(MimeTypes.APPLICATION_M3U8).build())
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        binding.progressBar.visibility = View.GONE
        binding.title.text = viewModel.videoConfig.title
        analyticsListener?.let { listener ->
            playbackHandler?.removeMessages(1)
            playbackHandler = VideoPlaybackHandler(binding.playerView, listener).also { it.sendEmptyMessage(1) }
        }
    }

    private fun onVideoEnded() {
        playbackHandler?.removeMessages(1)
        completionListener?.onVideoComplete()
    }

    fun setEndCardVisible(visible: Boolean) {
        if (view == null) return
        binding.endCard.visibility = if (visible) View.VISIBLE else View.GONE
        binding.endCard.setEndCardVisible(visible)
        // A shown end card counts down to the next video; a hidden one stops counting.
        binding.endCard.startTimer(visible)
    }

    fun pausePlayback() {
        player?.pause()
    }

    override fun onDestroyView() {
        playbackHandler?.removeMessages(1)
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_VIDEO = "video"
        private const val ARG_CONFIG = "player_config"

        fun newInstance(video: Video, config: PlayerConfig?): PlayerFragment =
            PlayerFragment().apply { arguments = bundleOf(ARG_VIDEO to video, ARG_CONFIG to config) }
    }
}
