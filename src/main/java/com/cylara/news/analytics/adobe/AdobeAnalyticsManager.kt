/*
 * Turns each AnalyticsManager call into one Adobe Mobile Core call: screens go to trackState and
 * user actions go to trackAction, each with a map of nbcuots context keys built from the
 * arguments. Optional values are left out of the map through listOfNotNull, while many required
 * strings fall back to empty text through orEmpty. Several click methods forward to
 * trackModuleClick, and trackScrollPosition forwards to trackScrollDepth, so those calls share one
 * action shape. The QoS and video-context maps are stored by one call and sent by a later one, so
 * updateQos must come before trackQosUpdate and setVideoContext before trackVideoLoad.
 */
package com.cylara.news.analytics.adobe

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.analytics.adobe.actions.ClickAction
import com.cylara.news.model.room.FastGuideItemModel
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.config.Team
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.ui.model.LiveGamesViewModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends the app's page views to Adobe as states and its user actions as actions, each with the
 * context data that places it.
 */
@Singleton
class AdobeAnalyticsManager @Inject constructor() : AnalyticsManager {

    /**
     * Sends only the name, with no context data.
     */
    override fun trackPageView(pageName: String) = MobileCore.trackState(pageName, emptyMap())

    override fun trackPageView(meta: Meta) {
        // The state is named by the first non-null of page name, title and URL. If all three are
        // null, nothing is tracked. For example, a meta with no page name and the title "Weather"
        // is tracked as "Weather".
        val pageName = meta.pageName ?: meta.title ?: meta.url ?: return
        MobileCore.trackState(
            pageName,
            listOfNotNull(
                meta.section?.let { "nbcuots.section" to it },
                meta.url?.let { "nbcuots.url" to it },
            ).toMap()
        )
    }

    /**
     * A given path names the state; otherwise the template's value does. The template key is sent
     * either way. trackAlertInboxView passes null, so its state is named by Template.ALERT_INBOX's
     * value.
     */
    override fun trackPageView(template: Template, path: String?) =
        MobileCore.trackState(path ?: template.value, mapOf("nbcuots.template" to template.value))

    /**
     * Content type is always sent. The template and url keys are added only when non-null, so a
     * null url makes a smaller map rather than an empty entry.
     */
    override fun trackClick(contentType: ContentType, template: Template?, label: String, url: String?) =
        MobileCore.trackAction(
            label,
            listOfNotNull(
                "nbcuots.contenttype" to contentType.value,
                template?.let { "nbcuots.template" to it.value },
                url?.let { "nbcuots.url" to it },
            ).toMap()
        )

    override fun trackWidgetClick(
        contentType: ContentType,
        template: Template,
        label: String,
        url: String,
        cardType: String,
        headline: String,
    ) = MobileCore.trackAction(
        label,
        mapOf(
            "nbcuots.contenttype" to contentType.value,
            "nbcuots.template" to template.value,
            "nbcuots.url" to url,
            "nbcuots.cardtype" to cardType,
            "nbcuots.headline" to headline,
        )
    )

    /**
     * Every tab selection shares the fixed module "tab bar"; the tab name itself is the action.
     */
    override fun trackTabSelected(tabName: String) =
        MobileCore.trackAction(tabName, mapOf("nbcuots.module" to "tab bar"))

    /**
     * Starts an Adobe lifecycle session with no extra context data.
     */
    override fun onAppStart() = MobileCore.lifecycleStart(null)

    override fun trackMenuClick(label: String) =
        MobileCore.trackAction(label, mapOf("nbcuots.module" to "menu"))

    override fun trackEvent(name: String) = MobileCore.trackAction(name, emptyMap())

    /**
     * actionName becomes the Adobe action, and the section key is added only when a section is
     * given. The interface's WeatherActionName overload, trackLayerSelected and
     * trackOverlayToggled all land here, and the last two pass the layer or overlay name as the
     * section.
     */
    override fun trackAction(actionModule: ActionModule, actionName: String, section: String?) =
        MobileCore.trackAction(
            actionName,
            listOfNotNull(
                "nbcuots.module" to actionModule.value,
                section?.let { "nbcuots.section" to it },
            ).toMap()
        )

