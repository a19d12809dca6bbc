/*
 * Shows one or more news articles in a swipeable pager, with close, share and text-size buttons.
 * onCreate builds the article list from the fragment arguments, or asks the activity-scoped view
 * model to download a story by content id. onViewCreated observes that view model and sets up the
 * pager; when a downloaded story arrives, the observer sets the pager up again. The page-change
 * callback keeps currentPosition in step with the selected page, requests share URLs, detaches the
 * previous page's player and reports swipe analytics. The fields articles, article and
 * currentPosition are shared by all of these paths.
 */
package com.cylara.news.news.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.NbcFragment
import com.cylara.news.PreferenceStorage
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.actions.ClickAction
import com.cylara.news.browser.customtab.CustomTabServiceController
import com.cylara.news.core.extensions.dpToPx
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentDetailBinding
import com.cylara.news.model.Article
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.article.ArticleViewPagerAdapter
import com.cylara.news.news.detail.article.TextSize
import com.cylara.news.news.ui.model.mapper.ArticleMapper
import com.cylara.news.news.ui.model.mapper.IArticleMapper
import com.cylara.news.utils.IntentUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NbcFragment::class)
class DetailFragment : Hilt_DetailFragment<FragmentDetailBinding>(FragmentDetailBinding::inflate),
    View.OnClickListener {

    /**
     * Article passed in the arguments; stays null when the screen is opened with only a content
     * id.
     */
    var article: Article? = null

    var customTabServiceController: CustomTabServiceController? = null

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Scoped to the host activity, so the download results and shareUrls are shared with the
     * activity's other fragments.
     */
    private val viewModel: ArticleDetailViewModel by activityViewModels()

    var articles: ArrayList<Article> = arrayListOf()
    var contentId: String = ""
    /**
     * -1 means no page has been selected yet; onPageSelected treats it as "no swipe", so the first
     * selection is not reported as a swipe.
     */
    var currentPosition = -1

    /**
     * Lazy because requireContext only works once the fragment is attached; the mapper is first
     * used in onCreate.
     */
    private val articleMapper: IArticleMapper by lazy {
        ArticleMapper(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            val argArticle = getParcelable<Article>("args_article")

            if (argArticle != null) {
                val state = argArticle.state
                // The mapper builds the list only for articles that are not videos and were not
                // opened by deep link; otherwise the list holds just the passed article.
                if (state != "VIDEOS" && state != "LATEST_VIDEO" && !getBoolean(IS_DEEP_LINK)) {
                    articles = articleMapper.mapArticles(argArticle)
                } else {
                    articles.add(argArticle)
                }
            }

            article = argArticle
            contentId = getString("contentId") ?: ""
            // This happens when opened from a deeplink
            if (article == null && contentId.isNotEmpty() && getBoolean(IS_DEEP_LINK)) {
                // The result comes back through resultLiveData and is handled by viewModelObserver
                // once the view exists.
                viewModel.downloadContent(contentId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing to show, fall back to the home screen
        if (contentId.isEmpty() && article == null) {
            startActivity(IntentUtils.createHomeIntent(requireContext()))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close -> {
                (activity as DetailActivity).bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_HIDDEN
            }
            R.id.share -> {
                // The pager adapter is built from this same list, so currentItem indexes it;
                // getOrNull returns null while the list is still empty.
                val article = articles.getOrNull(binding.pager.currentItem)
                article?.let {
                    (activity as DetailActivity).shareFinished = true
                    analyticsManager.trackShare(
                        it.resolvedSyndicateId,
                        it.title,
                        it.path,
                        Template.GENERAL_ARTICLE,
                        if (it.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO
                    )
                    val title = article.title
                    // Prefers the URL requested by generateShareUrl in onPageSelected, keyed by
                    // networkObjectID; falls back to article.url if none has been stored.
                    val url = viewModel.shareUrls[article.networkObjectID] ?: article.url
                    startActivity(IntentUtils.createShareIntent(title, url))
                }
            }
            R.id.textSize -> {
                val currentSize = preferenceStorage.webTextZoomLevel
                // A stored zoom that matches no TextSize is treated as MEDIUM, so the next size
                // becomes MEDIUM.nextSize().
                val textSize =
                    TextSize.values().firstOrNull { it.size == currentSize } ?: TextSize.MEDIUM
                val nextTextSize = textSize.nextSize().size
                // Only the preference is written here; the new size is also sent to analytics as a
                // string.
                preferenceStorage.webTextZoomLevel = nextTextSize

                articles.getOrNull(binding.pager.currentItem)?.let {
                    val contentType = if (it.leadVideoUri.isEmpty()) ContentType.ARTICLE else ContentType.ARTICLE_LEAD_VIDEO
                    analyticsManager.trackTextSizeChange(
                        nextTextSize.toString(),
                        Template.GENERAL_ARTICLE,
                        contentType,
                        it.path,
                        ClickAction().apply {
                            syndicateId = it.resolvedSyndicateId
                            title = it.title
                        }
                    )
                }
            }
        }
    }

    private val viewModelObserver = Observer<ArticleDetailViewModel.Event> {
        if (it is ArticleDetailViewModel.Event.ContentDownloaded) {
            // Accepted only when nothing came from the arguments and the list is still empty.
            // LiveData replays its latest value to a new observer after the view is recreated, and
            // this check stops that replay from adding the same story twice.
            if (article == null && articles.isEmpty()) {
                articles.add(it.article)
                // The pager was left unconfigured while the story downloaded.
                setupViewPager()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, because setupViewPager touches the binding, which only
        // exists while the view does.
        viewModel.resultLiveData.observe(viewLifecycleOwner, viewModelObserver)

        // Makes sure the passed article is shown even if the list is still empty after onCreate.
        if (article != null && articles.isEmpty()) {
            articles.add(article!!)
        }
        setupViewPager()

        binding.close.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.textSize.setOnClickListener(this)
        binding.banner.setListener {
            binding.close.visibility = View.VISIBLE
        }

    }

    /**
     * Does nothing while the list is empty, for example during a deep-link download. The adapter
     * is created only once, even though this method can run from both onViewCreated and the
     * observer.
     */
    private fun setupViewPager() {
        if (articles.size > 0) {
            binding.pager.setPageTransformer(MarginPageTransformer(25.dpToPx()))
            // Disables nested scrolling on the pager's internal RecyclerView so it does not take
            // part in nested scrolling with its scrolling parents.
            val recyclerView = binding.pager.children.firstOrNull { it is RecyclerView }
            recyclerView?.isNestedScrollingEnabled = false
            binding.pager.registerOnPageChangeCallback(pageChangeListener)

            if (binding.pager.adapter == null) {
                binding.pager.adapter =
                    ArticleViewPagerAdapter(this, articles)
            }

            if (articles.size > 1) {
                binding.detailFragmentEmail.visibility = View.GONE
                binding.pageIndicator.visibility = View.VISIBLE
                binding.pageIndicator.setViewPager(binding.pager)

                // Opens on the passed article. For example, if it matches the third entry, index 2
                // is selected without animation; if it matches none, page 0 is used.
                article?.let { article ->
                    val index = articles.indexOfFirst { it.networkObjectID == article.networkObjectID }
                    currentPosition = if (index < 0) {
                        0
                    } else {
                        index
                    }
                    binding.pager.setCurrentItem(currentPosition, false)
                }
            } else {
                // A single article shows the email view and no page indicator.
                binding.detailFragmentEmail.visibility = View.VISIBLE
                currentPosition = 0
            }
        }

    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            viewModel.generateShareUrl(articles[position])
            (childFragmentManager.findFragmentByTag("f$position") as? ArticleDetailFragment)?.taboolaWebUnit?.fetchContent()
            binding.pager.requestLayout()

            // Detach the player of the previously selected page
            (childFragmentManager.findFragmentByTag("f$currentPosition") as? DetailBaseFragment<*>)?.let {
                it.removePlayerFragment(it)
            }
            if (currentPosition != position) {
                // For example, moving from 2 to 1 gives SWIPE_RIGHT and moving from 1 to 2 gives
                // SWIPE_LEFT. Coming from -1 gives null, so nothing is tracked.
                val direction = when {
                    currentPosition == -1 -> null

                    currentPosition > position -> {
                        SwipeDirection.SWIPE_RIGHT
                    }

                    else -> {
                        SwipeDirection.SWIPE_LEFT
                    }
                }
                currentPosition = position
                direction?.let {
                    articles[currentPosition]?.apply {
                        analyticsManager.trackPageSwipe(
                            ActionModule.PAGE_SWIPE,
                            it,
                            Template.GENERAL_ARTICLE,
                            path
                        )
                    }
                }
            }

            articles[position]?.apply {
                // The bottom bar is hidden only for articles whose kind is "VIDEO".
                binding.articleBottomView.visibility = if (this.kind != "VIDEO")
                    View.VISIBLE
                else
                    View.GONE
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // The pager re-requests layout on every scroll-state change, as it does on selection.
            binding.pager.requestLayout()
        }

    }

    companion object {
        /**
         * Argument key that marks a deep-link launch; it turns off list mapping and, together with
         * contentId, triggers the download.
         */
        const val IS_DEEP_LINK = "isDeepLink"
    }
}
