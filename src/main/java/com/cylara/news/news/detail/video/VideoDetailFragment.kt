/*
 * Shows a video article's detail page: a lead media view plus a list of recommended videos backed
 * by an activity-scoped view model. Once the view exists, it observes the view model's result and
 * asks it to download content for the article. The result observer stores the list, refreshes ad
 * targeting and may start playback. A long press on a carousel item, the timer finishing and a
 * close request all lead to selectArticle, which reorders the view model's item list in place so
 * that every handler reads the current article at index 0.
 */
package com.cylara.news.news.detail.video

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.DraweeTransition
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.core.extensions.lifecycleAwareLazy
import com.cylara.news.extension.isTablet
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentVideoDetailBinding
import com.cylara.news.model.Article
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.Video
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.detail.DetailBaseFragment
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.cylara.news.utils.IntentUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DetailBaseFragment::class)
class VideoDetailFragment :
    Hilt_VideoDetailFragment<FragmentVideoDetailBinding>(FragmentVideoDetailBinding::inflate) {

    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so its
     * items outlive this fragment's view.
     */
    private val viewModel: VideoDetailFragmentViewModel by activityViewModels()

    private val recommendedAdapter by lifecycleAwareLazy(this) {
        // Tablet mode is read once here; updateLayoutForOrientation sets it again after a
        // configuration change.
        RecommendedVideosAdapter(it, onItemClickListener).apply { isTablet = requireContext().isTablet() }
    }

    /**
     * Bound to the view lifecycle in onViewCreated; selectArticle cancels its queue and enqueues
     * the list's ads again.
     */
    private val adDownloader = GoogleAdDownloader()

    private val onItemClickListener = object : NewsFeedAdapter.OnItemClickListener {

        // A tap opens the home screen for the article's tag URI, with the eyebrow as its title,
        // and non-Article items are ignored.
        override fun onItemClick(item: ListItemModel) {
            if (item is Article) {
                analyticsManager.trackArticleTap(
                    ContentType.VIDEO,
                    Template.GENERAL_VIDEO,
                    item.eyebrow,
                    item.path
                )

                val intent = IntentUtils.createHomeIntent(requireContext())
                intent.data = Uri.parse(item.tagUri)
                intent.putExtra("title", item.eyebrow)
                requireContext().startActivity(intent)
            }
        }

        // A long press switches the page to another video in place instead of opening a new
        // screen; the item is cast to Article directly, without the is-check the other handlers
        // use.
        override fun onItemLongClick(item: ListItemModel) {
            // Set before selectArticle, which starts playback, so the value is already in place
            // when that video begins.
            continuousPlay = ContinuousPlay.CAROUSEL_CLICK

            val newArticle = item as Article
            selectArticle(newArticle)

            analyticsManager.trackCarouselClick(
                ContentType.VIDEO,
                Template.GENERAL_VIDEO,
                item.actionName,
                item.path,
                item.resolvedSyndicateId,
                item.title
            )
        }

        override fun onItemAction(item: ListItemModel) {
            if (item is Article) {
                (activity as DetailActivity).shareFinished = true
                analyticsManager.trackShare(
                    item.resolvedSyndicateId,
                    item.title,
                    item.path,
                    Template.GENERAL_VIDEO,
                    ContentType.VIDEO
                )
                val title = item.title
                // Prefers the URL that generateShareUrl stored for this article's network object
                // ID and falls back to the article's own URL when none is stored yet.
                val url = viewModel.shareUrls[item.networkObjectID] ?: item.url
                startActivity(IntentUtils.createShareIntent(title, url))
            }
        }
    }

    /**
     * Runs for each result the view model publishes, handing the same list to both the view model
     * and the adapter.
     */
    private val resultObserver = Observer<ArrayList<ListItemModel>> { items ->
        viewModel.items = items
        recommendedAdapter.items = items
        // The safe cast means an article whose post is not a Video adds a null entry rather than
        // being skipped.
        relatedVideos = items.filterIsInstance<Article>().mapTo(ArrayList()) { it.post as? Video }
        // The page's own video comes first: it is the one the lead media plays, at once with autoplay.
        pendingVideo = videos?.firstOrNull()
        if (playerUtils.isAutoplayEnabled()) playVideo(pendingVideo)
        (items.firstOrNull { it is Article } as? Article)?.let { updateAdsForArticle(it) }
        recommendedAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        template = Template.GENERAL_VIDEO
        contentType = ContentType.VIDEO
        // Starts share URL generation for the article passed in the arguments, so a URL may
        // already be stored when the user shares.
        arguments?.getParcelable<Article>("args_article")?.also { viewModel.generateShareUrl(it) }
    }

    override fun onDestroyView() {
        // Clears the adapter before the view goes away so the RecyclerView no longer holds it.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        analyticDispatcher.pause()
    }

    override fun onArticleSelected(article: Article) {
        selectArticle(article)
    }

    override fun onVideoEvent(event: VideoEvent) = Unit

    override fun onResume() {
        super.onResume()
        // Reports the selected video if there is one, otherwise the page's own post.
        analyticDispatcher.updateContent(pendingVideo ?: article.post)
        val post = pendingVideo ?: article.post
        analyticDispatcher { videoContent = post }

        // Tracks a view only when this resume is not the return from a share; the tracked post is
        // always the page's original article, not a later selection.
        if (!(activity as DetailActivity).shareFinished) {
            (article.post as? Video)?.let { analyticsManager.trackVideoView(it) }
        }

        (activity as DetailActivity).shareFinished = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
        // Setting the adapter again rebuilds the item views after the layout change.
        binding.recyclerView.adapter = recommendedAdapter
    }

    override fun onCloseRequested() {
        // After selectArticle's reorder the current article is at index 0 of the Article list, so
        // index 1 is the next one in line.
        selectArticle(viewModel.items.filterIsInstance<Article>()[1])
    }

    override fun onVideoComplete() {
        if (viewModel.configUtils.isFeatureFlagEnabled) {
            val articles = viewModel.items.filterIsInstance<Article>()

            // At least two articles are needed because the end card leaves out the current article
            // at index 0.
            if (articles.size > 1) {
                // Example: on a phone with six articles, subList(1, 4) gives three end cards; on a
                // tablet with three articles, subList(1, 3) gives two.
                val numberOfVideos = if (isTabletDevice()) 5 else 4
                val recommendedArticles = viewModel.items.filterIsInstance<Article>()
                val endCardArticles = recommendedArticles.subList(
                    1,
                    if (recommendedArticles.size < numberOfVideos) recommendedArticles.size else numberOfVideos
                )
                playerFragment?.endVideoLayout?.bindArticles(endCardArticles)

                playerFragment?.setEndCardVisible(endCardArticles.isNotEmpty())
            }
        }
    }

    override fun onTimerFinished() {
        val articlesWithVideo = viewModel.items.filterIsInstance<Article>()

        // Marks the switch as continuous play before selecting the next article, as the long press
        // does with CAROUSEL_CLICK.
        continuousPlay = ContinuousPlay.CONTINUOUS_PLAY
        selectArticle(articlesWithVideo[1])
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycle.addObserver(adDownloader)

        // The enter transition animates the shared image's bounds and scale from CENTER_CROP to
        // FIT_CENTER, and the return transition runs the same change in reverse.
        requireActivity().window.apply {
            sharedElementEnterTransition =
                TransitionSet().apply {
                    addTransition(ChangeBounds())
                    addTransition(
                        DraweeTransition(
                            ScalingUtils.ScaleType.CENTER_CROP,
                            ScalingUtils.ScaleType.FIT_CENTER
                        )
                    )
                }
            sharedElementReturnTransition =
                TransitionSet().apply {
                    addTransition(ChangeBounds())
                    addTransition(
                        DraweeTransition(
                            ScalingUtils.ScaleType.FIT_CENTER,
                            ScalingUtils.ScaleType.CENTER_CROP
                        )
                    )
                }
        }

        super.onViewCreated(view, savedInstanceState)

        binding.setArticle(article)
        binding.setItemClickListener(onItemClickListener)
        // Plays whatever pendingVideo holds, as set by the result observer or by selectArticle.
        binding.leadMedia.setOnClickListener { playVideo(pendingVideo) }
        binding.recyclerView.adapter = recommendedAdapter
        binding.recyclerView.addItemDecoration(
            RecommendedVideosDecoration(
                requireContext(),
                dpToPx(16)
            )
        )

        updateLayoutForOrientation()

        // Observing before downloadContent means the result is delivered as soon as it is posted,
        // and LiveData gives the last value again to a recreated view.
        viewModel.resultLiveData.observe(viewLifecycleOwner, resultObserver)
        viewModel.downloadContent(article.networkObjectID)
    }

    /**
     * Example: with items [A, ad, B, C], selecting C first removes A to give [ad, B, C], then
     * removes C to give [ad, B], inserts it to give [C, ad, B] and appends A to give [C, ad, B,
     * A]. The ads are retargeted, the video is looked up, the ad queue is restarted, and the list
     * and binding are refreshed before playback starts.
     */
    fun selectArticle(article: Article) {
        viewModel.generateShareUrl(article)

        // Move the selected article to the top and the previous top item to the end
        val articles = viewModel.items
        val forYouArticle = articles.removeAt(0)

        articles.remove(article)
        articles.add(0, article)
        articles.add(forYouArticle)

        binding.recyclerView.scrollToPosition(0)

        //reset ad
        updateAdsForArticle(article)

        // Matches the selected article to its video by network object ID; with no match,
        // pendingVideo becomes null.
        val detectedVideo =
            videos?.find { it.networkObjectId == article.networkObjectID }

        pendingVideo = detectedVideo
        // Cancelling first drops requests made with the previous article's targeting before the
        // ads are queued again with the new values.
        adDownloader.cancelAll()
        adDownloader.enqueueAds(ArrayList(viewModel.items.filterIsInstance<GoogleAd>()))
        recommendedAdapter.notifyDataSetChanged()
        binding.setArticle(article)

        val pos = viewModel.items.indexOf(article)
        playVideo(pendingVideo)
    }

    /**
     * Video posts use only their tags as keywords, while other posts, or a null post, use the
     * article's categories followed by any post tags. Example: categories [a] and tags [b, c] on a
     * non-video post give "a, b, c". Every GoogleAd in the list gets the article path as both its
     * ad unit ID and its path, and is marked as not loaded.
     */
    fun updateAdsForArticle(article: Article) {
        val googleAds = viewModel.items.filterIsInstance<GoogleAd>()
        val post = article.post
        val keywordsString = if (post != null && post.kind == Kind.VIDEO) {
            listOf(post.tags.orEmpty()).flatten().joinToString()
        } else {
            listOf(article.categories, post?.tags.orEmpty()).flatten()
                .joinToString()
        }
        val sponsorId = post?.sponsor?.name.orEmpty()

        for (ad in googleAds) {
            ad.ads.adUnitId = article.path
            ad.ads.setPath(article.path)
            ad.ads.tag = keywordsString
            ad.ads.sponsorId = sponsorId
            ad.nbcAdView.isAdLoaded = false
        }
    }

    fun updateLayoutForOrientation() {
        // Only tablets reapply constraints; on phones the layout is left as it is.
        if (!isTabletDevice()) {
            return
        }

        ConstraintSet().run {
            // Loading the layout resource again picks up the constraints for the current
            // configuration and applies them to the existing content layout without inflating it
            // again.
            load(requireContext(), R.layout.fragment_video_detail)
            applyTo(binding.contentLayout)
        }

        recommendedAdapter.isTablet = requireContext().isTablet()
    }

    companion object {
    }
}