    /**
     * The depth is sent as decimal text, so 7 becomes "7". The action name is fixed, so all depths
     * share one action and differ only in context.
     */
    override fun trackScrollDepth(depth: Int, pageName: String, contentType: ContentType, template: Template) =
        MobileCore.trackAction(
            "scroll depth",
            mapOf(
                "nbcuots.scrolldepth" to depth.toString(),
                "nbcuots.pagename" to pageName,
                "nbcuots.contenttype" to contentType.value,
                "nbcuots.template" to template.value,
            )
        )

    /**
     * Scroll position is sent exactly like scroll depth, so the two cannot be told apart in Adobe.
     */
    override fun trackScrollPosition(position: Int, pageName: String, contentType: ContentType, template: Template) =
        trackScrollDepth(position, pageName, contentType, template)

    /**
     * Latest news, latest videos and section pages all go through trackPageView(meta), so they
     * carry only the section and url keys.
     */
    override fun trackLatestNewsPage(meta: Meta) = trackPageView(meta)

    override fun trackLatestVideosPage(meta: Meta) = trackPageView(meta)

    override fun trackSectionPage(meta: Meta) = trackPageView(meta)

    /**
     * Every search shares the action "search"; only the term differs.
     */
    override fun trackSearch(term: String) = MobileCore.trackAction("search", mapOf("nbcuots.searchterm" to term))

    /**
     * The state is named by the meta's page name, else by the team name. With neither present, the
     * state name is empty text.
     */
    override fun trackTeamPage(meta: Meta, team: Team) =
        MobileCore.trackState(meta.pageName ?: team.name.orEmpty(), mapOf("nbcuots.team" to team.name.orEmpty()))

    /**
     * Item, video and CTA clicks forward to trackModuleClick and produce the same action shape.
     */
    override fun trackItemClick(contentType: ContentType, template: Template, label: String, module: String) =
        trackModuleClick(contentType, template, label, module)

    override fun trackVideoClick(contentType: ContentType, template: Template, label: String, module: String) =
        trackModuleClick(contentType, template, label, module)

    override fun trackCtaClick(contentType: ContentType, template: Template, label: String, module: String) =
        trackModuleClick(contentType, template, label, module)

    /**
     * Keys are remapped: featureName is sent as the module and otherData as the headline.
     */
    override fun trackVideoLaunch(
        contentType: ContentType,
        template: Template,
        panelPosition: String,
        featureName: String,
        videoId: String,
        otherData: String,
    ) = MobileCore.trackAction(
        "video launch",
        mapOf(
            "nbcuots.contenttype" to contentType.value,
            "nbcuots.template" to template.value,
            "nbcuots.position" to panelPosition,
            "nbcuots.module" to featureName,
            "nbcuots.videoid" to videoId,
            "nbcuots.headline" to otherData,
        )
    )

    /**
     * The action name comes from the enum constant's name, lowercased with underscores turned into
     * spaces, so a constant named NEXT_CARD becomes "next card". A null hierarchy sends an empty
     * map.
     */
    override fun trackSwipe(swipeDirection: SwipeDirection, hierarchy: LiveGamesViewModel.PageViewModelHierarchy?) =
        MobileCore.trackAction(
            swipeDirection.name.lowercase().replace("_", " "),
            listOfNotNull(
                hierarchy?.collectionName?.let { "nbcuots.module" to it },
                hierarchy?.lastCollection?.let { "nbcuots.section" to it },
            ).toMap()
        )

    /**
     * The card type serves both as the action name and as the cardtype value.
     */
    override fun trackNotificationCardClick(cardType: String) =
        MobileCore.trackAction(cardType, mapOf("nbcuots.cardtype" to cardType))

    override fun trackEyebrowClick(contentType: ContentType, template: Template, eyebrow: String, module: String) =
        trackModuleClick(contentType, template, eyebrow, module)

