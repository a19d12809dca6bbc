/*
 * Base for detail screens that host one embedded video player as a child fragment, found by a
 * fixed tag. playVideo either adds a new PlayerFragment into the player layout, with this fragment
 * as its completion, analytics and end-card listener, or hands the video to the existing player
 * once the screen is resumed. Each non-null play first opens a new streaming-analytics playback
 * session and notifies the dispatcher. onResume replays pendingVideo when autoplay is on, and
 * onPause clears currentVideo. Dismissing the end card hides it and removes the player along with
 * its back stack entry.
 */
package com.cylara.news.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBinding
import com.cylara.news.NbcFragment
import com.cylara.news.R
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.comscore.ComScoreManager
import com.cylara.news.model.Article
import com.cylara.news.network.model.Video
import com.cylara.news.player.PlayerFragment
import com.cylara.news.player.PlayerFragmentViewModel
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.player.VideoAnalyticsListener
import com.cylara.news.player.VideoCompletionListener
import com.cylara.news.player.utils.PlayerUtils
import com.cylara.news.player.view.EndVideoCardLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@UnstableApi
abstract class DetailBaseFragment<T : ViewBinding>(bindInflater :  (LayoutInflater, ViewGroup?, Boolean) -> T) : NbcFragment<T>(bindInflater), EndVideoCardLayout.OnEndCardItemListener, VideoCompletionListener,
    VideoAnalyticsListener{
    /**
     * Scoped to this fragment; its SMIL LiveData is observed from onViewCreated.
     */
    private val playerViewModel : PlayerFragmentViewModel by viewModels()

    /**
     * The same tag names the child fragment and its back stack entry, so lookup, replace and
     * popBackStack all depend on it matching.
     */
    private val playerFragmentTag = "PlayerFragment"

    /**
     * Filled in onCreate from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var article: Article

    override fun onCloseRequested() {
    }

    /**
     * Played on every resume while autoplay is enabled; nothing here clears it after it plays.
     */
    var pendingVideo: Video? = null

    protected var relatedVideos: ArrayList<Video?>? = null

    /**
     * Set by playVideo and reset to null in onPause, so after a pause it stays null until the next
     * play.
     */
    protected var currentVideo: Video? = null

    /** The videos the page can play next (its up-next or recommended list), in play order. */
    protected val videos: List<Video>?
        get() = relatedVideos?.filterNotNull()

    @Inject
    lateinit var comScoreManager: ComScoreManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var playerUtils: PlayerUtils

    @Inject
    lateinit var analyticDispatcher: AnalyticsDispatcher


    var continuousPlay: ContinuousPlay = ContinuousPlay.FIRST_PLAY
    protected var template: Template = Template.GENERAL_VIDEO
    protected var contentType: ContentType = ContentType.ARTICLE

    val playerFragment: PlayerFragment?
        get() {
            // Returns null when the fragment is detached, or when the tagged child is missing or
            // is not a PlayerFragment.
            if (activity != null) {
                val fragment = childFragmentManager.findFragmentByTag(playerFragmentTag)
                if (fragment != null && fragment is PlayerFragment) {
                    return fragment
                }
            }
            return null
        }

    fun hasPlayerFragment(): Boolean {
        // Unlike playerFragment, this skips the activity check and the type check.
        return childFragmentManager.findFragmentByTag(playerFragmentTag) != null
    }


    open fun playVideo(video: Video?) {
        // A null video returns before any analytics session is created.
        if(video == null) return
        currentVideo = video
        Timber.d("New playback session created")
        comScoreManager.streamingAnalytics.createPlaybackSession()
        analyticDispatcher.dispatch { it.onPlaybackSessionCreated() }
        val fragment = childFragmentManager.findFragmentByTag(playerFragmentTag)

        if (fragment == null) {
            val newFragment= PlayerFragment.newInstance(video, null)
            newFragment.let {
                it.completionListener = this
                it.analyticsListener = this
                it.endCardItemListener = this
            }

            newFragment.playbackHandler?.removeMessages(1)
            val trans = childFragmentManager.beginTransaction()
            // The back stack entry is named with the tag so removePlayerFragment can pop it
            // inclusively.
            trans.replace(R.id.player_layout, newFragment, playerFragmentTag)
            trans.addToBackStack(playerFragmentTag)
            trans.commit()
        } else {
            // The existing player's end card is pointed back at this fragment before the new video
            // loads.
            playerFragment?.endVideoLayout?.onEndCardItemListener = this
            lifecycleScope.launch {
                // withResumed runs at once if the lifecycle is already resumed; otherwise it
                // suspends until then, so loadVideo never runs while paused.
                lifecycle.withResumed{
                    playerFragment?.loadVideo(video)
                }
            }

        }
    }

    /**
     * Works on any fragment's child manager, and does nothing when that fragment is detached or
     * has no PlayerFragment under the tag.
     */
    fun removePlayerFragment(fragment: Fragment) {
        var playerFragment: PlayerFragment? = null
        val tag = playerFragmentTag
        if (fragment.activity != null) {
            val f = fragment.childFragmentManager.findFragmentByTag(tag)
            if (f != null && f is PlayerFragment) {
                playerFragment = f
            }
        }
        playerFragment?.let {
            val manager = fragment.childFragmentManager
            val transaction = manager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
            // POP_BACK_STACK_INCLUSIVE pops the tagged entry and every entry above it.
            fragment.childFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    final override fun onEndCardDismissed() {
        val playerFragment = playerFragment
        // The end card is hidden before the player is removed.
        playerFragment?.setEndCardVisible(false)
        removePlayerFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the arguments are missing or hold no article under ARG_ARTICLE.
        article = arguments?.getParcelable<Article>(ARG_ARTICLE)!!
    }

    override fun onArticleSelected(article: Article) {
    }

    override fun onResume() {
        super.onResume()
        if (pendingVideo != null) {
            if (playerUtils.isAutoplayEnabled()) {
                playVideo(pendingVideo!!)
            }
        }
    }

    override fun onTimerFinished() {
    }

    override fun onPause() {
        super.onPause()
        currentVideo = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed, even though
        // the fragment itself may live on.
        playerViewModel.smilContentLiveData.observe(viewLifecycleOwner, ::onSmilFeedFetched)
    }

    /** The player read the current video's SMIL: its media address is known. */
    protected open fun onSmilFeedFetched(content: SmilContent) {
        Timber.d("SMIL loaded for %s", currentVideo?.title)
    }

    companion object {
        const val ARG_ARTICLE = "args_article"
    }

}
