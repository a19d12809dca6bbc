/*
 * Dispatches LiveData emissions to one of many unrelated handlers. The constructor's kind selects
 * the branch and target supplies the object that branch works on. Kinds 0 to 2 pass the value to a
 * lifecycle observer registration, a Compose state, or a coroutine channel. Kinds 3 to 6 and 8
 * turn an ApiResult into UI updates on specific fragments, and kind 7 reacts to a search query.
 * Any other kind lays out and styles a banner from OneTrust SDK data. Each branch casts both value
 * and target without checking, so an observer must only be registered where its kind matches the
 * target's type and the LiveData's value type.
 */
package app.observer

import a.a.a.a.a.c.u
import a.a.a.a.a.g.f
import a.a.a.a.a.h_2
import a.a.a.a.b.g.c
import app.onetrust.vendors.filter.b_2
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.cylara.news.adapter.NewsFeedAdapter
import com.cylara.news.ads.GoogleAdUtils
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.home.databinding.FragmentArticleDetailBinding
import com.cylara.news.home.databinding.FragmentDetailBinding
import com.cylara.news.home.databinding.FragmentGalleryBinding
import com.cylara.news.home.databinding.FragmentSearchBinding
import com.cylara.news.home.databinding.FragmentVideoHubBinding
import com.cylara.news.model.Article
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.State
import com.cylara.news.network.model.Video
import com.cylara.news.news.detail.DetailFragment
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.article.ArticleDetailRunnable
import com.cylara.news.news.detail.video.RecommendedVideosAdapter
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.ui.model.UpNextViewModel
import com.cylara.news.news.videohub.VideoHubFragment
import com.cylara.news.ui.model.GoogleAd
import com.cylara.news.ui.model.ListItemModel
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.Helper.FragmentViewBindingDelegate
import com.onetrust.otpublishers.headless.UI.Helper.`FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`
import app.factories.CallbackDispatcher
import app.dispatch3.ConstantLambdas
import app.listeners.ButtonClickListener
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Holds no state besides the fixed kind and target, so one instance can receive any number of
 * emissions. A mismatched kind and target pair fails with ClassCastException on the first
 * emission, not at construction.
 */
class ResultObserver(val kind: Int, val target: Any?) : Observer<Any?> {