    /**
     * actionName is the Adobe action, and syndicateId and title go under the syndicateid and
     * headline keys.
     */
    override fun trackArticleClick(
        contentType: ContentType,
        template: Template,
        actionName: String,
        module: String,
        syndicateId: String,
        title: String,
    ) = MobileCore.trackAction(
        actionName,
        mapOf(
            "nbcuots.contenttype" to contentType.value,
            "nbcuots.template" to template.value,
            "nbcuots.module" to module,
            "nbcuots.syndicateid" to syndicateId,
            "nbcuots.headline" to title,
        )
    )

    /**
     * Header and eyebrow clicks forward to trackModuleClick, with the title or eyebrow as the
     * action name.
     */
    override fun trackHeaderClick(contentType: ContentType, template: Template, title: String, module: String) =
        trackModuleClick(contentType, template, title, module)

    /**
     * A team with no name is tracked under an empty action name.
     */
    override fun trackTeamSelected(team: Team) =
        MobileCore.trackAction(team.name.orEmpty(), mapOf("nbcuots.module" to "team picker"))

    /**
     * Shared by the forwarding click methods above: the label becomes the action name, with
     * content type, template and module as context.
     */
    override fun trackModuleClick(contentType: ContentType, template: Template, label: String, module: String) =
        MobileCore.trackAction(
            label,
            mapOf(
                "nbcuots.contenttype" to contentType.value,
                "nbcuots.template" to template.value,
                "nbcuots.module" to module,
            )
        )

    /**
     * hierarchyParent is sent under the template key.
     */
    override fun trackShare(contentId: String, shareUrl: String, author: String, hierarchyParent: Template, contentType: ContentType) =
        MobileCore.trackAction(
            "share",
            mapOf(
                "nbcuots.contentid" to contentId,
                "nbcuots.shareurl" to shareUrl,
                "nbcuots.author" to author,
                "nbcuots.template" to hierarchyParent.value,
                "nbcuots.contenttype" to contentType.value,
            )
        )

    /**
     * The clickAction supplies the contentid (its syndicateId) and the headline (its title).
     */
    override fun trackTextSizeChange(size: String, template: Template, contentType: ContentType, path: String, clickAction: ClickAction) =
        MobileCore.trackAction(
            "text size",
            mapOf(
                "nbcuots.textsize" to size,
                "nbcuots.template" to template.value,
                "nbcuots.contenttype" to contentType.value,
                "nbcuots.url" to path,
                "nbcuots.contentid" to clickAction.syndicateId,
                "nbcuots.headline" to clickAction.title,
            )
        )

    /**
     * Builds the action name with the same transform as trackSwipe, replacing the underscore
     * character.
     */
    override fun trackPageSwipe(actionModule: ActionModule, swipeDirection: SwipeDirection, hierarchyParent: Template, author: String) =
        MobileCore.trackAction(
            swipeDirection.name.lowercase().replace('_', ' '),
            mapOf(
                "nbcuots.module" to actionModule.value,
                "nbcuots.template" to hierarchyParent.value,
                "nbcuots.author" to author,
            )
        )

    /**
     * The template is always the general-article value; a post with no title is tracked under an
     * empty state name.
     */
    override fun trackPostView(post: Post) =
        MobileCore.trackState(post.title.orEmpty(), mapOf("nbcuots.template" to Template.GENERAL_ARTICLE.value, "nbcuots.url" to post.url.orEmpty()))

    override fun trackVideoView(video: Video) =
        MobileCore.trackState(video.title.orEmpty(), mapOf("nbcuots.template" to Template.GENERAL_VIDEO.value, "nbcuots.url" to video.url.orEmpty()))

    /**
     * An empty title argument falls back to the gallery's own title. The section key is added only
     * when a section is given.
     */
    override fun trackGalleryView(title: String, gallery: Gallery, section: String?) =
        MobileCore.trackState(
            title.ifEmpty { gallery.title.orEmpty() },
            listOfNotNull(
                "nbcuots.template" to Template.GALLERY.value,
                "nbcuots.url" to gallery.url.orEmpty(),
                section?.let { "nbcuots.section" to it },
            ).toMap()
        )

