/*
 * Shows one article in a WebView with a lead media area above it, which is either an embedded web
 * video page or a native player that sticks, pins or floats as the user scrolls. onViewCreated
 * picks the lead path: articles with a lead embed load it into a second WebView, and the others
 * wire scroll, click and hierarchy listeners that drive updateStickyState, updateVideoLayout and
 * setVideoSize. Playback state is shared through currentIndex, which points into the up-next list
 * and is moved by selection, long click, completion and the end-card timer. isFloating only
 * changes on tablets, and isPlayerPinned is copied to the end card when it is shown.
 */
package com.cylara.news.news.detail.article

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.browser.NbcDeeplinkWebViewClient
import com.cylara.news.browser.NbcEmbedWebChromeClient
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.deeplink.AppDeepLinkHelper
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentArticleDetailBinding
import com.cylara.news.model.Article
import com.cylara.news.network.model.Video
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.news.detail.DetailFragment
import com.cylara.news.news.ui.model.UpNextViewModel
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.MarketUtils
import com.cyratra.android.Taboola
import com.cyratra.android.listeners.TBLWebListener
import com.cyratra.android.tblweb.TBLWebUnit
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * Fragment that acts as scroll listener, click listener, up-next item listener, preference
 * listener and player-container hierarchy listener, so each of those callbacks below runs on this
 * one instance.
 */
