package com.cylara.news.analytics

import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.SwipeDirection
import com.cylara.news.analytics.adobe.WeatherActionName
import com.cylara.news.analytics.adobe.actions.ClickAction
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.config.Team
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.ui.model.LiveGamesViewModel

/**
 * The app's page views and user actions, as the screens report them.
 */
interface AnalyticsManager {
    /** A screen was shown. */
    fun trackPageView(pageName: String)

    fun trackPageView(meta: Meta)

    fun trackPageView(template: Template, path: String?)

    /** The alerts inbox was opened. */
    fun trackAlertInboxView() = trackPageView(Template.ALERT_INBOX, null)

    fun trackClick(contentType: ContentType, template: Template?, label: String, url: String?)

    fun trackTabClick(contentType: ContentType, template: Template?, label: String, url: String?) =
        trackClick(contentType, template, label, url)

    fun trackWidgetClick(
        contentType: ContentType,
        template: Template,
        label: String,
        url: String,
        cardType: String,
        headline: String,
    )

    fun trackTabSelected(tabName: String)

    /** The app came to the foreground. */
    fun onAppStart()

    fun trackMenuClick(label: String)

    /** A named event with no other data, such as a video that could not be played. */
    fun trackEvent(name: String)

    fun trackAction(actionModule: ActionModule, actionName: String, section: String? = null)

    fun trackAction(actionModule: ActionModule, actionName: WeatherActionName, section: String? = null) =
        trackAction(actionModule, actionName.value, section)

    /** How far down a list the user scrolled: the 1-based position of the first item shown. */
    fun trackScrollDepth(depth: Int, pageName: String, contentType: ContentType, template: Template)

    /** The 1-based position of the first item shown in a paged list (latest feeds). */
    fun trackScrollPosition(position: Int, pageName: String, contentType: ContentType, template: Template)

    fun trackLatestNewsPage(meta: Meta)

    fun trackLatestVideosPage(meta: Meta)

    fun trackSectionPage(meta: Meta)

    fun trackSearch(term: String)

    fun trackTeamPage(meta: Meta, team: Team)

    fun trackModuleClick(contentType: ContentType, template: Template, label: String, module: String)

    fun trackItemClick(contentType: ContentType, template: Template, label: String, module: String)

    fun trackVideoClick(contentType: ContentType, template: Template, label: String, module: String)

    fun trackCtaClick(contentType: ContentType, template: Template, label: String, module: String)

    fun trackVideoLaunch(contentType: ContentType, template: Template, panelPosition: String, featureName: String, videoId: String, otherData: String)

    /** A swipe between the cards of a collection, e.g. the live games card. */
    fun trackSwipe(swipeDirection: SwipeDirection, hierarchy: LiveGamesViewModel.PageViewModelHierarchy?)

    fun trackNotificationCardClick(cardType: String)

    fun trackEyebrowClick(contentType: ContentType, template: Template, eyebrow: String, module: String)

    fun trackArticleClick(
        contentType: ContentType,
        template: Template,
        actionName: String,
        module: String,
        syndicateId: String,
        title: String,
    )

    fun trackHeaderClick(contentType: ContentType, template: Template, title: String, module: String)

    fun trackTeamSelected(team: Team)

    fun trackWeatherAction(actionModule: ActionModule, actionName: WeatherActionName) =
        trackAction(actionModule, actionName)

    /** A radar layer was chosen in the map settings. */
    fun trackLayerSelected(layerName: String) =
        trackAction(ActionModule.RADAR_SETTINGS, WeatherActionName.LAYERS, layerName)

    /** A radar overlay was turned on or off in the map settings. */
    fun trackOverlayToggled(overlayName: String) =
        trackAction(ActionModule.RADAR_SETTINGS, WeatherActionName.OVERLAYS, overlayName)
    /** An article, video or gallery was shared. */
    fun trackShare(contentId: String, shareUrl: String, author: String, hierarchyParent: Template, contentType: ContentType)

    fun trackTextSizeChange(size: String, template: Template, contentType: ContentType, path: String, clickAction: ClickAction)

    fun trackPageSwipe(actionModule: ActionModule, swipeDirection: SwipeDirection, hierarchyParent: Template, author: String)

    fun trackPostView(post: Post)

    fun trackVideoView(video: Video)

    fun trackGalleryView(title: String, gallery: Gallery, section: String?)

    fun trackGalleryInteraction()

    fun trackContentClick(contentType: ContentType, template: Template, label: String, url: String) =
        trackClick(contentType, template, label, url)

    fun trackArticleTap(contentType: ContentType, template: Template, label: String, url: String) =
        trackClick(contentType, template, label, url)

    fun trackUpNextClick(contentType: ContentType, template: Template, title: String, path: String, trackingName: String, contentId: String)

    fun trackCarouselClick(contentType: ContentType, template: Template, actionName: String, path: String, syndicateId: String, title: String)

    /** The player's media session: playback, buffering, quality and playhead, as the player reports them. */
    fun trackPlay()

    fun trackPause()

    fun trackComplete()

    fun trackBufferStart()

    fun trackBufferComplete()

    fun trackMediaError(errorId: String)

    fun updatePlayhead(seconds: Double)

    /** Keeps the playback state and picture height that the next [trackQosUpdate] reports. */
    fun updateQos(state: Long, quality: Long)

    fun trackQosUpdate()

    /** The live channel's programme that the player shows. */
    fun trackGuideItem(item: FastGuideItemModel)

    /** The video the next load and media events are about, and where it plays. */
    fun setVideoContext(video: Video, playerType: VideoPlayerType, template: Template, continuousPlay: ContinuousPlay, contentType: ContentType)

    /** The video set by [setVideoContext] has loaded. */
    fun trackVideoLoad()
}