    override fun trackGalleryInteraction() =
        MobileCore.trackAction("gallery interaction", mapOf("nbcuots.template" to Template.GALLERY.value))

    /**
     * trackingName becomes the action name, and the module is always "up next".
     */
    override fun trackUpNextClick(contentType: ContentType, template: Template, title: String, path: String, trackingName: String, contentId: String) =
        MobileCore.trackAction(
            trackingName,
            mapOf(
                "nbcuots.module" to "up next",
                "nbcuots.contenttype" to contentType.value,
                "nbcuots.template" to template.value,
                "nbcuots.headline" to title,
                "nbcuots.url" to path,
                "nbcuots.contentid" to contentId,
            )
        )

    /**
     * The module is always "carousel", and syndicateId is sent as contentid.
     */
    override fun trackCarouselClick(contentType: ContentType, template: Template, actionName: String, path: String, syndicateId: String, title: String) =
        MobileCore.trackAction(
            actionName,
            mapOf(
                "nbcuots.module" to "carousel",
                "nbcuots.contenttype" to contentType.value,
                "nbcuots.template" to template.value,
                "nbcuots.url" to path,
                "nbcuots.contentid" to syndicateId,
                "nbcuots.headline" to title,
            )
        )

    /** The player's media session, as Adobe Media tracks it. */
    val mediaTracker by lazy { Media.createTracker() }

    /**
     * Holds the last values from updateQos. It is empty until then, so a trackQosUpdate before any
     * updateQos sends an empty map.
     */
    private var qos: Map<String, Any> = emptyMap()

    /**
     * The first media call creates the tracker through the lazy delegate, and later calls reuse
     * that one tracker.
     */
    override fun trackPlay() = mediaTracker.trackPlay()

    override fun trackPause() = mediaTracker.trackPause()

    override fun trackComplete() = mediaTracker.trackComplete()

    /**
     * Buffer start and end go through trackEvent with no info or context data.
     */
    override fun trackBufferStart() = mediaTracker.trackEvent(Media.Event.BufferStart, null, null)

    override fun trackBufferComplete() = mediaTracker.trackEvent(Media.Event.BufferComplete, null, null)

    override fun trackMediaError(errorId: String) = mediaTracker.trackError(errorId)

    override fun updatePlayhead(seconds: Double) = mediaTracker.updateCurrentPlayhead(seconds)

    override fun updateQos(state: Long, quality: Long) {
        // Each call replaces the map rather than merging into it, keeping only the latest state
        // and quality.
        qos = mapOf("state" to state, "quality" to quality)
    }

    override fun trackQosUpdate() = mediaTracker.updateQoEObject(qos)

    /**
     * The guide item's title becomes the action name and its id the contentid, both falling back
     * to empty text.
     */
    override fun trackGuideItem(item: FastGuideItemModel) =
        MobileCore.trackAction(item.title.orEmpty(), mapOf("nbcuots.module" to "guide", "nbcuots.contentid" to item.id.orEmpty()))

    /**
     * Empty until setVideoContext runs, and replaced whole on each later call.
     */
    private var videoContext: Map<String, String> = emptyMap()

    override fun setVideoContext(video: Video, playerType: VideoPlayerType, template: Template, continuousPlay: ContinuousPlay, contentType: ContentType) {
        // The player type and continuous-play values are the enum constants' names in lowercase.
        videoContext = mapOf(
            "nbcuots.url" to video.url.orEmpty(),
            "nbcuots.headline" to video.title.orEmpty(),
            "nbcuots.playertype" to playerType.name.lowercase(),
            "nbcuots.template" to template.value,
            "nbcuots.continuousplay" to continuousPlay.name.lowercase(),
            "nbcuots.contenttype" to contentType.value,
        )
    }

    /**
     * Sends whatever context was stored last, which is an empty map if setVideoContext has not run
     * yet.
     */
    override fun trackVideoLoad() = MobileCore.trackAction("video load", videoContext)
}