@AndroidEntryPoint(DetailBaseFragment::class)
class ArticleDetailFragment :
    Hilt_ArticleDetailFragment<FragmentArticleDetailBinding>(FragmentArticleDetailBinding::inflate),
    View.OnScrollChangeListener, View.OnClickListener, NewsFeedAdapter.OnItemClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener, ViewGroup.OnHierarchyChangeListener {

    internal val viewModel: ArticleDetailViewModel by viewModels()
    /**
     * True from onViewCreated until onDestroyView, so it tells whether the binding-backed views
     * currently exist.
     */
    var viewCreated = false

    @Inject
    lateinit var configUtils: ConfigUtils
    /**
     * Index into binding.upNext.articles of the clip now playing; -1 means nothing from the list,
     * so the next step starts at index 0.
     */
    private var currentIndex = -1

    /**
     * Built around articleWebView in onViewCreated and cleared and nulled in onDestroyView.
     */
    var taboolaWebUnit: TBLWebUnit? = null

    /**
     * Only set on tablets, where the player shrinks to a corner box once scrolled past the lead
     * media.
     */
    @Volatile
    var isFloating = false

    /**
     * Copied onto the end card in onVideoComplete so the card knows whether the player is pinned.
     */
    var isPlayerPinned = false

    /**
     * Shared by both WebViews; full-screen embed video turns on the back callback, and leaving it
     * turns the callback off and hides the embed loader.
     */
    private val webChromeClient: NbcEmbedWebChromeClient by lifecycleAwareLazy(this) {
        object : NbcEmbedWebChromeClient() {
            override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
                super.onShowCustomView(view, callback)
                backPressedCallback.isEnabled = true
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                backPressedCallback.isEnabled = false
                binding.embedLoader.visibility = View.GONE
            }
        }
    }

    /**
     * Starts disabled, so back presses reach the normal handlers unless a full-screen embed view
     * is showing; then back closes that view instead of leaving the screen.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (isReadyToUpdate()) {
                webChromeClient.customViewCallback?.onCustomViewHidden()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = Template.GENERAL_ARTICLE
        // Registered with this fragment as owner, so the callback is dropped when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Handles the lead video page download: on success the HTML goes into the embed WebView, and
     * both success and error stop observing so the result is handled only once.
     */
    private val pageObserver = Observer<Resource<ArticleRawPage>> { resource ->
        when (resource) {
            is Resource.Success -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.leadEmbedWebView.loadHtml(resource.data.body)
                    binding.embedLoader.visibility = View.GONE
                    viewModel.pageContent.removeObservers(viewLifecycleOwner)
                    setPlayerActive(false)
                }
            }

            is Resource.Error -> {
                binding.embedLoader.visibility = View.GONE
                viewModel.pageContent.removeObservers(viewLifecycleOwner)
                setPlayerActive(false)
            }

            is Resource.Loading -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.embedLoader.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only changes the end card when it is shown, so calls made with no end card do nothing.
     */
    private fun setPlayerActive(active: Boolean) {
        if (playerFragment?.endCardView?.isCardShown == true) {
            playerFragment?.endCardView?.isPlayerPinned = active
        }
    }

    override fun onDestroyView() {
        // Observers and the WebView are torn down before super, while the binding can still be
        // read.
        viewModel.pageContent.removeObservers(viewLifecycleOwner)
        binding.articleWebView.destroy()
        taboolaWebUnit?.clear()
        taboolaWebUnit = null
        viewCreated = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The close button shows only when a player fragment is loaded.
        binding.close.isVisible = hasPlayerFragment()

        if (hasPlayerFragment()) {
            updateStickyState()
            setVideoVisibility(true)
        }

        analyticDispatcher.trackPost(article.post)

        val post = article.post
        analyticDispatcher.dispatch { dispatcher ->
            post?.let {
                dispatcher.trackVideoView(it)
            }
        }

        // A finished share returns through onResume; in that case the post view is not tracked
        // again, and the flag is reset so the next resume tracks normally.
        val hasFinishedVideoSharing = (activity as DetailActivity).shareFinished
        if (!hasFinishedVideoSharing) {
            article.post?.let { analyticsManager.trackPostView(it) }
        }
        (activity as DetailActivity).shareFinished = false

        // Paired with onPause so the article WebView stops its work while the fragment is in the
        // background.
        binding.articleWebView.onResume()
    }

    override fun onPause() {
        binding.articleWebView.onPause()
        analyticDispatcher.stopTracking()
        super.onPause()
    }

    override fun onItemAction(item: ListItemModel) {
        // not implemented
    }

    /**
     * Logs the click with the lead-video content type when this article has a lead video URI, then
     * navigates by the item's tag URI.
     */
    override fun onItemClick(item: ListItemModel) {
        if (item is Article) {
            this.analyticsManager.trackContentClick(
                if (article.leadVideoUri.isNotEmpty()) ContentType.ARTICLE_LEAD_VIDEO else ContentType.ARTICLE,
                Template.GENERAL_ARTICLE,
                item.eyebrow,
                item.path
            )
            AppDeepLinkHelper.navigateWithTitle(findNavController(), item.eyebrow, item.tagUri)
        }
    }

    /**
     * Long click starts that item's video at once, clears the end card and marks the item as
     * current in the up-next list.
     */
    override fun onItemLongClick(item: ListItemModel) {
        if (item !is Article) return
        playerFragment?.setEndCardVisible(false)
        playVideo(item.post as Video)
        val articles = binding.upNext.articles
        // Matches on currentItem; when no model holds this item, currentIndex becomes -1.
        currentIndex = articles.indexOfFirst { model -> model.currentItem == item }
        updateUpNextSelection(articles)
        trackVideoClick()
        continuousPlay = ContinuousPlay.CAROUSEL_CLICK
        analyticsManager.trackUpNextClick(
            if (article.leadVideoUri.isNotEmpty()) ContentType.ARTICLE_LEAD_VIDEO else ContentType.ARTICLE,
            Template.GENERAL_ARTICLE,
            item.title,
            article.path,
            item.actionName,
            item.networkObjectID
        )
    }

    override fun onArticleSelected(article: Article) {
        // Index into videos by network object ID; -1 when no video matches, and 0 only when videos
        // is null.
        currentIndex = videos?.indexOfFirst { model ->
            model.networkObjectId == article.networkObjectID
        } ?: 0
        val video = videos?.firstOrNull { model ->
            model.networkObjectId == article.networkObjectID
        }
        playVideo(video)
        updateUpNextSelection(binding.upNext.articles)
    }

    override fun playVideo(video: Video?) {
        // The post URL is passed to the video only for POST articles that have a lead video, and
        // is cleared otherwise.
        video?.postUrl = if (article.kind == "POST" && article.post?.leadVideo != null) article.url else null
        updateStickyState()
        setVideoVisibility(true)
        contentType = if (article.leadVideoUri.isNotEmpty()) ContentType.ARTICLE_LEAD_VIDEO else ContentType.ARTICLE
        // All up-next models are enabled and refreshed before playback starts.
        binding.upNext.articles.forEach { model ->
            model.isEnabled = true
            model.notifyChange()
        }

        super.playVideo(video)
    }

    /**
     * Places the sticky player against scrollY: pinned once scrolled past the lead media,
     * otherwise moving with it. With leadMedia top 100 and height 400, a phone pins at scrollY
     * 101, a tablet only at 501, and at scrollY 60 the unpinned player sits at y = 100 - 60 = 40.
     */
    fun updateStickyState() {
        val scrollPos = binding.scrollView.scrollY
        if ((scrollPos < 0 || scrollPos > binding.leadMedia.top) &&
            !(isTabletDevice() && scrollPos <= binding.leadMedia.height + binding.leadMedia.top)) {
            if (isTabletDevice()) {
                isPlayerPinned = true
                // Relayout runs only on the switch into floating, not on every scroll event while
                // already floating.
                val wasFloating = isFloating
                isFloating = true
                if (!wasFloating) {
                    updateVideoLayout()
                    // Pin the player to the top of the scroll view
                    binding.stickyPlayer.y = binding.scrollView.y
                }
            } else {
                isPlayerPinned = true
                binding.stickyPlayer.y = binding.scrollView.y
                binding.stickyPlayer.elevation = dpToPx(8).toFloat()
                binding.close.isVisible = hasPlayerFragment()
                setPlayerActive(true)
            }
        } else {
            // At scrollY 0 the lead media's y is used as is; otherwise the player follows the lead
            // media's top offset by the scroll.
            binding.stickyPlayer.y = if (scrollPos == 0) binding.leadMedia.y else (binding.leadMedia.top - scrollPos).toFloat()

            // Tablets leave floating only once, which restores the full-size layout.
            if (isTabletDevice() && isFloating) {
                isFloating = false
                updateVideoLayout()
            }
            binding.stickyPlayer.elevation = dpToPx(0).toFloat()
            binding.close.visibility = View.GONE
            isPlayerPinned = false
            setPlayerActive(false)
        }
    }

    /**
     * Phones always size the player to the lead media; tablets size it according to isFloating.
     * The fade also hides the player when the close button sends false.
     */
    fun setVideoVisibility(visible: Boolean) {
        if (!isTabletDevice()) {
            setVideoSize(binding.leadMedia.width, binding.leadMedia.height)
        } else {
            updateVideoLayout()
        }
        binding.stickyPlayer.animate().alpha(if (visible) 1.0f else 0.0f)
    }

    /**
     * Floating gives a small raised box with a close button and a pinned end card; otherwise the
     * player is flat, lead-media sized, without close button.
     */
    private fun updateVideoLayout() {
        if (isFloating) {
            binding.stickyPlayer.elevation = dpToPx(8).toFloat()
            val width = resources.getDimensionPixelOffset(R.dimen.size_190dp)
            val height = resources.getDimensionPixelOffset(R.dimen.size_160dp)
            setVideoSize(width, height)
            binding.close.isVisible = hasPlayerFragment()
            setPlayerActive(true)
            binding.stickyPlayer.isSticky = true
        } else {
            binding.stickyPlayer.elevation = dpToPx(0).toFloat()
            setVideoSize(binding.leadMedia.width, binding.leadMedia.height)
            binding.close.visibility = View.GONE
            setPlayerActive(false)
            binding.stickyPlayer.isSticky = false
        }
    }

    private fun setVideoSize(width: Int, height: Int) {
        val params = binding.playerContainer.layoutParams as FrameLayout.LayoutParams
        params.width = width
        params.height = height
        // A floating player is aligned to the right edge of the motion layout; for a box 190 dp
        // wide the left edge is the layout width minus that width in pixels.
        binding.stickyPlayer.x = if (isFloating) (binding.motionLayout.width - width).toFloat() else binding.leadMedia.x
        binding.playerContainer.layoutParams = params
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.replayButton -> {
                // Replay only starts the transition when the overlay motion has fully reached its
                // end.
                if (binding.motionLayout.progress == 1f) {
                    viewModel.userInteracted = true
                    binding.motionLayout.transitionToStart()
                }
            }
            R.id.playButton -> {
                viewModel.userInteracted = true
                binding.motionLayout.transitionToStart()
                trackVideoClick()
                playVideo(pendingVideo)
            }
            // A preroll ad that has started and not finished is stopped and destroyed before the
            // player fragment is popped.
            R.id.btnCloseArticle -> {
                playerFragment?.let { player ->
                    if (player.prerollShown && !player.prerollFinished) {
                        player.prerollAdView?.let {
                            it.slot?.stop()
                            it.destroyAd(true)
                        }
                    }
                }
                childFragmentManager.popBackStack()
                setVideoVisibility(false)
            }
        }
    }

    override fun onCloseRequested() {
        trackVideoClick()
        playNextVideo()
    }

    /**
     * Builds end cards from the up-next list, starting after the current clip and wrapping to
     * index 0. With 3 articles, currentIndex 0 and a phone, numberOfCards is min(2, 2) = 2, the
     * loop makes three passes and reads indexes 1, 2 and 0.
     */
    override fun onVideoComplete() {
        if (binding.upNext.articles.isNotEmpty() && playerUtils.isAutoplayEnabled()) {
            var numberOfCards: Int = if (isTabletDevice()) 3 else 2
            val items = ArrayList<ListItemModel>()
            val articles = binding.upNext.articles
            var position = currentIndex
            // Caps the passes at the article count, so one article gives a single pass reading
            // index 0 and no card repeats.
            numberOfCards = min(articles.size - 1, numberOfCards)
            for (index in 0..numberOfCards) {
                if (position >= articles.size - 1) {
                    position = -1
                }
                position++
                articles[position].currentItem?.let { items.add(it) }
            }
            playerFragment?.let { player ->
                player.endCardView.bindArticles(items)
                player.setEndCardVisible(items.isNotEmpty())
                player.endCardView.isPlayerPinned = isPlayerPinned
            }
        }
    }

    override fun onTimerFinished() {
        playNextVideo()
    }

    /**
     * Moves to the next video while one is left; past the last one currentIndex goes back to -1
     * and pendingVideo plays.
     */
    private fun playNextVideo() {
        val items = binding.upNext.articles
        continuousPlay = ContinuousPlay.CONTINUOUS_PLAY
        if (currentIndex < items.size - 1) {
            playVideo(videos?.get(++currentIndex))
        } else {
            currentIndex = -1
            playVideo(pendingVideo)
        }
        updateUpNextSelection(items)
    }

    /**
     * Expands the current model and collapses the one after it: with currentIndex 1 of 4, index 1
     * is expanded and index 2 collapsed. With currentIndex 3 nothing is collapsed, and with -1
     * only index 0 is collapsed.
     */
    private fun updateUpNextSelection(items: List<UpNextViewModel>) {
        items.forEachIndexed { index, model ->
            model.isExpanded = currentIndex == index
            model.notifyChange()

            model.isCollapsed = currentIndex + 1 < items.size && currentIndex + 1 == index
            model.notifyChange()
        }
    }

    override fun onVideoEvent(event: VideoEvent) {
        // Skipped once the fragment is detached; only VIDEO_START is logged.
        if (context == null) return
        when (event) {
            VideoEvent.VIDEO_START -> {
                Firebase.analytics.logEvent("video_view") {
                    param("nbcu_screen_class", ArticleDetailFragment::class.java.name)
                }
            }
            else -> {
                // not implemented
            }
        }
    }

    override fun onScrollChange(v: View, x: Int, y: Int, oldX: Int, oldY: Int) {
        // The parent's toolbar shadow shows whenever the view is scrolled at all.
        val scrolled = y != 0
        (parentFragment as? DetailFragment)?.let { it.binding.toolbarShadow.isVisible = scrolled }

        when {
            article.leadMediaType == LeadMediaType.VIDEO -> {
                if (hasPlayerFragment()) {
                    updateStickyState()
                } else if (!viewModel.userInteracted) {
                    if (binding.scrollView.scrollY < binding.leadMedia.top + binding.leadMedia.height) {
                        if (binding.motionLayout.progress == 1f) {
                            binding.motionLayout.transitionToStart()
                        }
                    } else {
                        if (binding.motionLayout.progress == 0f) {
                            binding.motionLayout.transitionToEnd()
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On tablets the player's vertical position is saved as a fraction of the scroll range
        // before the layout changes. For example y 250 in a range of 1000 gives 0.25, which in a
        // new range of 600 becomes y 150.
        if (isTabletDevice()) {
            val scrollRange = (binding.motionLayout.height - binding.stickyPlayer.height).toFloat()
            val yCurrentPosition = binding.stickyPlayer.y
            val scrollFraction = yCurrentPosition / scrollRange
            val xPosition = binding.stickyPlayer.x

            // Wait for the new layout to read its measurements
            binding.motionLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once, so the restore runs for only the first layout after the
                    // change.
                    binding.motionLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // A loaded player that is not floating is laid out again
                    if (hasPlayerFragment() && !isFloating) {
                        updateStickyState()
                        setVideoVisibility(true)
                    } else {
                        val newScrollRange = binding.motionLayout.height - binding.stickyPlayer.height

                        val newYPosition = newScrollRange * scrollFraction
                        val newXPosition = (binding.motionLayout.width - binding.stickyPlayer.width).toFloat()

                        binding.stickyPlayer.y = newYPosition
                        // Moved to the new right edge only when it was away from x 0 before the
                        // change.
                        if (xPosition != 0f) {
                            binding.stickyPlayer.x = newXPosition
                        }
                    }
                }
            })
        }
    }

    /**
     * Only the font size key is acted on; it copies the stored zoom level into the article
     * WebView.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "Font size" -> {
                binding.articleWebView.settings.textZoom = viewModel.preferenceStorage.webTextZoomLevel
            }
        }
    }

    override fun onStart() {
        // Listening only between onStart and onStop, so preference changes while stopped are not
        // applied here.
        super.onStart()
        (viewModel.preferenceStorage as SharedPreferenceStorage).registerPreferenceListener(this)
    }

    override fun onStop() {
        (viewModel.preferenceStorage as SharedPreferenceStorage).unregisterPreferenceListener(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        binding.article = article
        val builder = Taboola.getWebPage()
        // The Taboola unit is bound to the article WebView with an empty listener and later
        // released in onDestroyView.
        taboolaWebUnit = builder.build(
            binding.articleWebView,
            object : TBLWebListener() {}
        )
        WebView.setWebContentsDebuggingEnabled(false)
        val additionalProperties: HashMap<String, String> = hashMapOf("darkMode" to "true")
        taboolaWebUnit?.setUnitExtraProperties(additionalProperties)
        binding.articleWebView.apply {
            configure()
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            webViewClient = NbcDeeplinkWebViewClient(viewModel.urlHelper, configUtils, true)
            webChromeClient = this@ArticleDetailFragment.webChromeClient
            load(article.url + article.urlParam) {
                analyticsManager.trackPageView(template, article.path)
            }

            // Set the text-zoom
            settings.textZoom = viewModel.preferenceStorage.webTextZoomLevel
        }
        // Articles with a lead embed load it in a second WebView; the others use the native player
        // path with overlay, scroll and hierarchy listeners.
        if (article.hasLeadVideo()) {
            binding.leadEmbedWebView.apply {
                configure()
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                webChromeClient = this@ArticleDetailFragment.webChromeClient
                setCanIntercept(true)
                // The embed loader follows page start and finish for the lead embed WebView.
                webViewClient = object : NbcDeeplinkWebViewClient(viewModel.urlHelper, null, true) {
                    override fun onPageFinished(webView: WebView?, s: String?) {
                        super.onPageFinished(webView, s)
                        if (isReadyToUpdate()) binding.embedLoader.visibility =
                            View.GONE
                    }

                    override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                        super.onPageStarted(webView, s, bitmap)
                        if (isReadyToUpdate()) binding.embedLoader.visibility =
                            View.VISIBLE
                    }
                }
                // A missing lead video URL loads as an empty string.
                load(article.post?.leadVideo?.url.orEmpty()) {
                    binding.embedLoader.visibility = View.GONE
                }
            }
        } else {
            binding.leadMedia.setOnClickListener {
                binding.motionLayout.transitionToStart()
                playVideo(pendingVideo)
            }
            // The native lead video page is fetched by the last path segment of the URI: "a/b/123"
            // gives "123", and a URI with no slash is used whole.
            if (article.leadVideoUri.isNotEmpty()) {
                viewModel.pageContent.observe(viewLifecycleOwner, pageObserver)
                val endPoint = article.leadVideoUri.substringAfterLast("/", article.leadVideoUri)
                viewModel.downloadContent(endPoint)
            }
            binding.playerContainer.setOnHierarchyChangeListener(this)
            binding.close.setOnClickListener(this)
            binding.scrollView.setOnScrollChangeListener(this)

            with(binding.leadVideoOverlay) {
                playButton.setOnClickListener(this@ArticleDetailFragment)
                replayButton.setOnClickListener(this@ArticleDetailFragment)
            }
        }

        // The lead header shows only in the Canada market when the post has one of these tags;
        // otherwise it is hidden.
        val marketUtils = MarketUtils.instance
        val worldCupTags = listOf("world-cup-2018", "world-cup-2022", "womens-world-cup")
        val tags = article.post?.tags ?: listOf()
        val hasWorldCupTag = worldCupTags.any(tags::contains)
        binding.leadHeader.run {
            if (marketUtils.isCanada() && hasWorldCupTag) {
                binding.headerTitle = getString(R.string.lead_story_header_worldcup)
                headerContainer.visibility = View.VISIBLE
            } else {
                headerContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Posted to the lead media so sizing runs after the new player view has been laid out.
     */
    override fun onChildViewAdded(parent: View, child: View) {
        binding.leadMedia.post {
            setVideoVisibility(true)
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        // Ignore
    }

    companion object {

        /**
         * Logs a video click event with an empty screen class parameter; it is called from click,
         * long click and close paths.
         */
        fun trackVideoClick() {
            Firebase.analytics.logEvent("video_clicks") {
                param("nbcu_screen_class", "")
            }
        }
    }
}