    /**
     * The return statements inside branches exit this whole method, not just the surrounding when.
     * Every path that is not listed falls through without side effects.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null owner skips registration entirely. Each non-null owner gets a fresh
                // observer wrapping the same delegate, so emitting the same owner twice registers
                // two observers.
                val delegate = target as FragmentViewBindingDelegate<*>
                (value as LifecycleOwner?)?.lifecycle?.addObserver(
                    `FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`(delegate)
                )
            }
            // Mirrors every emission into Compose state, so composables reading this state
            // recompose with the latest LiveData value.
            1 -> (target as MutableState<Any?>).value = value
            // trySend does not suspend, and its ChannelResult is ignored. If the channel is full
            // or closed, the value is not delivered and no error is raised here.
            2 -> (target as ProducerScope<Any?>).trySend(value)
            3 -> {
                val result = value as ApiResult<*>
                // Loading emissions leave the gallery screen unchanged. Only Success and Error
                // touch the retry view.
                if (result !is ApiResult.Loading) {
                    val f = target as GalleryFragment
                    when (result) {
                        is ApiResult.Success -> {
                            (f.binding!! as FragmentGalleryBinding).retry.visibility = View.GONE
                            val page = result.value as NewsFeed
                            // Only the first feed item is examined. If the list is null, empty, or
                            // starts with a non-Gallery item, the retry view is hidden and nothing
                            // else happens.
                            val gallery = page.data?.items?.firstOrNull() as? Gallery
                            if (gallery != null) {
                                // The gallery and title fields are assigned before tracking,
                                // dispatching and setupGallery run, so all of them operate on this
                                // result rather than on an earlier one.
                                f.gallery = gallery
                                val title = gallery.title.orEmpty()
                                f.title = title
                                f.analyticsManager.trackGallery(title, gallery, f.section)
                                f.analyticDispatcher.dispatchGallery(gallery)
                                // A second dispatch wraps the gallery in CallbackDispatcher with
                                // selector 5, separate from the direct dispatchGallery call above.
                                f.analyticDispatcher.dispatch(CallbackDispatcher(5, gallery))
                                f.setupGallery()
                            }
                        }
                        is ApiResult.Error -> (f.binding!! as FragmentGalleryBinding).retry.visibility = View.VISIBLE
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            4 -> {
                val result = value as ApiResult<*>
                val f = target as DetailFragment
                val binding = f.binding!! as FragmentDetailBinding
                // Set on every emission, so the spinner shows only while Loading and is hidden as
                // soon as Success or Error arrives.
                binding.loading.visibility = if (result is ApiResult.Loading) View.VISIBLE else View.GONE
                when (result) {
                    is ApiResult.Success -> {
                        (f.binding!! as FragmentDetailBinding).retry.visibility = View.GONE
                        val page = result.value as NewsFeed
                        // The mapper is created lazily on first use. An empty mapped list leaves
                        // the screen with the retry view hidden and nothing else shown.
                        val items = f.articleMapperLazy.value.mapListItems(page.data)
                        if (items.isNotEmpty()) {
                            // The first Article whose networkObjectID equals the fragment's
                            // contentId wins. Non-Article items are skipped by the type check
                            // before the ID comparison.
                            val am = items.firstOrNull { it is Article && f.contentId == it.networkObjectID } as? Article
                            if (am != null) {
                                val activity = f.requireActivity()
                                // The order of checks decides the outcome. A "GALLERY" article
                                // always opens GalleryActivity, even if it is also flagged or
                                // external. Each of the first three branches finishes the hosting
                                // activity, so the detail screen closes behind the new
                                // destination.
                                if (am.kind == "GALLERY") {
                                    val gallery = Intent(f.requireContext(), GalleryActivity::class.java)
                                    gallery.putExtra("args_article", am)
                                    f.startActivity(gallery)
                                    activity.finish()
                                } else if (am.isFlaggedPost()) {
                                    // The parameter is appended directly, for example url "/story"
                                    // and urlParam "?src=app" give "/story?src=app".
                                    val url = am.url + am.urlParam
                                    val intent = BrowserActivity.createIntent(activity, am, url)
                                    activity.startActivity(intent)
                                    activity.finish()
                                } else if (am.isExternalLink()) {
                                    f.customTabServiceController!!.openUrl(
                                        activity,
                                        CustomTabsIntent.Builder(null).build(),
                                        Uri.parse(am.url + if (am.kind == "POST") am.urlParam else "")
                                    )
                                    activity.finish()
                                } else {
                                    // This is the only branch that keeps the detail screen open.
                                    // The view pager gets a one-element list holding the matched
                                    // article.
                                    f.article = am
                                    f.articles = mutableListOf(am)
                                    f.setupViewPager()
                                }
                            } else {
                                // Fallback when no item matches contentId: the first Article of
                                // any ID is shown. If the list holds no Article at all, nothing is
                                // set up.
                                val article = items.filterIsInstance<Article>().firstOrNull()
                                if (article != null) {
                                    f.articles = mutableListOf(article)
                                    f.article = article
                                    f.setupViewPager()
                                }
                            }
                        }
                    }
                    is ApiResult.Error -> {
                        (f.binding!! as FragmentDetailBinding).retry.visibility = View.VISIBLE
                        // Logs the exception's string form only. The loading view was already
                        // hidden above, so the retry view is the only visible state.
                        Timber.Forest.a(result.exception.toString())
                    }
                    else -> {}
                }
            }
            5 -> {
                val result = value as ApiResult<*>
                if (result !is ApiResult.Loading) {
                    val f = target as ArticleDetailFragment
                    when (result) {
                        is ApiResult.Success -> {
                            val page = result.value as NewsFeed
                            val data = page.data
                            // The first Video becomes the pending video and is removed from the
                            // feed, so it does not appear again among the up-next items. With no
                            // video, remove receives null and the list is unchanged.
                            f.pendingVideo = data?.items?.firstOrNull { it is Video } as? Video
                            data?.items?.remove(f.pendingVideo)
                            if (f.playerUtils!!.isAutoplayEnabled() == true) {
                                // Posting defers the runnable until the view's message queue runs
                                // it. If the fragment has no view yet or any more, the safe call
                                // posts nothing.
                                f.view?.post(ArticleDetailRunnable(f, 1))
                            }
                            val header = data?.items?.firstOrNull { it is Header } as? Header
                            // The header is pulled out of the list as well, so mapListItems below
                            // sees only the remaining content.
                            data?.items?.remove(header)
                            // The safe cast leaves relatedVideos null when items is null or the
                            // filtered result is not an ArrayList.
                            f.relatedVideos = data?.items
                                ?.filterIsInstance<Video>() as? ArrayList<Video>
                            data?.items?.forEach { item ->
                                if (item is Video) {
                                    // Remaining videos are marked UP_NEXT_VIDEO before
                                    // mapListItems reads the same items, so the mapped entries
                                    // carry that state.
                                    item.attributes?.setState(State.UP_NEXT_VIDEO)
                                }
                            }
                            // Maps page.data, which shares the list mutated above, so the pending
                            // video and header are already gone from it.
                            val upNextItems = f.getViewModel().articleMapper
                                .mapListItems(page.data, f.getString(2132017840), "")
                            // Titles are applied only when a header was found. Otherwise the
                            // layout keeps whatever titles it had.
                            if (header != null) {
                                val title = header.title.orEmpty()
                                val binding = f.binding!! as FragmentArticleDetailBinding
                                binding.collapsingLayout.setCollapsedTitle(title)
                                val binding2 = f.binding!! as FragmentArticleDetailBinding
                                binding2.collapsingLayout.setExpandedTitle(header.title.orEmpty())
                            }
                            val binding = f.binding!! as FragmentArticleDetailBinding
                            // The background resource is applied on every Success, header or not.
                            binding.collapsingLayout.setBackgroundResource(2131231488)
                            val upNextViewModels = mutableListOf<UpNextViewModel>()
                            // Worked example: three mapped items give three view models, all with
                            // isExpanded false, and only index 0 with isCollapsed true.
                            // updateState runs after each flag change.
                            upNextItems.forEachIndexed { index, item ->
                                val vm = UpNextViewModel()
                                vm.currentItem = item
                                vm.isExpanded = false
                                vm.updateState()
                                vm.isCollapsed = index == 0
                                vm.updateState()
                                upNextViewModels.add(vm)
                            }
                            // The fragment is passed along with the list, and the items replace
                            // the layout's up-next content.
                            binding.collapsingLayout.setItems(upNextViewModels, f)
                            return
                        }
                        is ApiResult.Error -> {
                            val log = Timber.Forest
                            f.getViewModel()
                            val article = f.getArticle()
                            // Only the last path segment of the lead video URI is logged, for
                            // example "videos/abc123" gives "abc123".
                            log.c(result.exception, "Error downloading up next content for %s", article.leadVideoUri!!.substringAfterLast("/"))
                            return
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            6 -> {
                val result = value as ApiResult<NewsFeed>
                if (result !is ApiResult.Loading) {
                    val f = target as VideoDetailFragment
                    when (result) {
                        is ApiResult.Success -> {
                            val page = result.value as NewsFeed
                            val data = page.data
                            val feedItems = data?.items
                            // If data or its item list is missing, a Success leaves the video
                            // screen untouched.
                            if (data != null && feedItems != null) {
                                feedItems.forEach { item ->
                                    if (item is Video) {
                                        // Videos are marked RECOMMENDED_VIDEO before being
                                        // collected, so pendingVideo and relatedVideos hold the
                                        // marked objects.
                                        item.attributes?.setState(State.RECOMMENDED_VIDEO)
                                    }
                                }
                                val header = feedItems.firstOrNull { it is Header } as? Header
                                // Unlike the article branch, the first video is not removed.
                                // relatedVideos below therefore still includes the pending video.
                                val video = feedItems.firstOrNull { it is Video } as Video?
                                f.pendingVideo = video
                                val videos = ArrayList<Video>()
                                feedItems.forEach { item ->
                                    if (item is Video) {
                                        videos.add(item)
                                    }
                                }
                                f.relatedVideos = videos
                                // Autoplay starts the pending video directly here instead of
                                // posting to the view.
                                if (f.playerUtils!!.isAutoplayEnabled() == true) {
                                    f.playVideo(f.pendingVideo)
                                }
                                val viewModel = f.getViewModel()
                                // The mapped list is stored in the view model first. Every later
                                // step reads it back through getViewModel().items, so they all see
                                // the list after ads were added.
                                val items = f.articleMapperLazy.value.mapArticles(data, "", "", header)
                                viewModel.items = items
                                // Ads are added before the article is tracked, ads are enqueued,
                                // or the adapter is filled, so all three work from the same list.
                                GoogleAdUtils.addAdsToList(f.requireContext(), f.getViewModel().items)
                                // Only the first Article in the combined list is tracked. Ad
                                // entries are excluded by the type filter.
                                val article = f.getViewModel().items.filterIsInstance<Article>().firstOrNull()
                                if (article != null) {
                                    f.trackArticle(article)
                                }
                                val downloader = f.adDownloader
                                // The downloader is cleared with cancelAll before this result's
                                // GoogleAd entries are enqueued.
                                downloader.cancelAll()
                                downloader.enqueueAds(f.getViewModel().items.filterIsInstance<GoogleAd>())
                                // The adapter receives the view model's list itself, and
                                // notifyDataSetChanged rebinds every row rather than diffing.
                                val adapter = f.recommendedAdapter.value as RecommendedVideosAdapter
                                adapter.run {
                                    this.items = f.getViewModel().items
                                    notifyDataSetChanged()
                                }
                                return
                            }
                        }
                        is ApiResult.Error -> return
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            7 -> {
                val query = value as String
                // Only an empty query is handled, which restores the discover layout. Non-empty
                // queries cause no change here.
                if (query.isEmpty()) {
                    val f = target as DiscoverFragment
                    // The isAdded check guards childFragmentManager, which throws when the
                    // fragment is not attached. A detached fragment skips the removal but still
                    // updates the views below.
                    val childFragment = if (f.isAdded) f.childFragmentManager.findFragmentByTag("SearchNewsFragment") else null
                    if (childFragment != null) {
                        f.childFragmentManager.run {
                            beginTransaction().apply {
                                // commit schedules the removal asynchronously, so the child
                                // fragment may still exist briefly after the views are switched.
                                remove(childFragment)
                                commit()
                            }
                        }
                    }
                    (f.binding!! as FragmentSearchBinding).frameLayout.visibility = View.GONE
                    (f.binding!! as FragmentSearchBinding).scrollView.visibility = View.VISIBLE
                    (f.binding!! as FragmentSearchBinding).rootLayout.visibility = View.VISIBLE
                }
            }
            8 -> {
                val result = value as ApiResult<*>
                val f = target as VideoHubFragment
                when (result) {
                    is ApiResult.Success -> {
                        // hasLoaded lives on the view model, so later successes, such as
                        // refreshes, do not send the screen view again.
                        if (!f.getViewModel().hasLoaded) {
                            f.trackScreenView()
                            f.getViewModel().hasLoaded = true
                        }
                        val binding = f.binding!! as FragmentVideoHubBinding
                        binding.shimmerView.stopShimmer()
                        (f.binding!! as FragmentVideoHubBinding).retry.visibility = View.GONE
                        (f.binding!! as FragmentVideoHubBinding).refreshLayout.isRefreshing = false
                        // toMutableList copies the result, so inserting ads does not modify the
                        // list held in result.value.
                        val contentItems = (result.value as Collection<ListItemModel>).toMutableList()
                        GoogleAdUtils.addAdsToList(f.requireContext(), contentItems)
                        val downloader = f.getViewModel().googleAdDownloader
                        downloader.cancelAll()
                        // The filtered GoogleAd entries are cast to MutableList for enqueueAds
                        // after the previous queue is cancelled.
                        f.getViewModel().googleAdDownloader.enqueueAds(
                            contentItems.filterIsInstance<GoogleAd>() as MutableList<GoogleAd>
                        )
                        (f.feedAdapter.value as NewsFeedAdapter).submitItems(contentItems)
                    }
                    is ApiResult.Error -> {
                        val binding = f.binding!! as FragmentVideoHubBinding
                        binding.shimmerView.stopShimmer()
                        val retryView = (f.binding!! as FragmentVideoHubBinding).retry
                        val binding2 = f.binding!! as FragmentVideoHubBinding
                        val adapter = binding2.recyclerView.adapter
                        // The retry view appears only when nothing is shown. For example, an
                        // adapter with 5 items leaves it hidden and the error passes silently.
                        // With 0 items it becomes visible. With no adapter, itemCount is null,
                        // which is not equal to 0, so the retry view stays hidden.
                        retryView.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
                        (f.binding!! as FragmentVideoHubBinding).refreshLayout.isRefreshing = false
                    }
                    is ApiResult.Loading -> {
                        val adapter = f.feedAdapter.value as NewsFeedAdapter
                        // Shimmer starts only for an empty list, so a reload over existing content
                        // keeps that content visible without the placeholder.
                        if (adapter.differ.currentList.isEmpty()) {
                            val binding = f.binding!! as FragmentVideoHubBinding
                            binding.shimmerView.showShimmer()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // The default branch handles every kind not listed above. The value is read as the
                // SDK data object, and its t field drives most of the layout.
                val state = value as a.a.a.a.b.a.a_2
                val fragment = target as b_2
                val banner = fragment.Q1()
                // Each view gets a ButtonClickListener bound to the fragment with a distinct index
                // from 0 to 8. J instead gets ConstantLambdas carrying state.t.
                banner.A.setOnClickListener(ButtonClickListener(fragment, 2))
                banner.P.setOnClickListener(ButtonClickListener(fragment, 3))
                banner.O.setOnClickListener(ButtonClickListener(fragment, 4))
                banner.S.setOnClickListener(ButtonClickListener(fragment, 5))
                banner.B.setOnClickListener(ButtonClickListener(fragment, 6))
                banner.J.setOnClickListener(ConstantLambdas(fragment, 15, state.t))
                banner.U.setOnClickListener(ButtonClickListener(fragment, 7))
                banner.G.setOnClickListener(ButtonClickListener(fragment, 8))
                banner.I.setOnClickListener(ButtonClickListener(fragment, 0))
                banner.H.setOnClickListener(ButtonClickListener(fragment, 1))
                val b = fragment.Q1()
                val properties = state.t
                // In the "one_third" layout, Q spans the full width (-1 is MATCH_PARENT) with
                // wrap-content height (-2) and is placed between Y and D.
                if ("one_third" == properties.b) {
                    val params = RelativeLayout.LayoutParams(-1, -2).apply {
                        addRule(RelativeLayout.BELOW, b.Y.id)
                        addRule(RelativeLayout.ABOVE, b.D.id)
                    }
                    b.Q.layoutParams = params
                    // The bottom padding of D depends on orientation, while the left and right
                    // padding share one dimension in both orientations.
                    val dimen = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        fragment.resources.getDimensionPixelSize(2131166135)
                    else
                        fragment.resources.getDimensionPixelSize(2131166164)
                    val sidePadding = fragment.resources.getDimensionPixelSize(2131166163)
                    b.D.setPadding(sidePadding, 0, sidePadding, dimen)
                }
                val smallBannerTopLayout = b.Y
                // Y's visibility is decided from the fragment's current LiveData value, not from
                // the state passed in, so the two can disagree if the value changed.
                val smallBannerData = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                smallBannerTopLayout.visibility = if ("one_third" == smallBannerData?.t?.b) View.VISIBLE else View.GONE
                if ("one_third" == properties.b) {
                    b.U.apply {
                        val closeIconProps = properties.h
                        val sdkData = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                        // Falls back to the banner's default text color when no close icon color is set
                        val closeIconColor = sdkData?.t?.h?.e?.takeIf { it.isNotEmpty() } ?: sdkData?.h
                        setColorFilter(Color.parseColor(closeIconColor))
                        visibility = View.VISIBLE
                        // The close icon's content description comes from properties.h.b.
                        contentDescription = closeIconProps.b
                    }
                    b.X.run {
                        val titleProps = properties.c
                        // Comparing f with 0 matches View.VISIBLE, so any other value hides the
                        // title.
                        visibility = if (titleProps.f == 0) View.VISIBLE else View.GONE
                        val sdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                        val color = sdk?.t?.c?.c?.takeIf { it.isNotEmpty() } ?: sdk?.h
                        // The color pattern used throughout: the element's own color if non-empty,
                        // otherwise the SDK-wide h color.
                        a.a.a.a.b.g.d_2.b(this, titleProps, color, true, fragment.n1)
                        a.a.a.a.b.g.d_2.f(this, titleProps.e)
                    }
                }
                val style = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                b.w.visibility = if ("one_third" == style?.t?.b) View.GONE else View.VISIBLE
                val backgroundSdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                val bgColor = backgroundSdk?.t?.a?.takeIf { it.isNotEmpty() } ?: backgroundSdk?.k
                if (!bgColor.isNullOrEmpty()) {
                    b.h.setBackgroundColor(Color.parseColor(bgColor))
                }
                val closeSdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                val closeColor = closeSdk?.t?.h?.e?.takeIf { it.isNotEmpty() } ?: closeSdk?.h
                if (!h_2.k(closeColor)) {
                    b.G.drawable.setTint(Color.parseColor(closeColor))
                }
                val descriptionProps = properties.e
                // The description text is applied only when a() is true and text exists. Otherwise
                // b is hidden, overriding any earlier visibility.
                if (descriptionProps.a() && !descriptionProps.e.isNullOrEmpty()) {
                    a.a.a.a.b.g.d_2.f(b.b, descriptionProps.e)
                } else {
                    b.b.visibility = View.GONE
                }
                b.J.run {
                    // parseBoolean is true only for "true" ignoring case, so null or any other
                    // value hides J.
                    visibility = if (java.lang.Boolean.parseBoolean(properties.l.c)) View.VISIBLE else View.GONE
                    text = properties.l.a.e
                }
                b.v.run {
                    val titleProps = properties.c
                    val sdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                    val color = sdk?.t?.c?.c?.takeIf { it.isNotEmpty() } ?: sdk?.h
                    a.a.a.a.b.g.d_2.b(this, titleProps, color, true, fragment.n1)
                    if ("one_third" == properties.b) {
                        visibility = View.GONE
                    } else {
                        // c.f is assigned straight to visibility, so it is expected to hold a View
                        // visibility constant.
                        visibility = properties.c.f
                        a.a.a.a.b.g.d_2.f(this, properties.c.e)
                    }
                }
                b.g.run {
                    val titleProps = properties.d
                    val sdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                    val color = sdk?.t?.d?.c?.takeIf { it.isNotEmpty() } ?: sdk?.h
                    a.a.a.a.b.g.d_2.b(this, titleProps, color, true, fragment.n1)
                    // G is shown only when p is true, q is non-null and non-empty, and r is
                    // non-empty. Otherwise it is hidden, though its text is still set.
                    if (state.p && state.q != null && state.q!!.isNotEmpty() != false && state.r.isNotEmpty()) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                    a.a.a.a.b.g.d_2.f(this, state.r)
                }
                b.b.run {
                    val titleProps = properties.e
                    val sdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                    val color = sdk?.t?.e?.c?.takeIf { it.isNotEmpty() } ?: sdk?.h
                    a.a.a.a.b.g.d_2.b(this, titleProps, color, false, fragment.n1)
                }
                b.f.run {
                    val titleProps = properties.f
                    val sdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                    val color = sdk?.t?.f?.c?.takeIf { it.isNotEmpty() } ?: sdk?.h
                    a.a.a.a.b.g.d_2.b(this, titleProps, color, false, fragment.n1)
                    // Same rule as G minus the check on r.
                    visibility = if (state.p && state.q != null && state.q!!.isNotEmpty() != false) View.VISIBLE else View.GONE
                    val liveData = fragment.U1().e
                    val source = (liveData.value as a.a.a.a.b.a.a_2?)?.s
                    // Text containing HTML markup only gets its escaped slashes restored
                    val footerText: String? = if (source != null) {
                        val rawText = (liveData.value as a.a.a.a.b.a.a_2?)?.s
                        // DOTALL lets the tag pattern match across line breaks. For example,
                        // "<b>Hi<\/b>" becomes "<b>Hi</b>", and text with a tag that starts with
                        // "[" or ends with "]" is passed through a_2.a after unescaping. Plain
                        // text without a tag always goes through a_2.a, and a null source gives an
                        // empty string.
                        if (Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL).matcher(rawText ?: "").matches()) {
                            val unescaped = (liveData.value as a.a.a.a.b.a.a_2?)?.s!!.replace("\\/", "/")
                            if (unescaped.startsWith("[") || unescaped.endsWith("]")) {
                                if (liveData.value == null) null else a.a.a.a.b.a.a_2.a(unescaped)
                            } else {
                                unescaped
                            }
                        } else if (liveData.value == null) {
                            null
                        } else {
                            a.a.a.a.b.a.a_2.a(source)
                        }
                    } else {
                        ""
                    }
                    text = footerText
                }
                b.S.run {
                    val titleProps = properties.m.a
                    val messageProps = properties.m
                    // S is styled through d_2.d with m and state.u before its text and visibility
                    // are taken from m.a.
                    a.a.a.a.b.g.d_2.d(this, messageProps, state.u, state, fragment.n1)
                    text = titleProps.e
                    visibility = if (titleProps.f == 0) View.VISIBLE else View.GONE
                }
                b.J.run {
                    val titleProps = properties.l
                    a.a.a.a.b.g.d_2.d(this, titleProps, state.u, state, fragment.n1)
                    val accessibilityText = titleProps.a()
                    // The accessibility delegate is built from l.a(), separately from the text set
                    // on J above.
                    ViewCompat.setAccessibilityDelegate(this, c(accessibilityText))
                }
                b.G.run {
                    val titleProps = properties.h
                    if (!java.lang.Boolean.parseBoolean(titleProps.d)) {
                        visibility = View.GONE
                    } else if (java.lang.Boolean.parseBoolean(titleProps.c) && !titleProps.f.a().isNullOrEmpty()) {
                        val btn = fragment.Q1().H
                        val buttonProps = titleProps.f
                        if (java.lang.Boolean.parseBoolean(buttonProps.h)) {
                            btn.text = titleProps.f.a()
                            btn.visibility = View.VISIBLE
                            val btnSdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                            val btnColor = btnSdk?.t?.h?.f?.b?.takeIf { it.isNotEmpty() } ?: btnSdk?.i
                            val bgSdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                            val btnBg = bgSdk?.t?.h?.f?.c()?.takeIf { it.isNotEmpty() }
                                ?: bgSdk?.t?.h?.a?.takeIf { it.isNotEmpty() }
                                ?: bgSdk?.j
                            u.l(btn, buttonProps, btnColor, btnBg, buttonProps.d, fragment.n1)
                        }
                        fragment.Q1().I.run {
                            val linkButtonProps = titleProps.f
                            if (!java.lang.Boolean.parseBoolean(linkButtonProps.h)) {
                                text = titleProps.f.a()
                                val linkSdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                                val linkColor = linkSdk?.u?.b?.takeIf { it.isNotEmpty() }
                                    ?: linkSdk?.t?.h?.a?.takeIf { it.isNotEmpty() }
                                    ?: linkSdk?.h
                                if (!linkColor.isNullOrEmpty()) {
                                    setTextColor(Color.parseColor(linkColor))
                                }
                                visibility = View.VISIBLE
                                a.a.a.a.b.g.d_2.e(this, state.u)
                            }
                        }
                    } else {
                        visibility = View.VISIBLE
                        contentDescription = titleProps.b
                    }
                }
                b.e.run {
                    val messageProps = properties.g
                    // E, c and d are styled identically from g with U1().g(). At most one of them
                    // is made visible below.
                    a.a.a.a.b.g.d_2.b(this, messageProps, fragment.U1().g(), false, fragment.n1)
                }
                b.c.run {
                    val messageProps = properties.g
                    a.a.a.a.b.g.d_2.b(this, messageProps, fragment.U1().g(), false, fragment.n1)
                }
                b.d.run {
                    val messageProps = properties.g
                    a.a.a.a.b.g.d_2.b(this, messageProps, fragment.U1().g(), false, fragment.n1)
                }
                val additionalDescription = properties.g
                val additionalText = additionalDescription.e
                if (additionalDescription.a() && !additionalDescription.e.isNullOrEmpty()) {
                    // The placement is chosen by state.o. For example, "AfterDPD" selects d. An
                    // unknown value selects nothing, so no additional text is shown.
                    val tv = when (state.o) {
                        "AfterTitle" -> b.e
                        "AfterDPD" -> b.d
                        "AfterDescription" -> b.c
                        else -> null
                    }
                    if (tv != null) {
                        tv.visibility = View.VISIBLE
                        a.a.a.a.b.g.d_2.f(tv, additionalText)
                    }
                }
                b.i.run {
                    val logoSdk = fragment.U1().e.value as a.a.a.a.b.a.a_2?
                    visibility = if ("one_third" == logoSdk?.t?.b) View.GONE else View.VISIBLE
                    if ("one_third" == properties.b) return@run
                    val logoProperty = properties.n
                    if (!logoProperty.b()) {
                        // -2 is WRAP_CONTENT. The logo is collapsed and hidden when the logo
                        // property's b() is false.
                        layoutParams.height = -2
                        visibility = View.GONE
                        return@run
                    }
                    val ctx = context
                    // With multi-profile enabled, the preferences are re-resolved through f with
                    // the active profile ID, which defaults to an empty string. Otherwise the
                    // default user preferences are used.
                    val prefs = ctx.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    val multiProfile = ctx.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE).getBoolean("OT_ENABLE_MULTI_PROFILE", false)
                    val activePrefs: SharedPreferences = if (multiProfile) {
                        val profileId = prefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        f(ctx, prefs, profileId)
                    } else prefs
                    // In offline mode the logo comes only from n1's bannerLogo. If that is
                    // missing, the image is left unset.
                    if (activePrefs.getBoolean("OTT_LOAD_OFFLINE_DATA", false)) {
                        if (fragment.n1 != null && fragment.n1!!.bannerLogo != null) {
                            setImageDrawable(fragment.n1!!.bannerLogo)
                        }
                    } else {
                        val ctx2 = context
                        val p2 = ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                        val multiProfilePrefs = ctx2.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                        val activePrefs2: SharedPreferences = if (multiProfilePrefs.getBoolean("OT_ENABLE_MULTI_PROFILE", false)) {
                            val id2 = p2.getString("OT_ACTIVE_PROFILE_ID", "")
                            f(ctx2, p2, id2)
                        } else p2
                        // The stored offline logo is used only when the offline-set flag is on and
                        // d_2.a(context) is false. Otherwise the logo is loaded from its URL.
                        if (activePrefs2.getBoolean("OTT_OFFLINE_DATA_SET_FLAG", false) && !a.a.a.a.a.f.d_2.a(context)) {
                            if (fragment.n1 != null && fragment.n1!!.bannerLogo != null) {
                                OTLogger.a(3, "OTSDKBanner", "Loading offline set logo for Banner.")
                                setImageDrawable(fragment.n1!!.bannerLogo)
                            }
                        } else {
                            val logoImgUrl = logoProperty.a()
                            val ottBannerLogoListener = a.a.a.a.b.g.a_2(logoImgUrl)
                            // Glide loads the logo URL into this view with a listener built from
                            // the same URL.
                            Glide.with(this).load(logoImgUrl).g().f(2131231112).K(ottBannerLogoListener).v(10000).into(this)
                        }
                    }
                }
                // Runs last, after every view above has been configured with state, properties and
                // state.u.
                fragment.R1(state, properties, state.u)
            }
        }
    }
}
