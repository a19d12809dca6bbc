/*
 * Gson models for feed items. BaseApiClient.gson picks each item's class from its "kind" label, so
 * a label must be registered there to be read as its subtype. Every class that extends
 * NewsFeedItem, and Slide too, is a JsonParcelable and crosses a Bundle as its class name plus
 * JSON. Post and its four subclasses can also be read where a field is declared as Post. The small
 * holders (Image, Byline, Eyebrow, DateValue) are plain fields with null defaults.
 */
package com.cylara.news.network.model

import androidx.core.text.HtmlCompat
import com.google.gson.annotations.SerializedName

/**
 * An item of a feed; its "kind" label names the subtype it is read as.
 */
open class NewsFeedItem(var kind: Kind? = null) : JsonParcelable()

/**
 * Only nine labels have a constant. Gson reads any other label into kind as null; "module" is one
 * example, although the factory maps it to Section.
 */
enum class Kind {
    @SerializedName("breaking") BREAKING,
    @SerializedName("broadcast") BROADCAST,
    @SerializedName("liveEvents") LIVE_EVENTS,
    @SerializedName("post") POST,
    @SerializedName("gallery") GALLERY,
    @SerializedName("video") VIDEO,
    @SerializedName("header") HEADER,
    @SerializedName("text") TEXT,
    @SerializedName("fast-available-on") FAST_AVAILABLE_ON,
}

enum class BreakingType { SPECIAL_REPORTS, BREAKING, WAR_TOP, BREAKING_EYEBROW, EXCLUSIVE, EXCLUSIVE_EYEBROW }

enum class State { BREAKING, BREAKING_WITH_EYEBROW, UP_NEXT_VIDEO, RECOMMENDED_VIDEO }

class Image(var url: String? = null, var thumbnailUrl: String? = null)

class Byline(var name: String? = null, var url: String? = null)

class Eyebrow(var text: String? = null, var url: String? = null)

class DateValue(var value: String? = null)

/**
 * With every parameter defaulted, Kotlin generates a no-arg constructor, so flags missing from the
 * JSON stay false.
 */
class Attributes(
    var externalLink: Boolean = false,
    var openInApp: Boolean = false,
    var isSpecialFormat: Boolean = false,
    var isAlternateFormat: Boolean = false,
    var state: State? = null,
)

/**
 * Open base of Video, Gallery, Contest and Linkout. type is a separate field from the inherited
 * kind.
 */
open class Post(
    var id: String? = null,
    var networkObjectId: String? = null,
    var title: String? = null,
    var url: String? = null,
    var link: String? = null,
    var referrerUrl: String? = null,
    var section: String? = null,
    var summary: String? = null,
    var body: String? = null,
    var tags: List<String>? = null,
    var bylines: List<Byline>? = null,
    var featuredImage: Image? = null,
    var date: DateValue? = null,
    var eyebrow: Eyebrow? = null,
    var sponsor: Sponsor? = null,
    var attributes: Attributes? = null,
    var leadVideo: Video? = null,
    var type: String? = null,
) : NewsFeedItem() {
    /**
     * A transient field is skipped by Gson, so isFirstPost is never written and returns to false
     * after a trip through JsonParcelable.
     */
    @Transient
    var isFirstPost = false
}

/**
 * Inherits every Post field, so a video item carries the post fields besides its stream URLs.
 */
class Video(
    var videoId: String? = null,
    var duration: Long? = null,
    var postUrl: String? = null,
    var isLiveStream: Boolean = false,
    var spherical: Boolean = false,
    var contentId: Int? = null,
    var smilUrl: String? = null,
    var m3u8Url: String? = null,
    var shareUrl: String? = null,
    var siteSectionId: String? = null,
    var hasPreroll: Boolean? = null,
    var sensitiveContent: String? = null,
) : Post()

/**
 * A gallery post; each slide is a Slide read by its declared type.
 */
class Gallery(var slides: ArrayList<Slide>? = null, var author: String? = null) : Post()

class Contest : Post()

class Linkout : Post()

/**
 * Not a NewsFeedItem and not registered with either factory, so Gson reads it by declared type; it
 * still parcels as JSON.
 */
class Slide(
    var caption: String? = null,
    var photoCredit: String? = null,
    var imageUrl: String? = null,
    var preferredImageUrl: String? = null,
) : JsonParcelable()

/**
 * id defaults to 0, not null, when the key is missing.
 */
class Breaking(
    var id: Int = 0,
    var type: String? = null,
    var title: String? = null,
    var url: String? = null,
    var eyebrow: Eyebrow? = null,
) : NewsFeedItem()

class Broadcast(var id: Int = 0, var title: String? = null, var url: String? = null, var image: Image? = null) : NewsFeedItem()

class LiveEvents(var title: String? = null, var items: List<LiveEvent>? = null) : NewsFeedItem()

class LiveEvent(
    var title: String? = null,
    var url: String? = null,
    var homeTeam: LiveEventTeam? = null,
    var awayTeam: LiveEventTeam? = null,
) : NewsFeedItem()

class LiveEventTeam(var name: String? = null, var score: Int? = null, var logoUrl: String? = null)

class LiveStream(var title: String? = null, var url: String? = null) : NewsFeedItem()

class WebView(var html: String? = null, var url: String? = null) : NewsFeedItem()

class Deescalating(var title: String? = null, var url: String? = null) : NewsFeedItem()

class Header(var title: String? = null, var url: String? = null, var deepLink: String? = null) : NewsFeedItem()

/**
 * plainText returns null for null text. Otherwise it strips markup in legacy mode and trims, so
 * "<p>Hi</p>" gives "Hi" without the paragraph line breaks.
 */
class Text(var text: String? = null) : NewsFeedItem() {
    /** The text without its HTML markup. */
    fun plainText(): String? = text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim() }
}

/**
 * items is declared as NewsFeedItem, so each nested entry goes through the kind factory and can be
 * of any registered subtype.
 */
class Section(var title: String? = null, var url: String? = null, var items: List<NewsFeedItem>? = null) : NewsFeedItem()

class VideoSection(var title: String? = null, var items: List<Video>? = null) : NewsFeedItem()

class PodcastSection(var title: String? = null, var items: List<Post>? = null) : NewsFeedItem()

class ScoreModule(var title: String? = null, var items: List<Score>? = null) : NewsFeedItem()

class Score(var title: String? = null, var url: String? = null) : NewsFeedItem()

/**
 * Registered under "advertisement"; position stays null when absent.
 */
class Advertisement(var position: Int? = null) : NewsFeedItem()

/**
 * Registered under "fast-available-on", which also has a Kind constant.
 */
class FastAvailableOn(var title: String? = null, var subItems: List<SubItem>? = null) : NewsFeedItem()

/** A channel the live stream is also on, by its logo. */
class SubItem(var title: String? = null, var imageUrl: String? = null)

class Author(
    var name: String? = null,
    var title: String? = null,
    var url: String? = null,
    var image: Image? = null,
    var attributes: AuthorAttributes? = null,
) : NewsFeedItem()

class AuthorAttributes(var isDeepLink: Boolean = false, var isInAppBrowser: Boolean = false)

/**
 * clickStreamSlug trims, lowercases with Kotlin's locale-independent lowercase() and joins runs of
 * whitespace with one dash. "  Meet The  Team " gives "meet-the-team", and a null title gives "".
 */
class MeetTheTeam(var title: String? = null, var authors: List<Author>? = null) : NewsFeedItem() {
    /** The module's title as the click stream names it: lower case, words joined by dashes. */
    fun clickStreamSlug(): String = title.orEmpty().trim().lowercase().replace(Regex("\\s+"), "-")
}

/**
 * Registered under the label "schedule", while its entries use "schedule-item".
 */
class ScheduleKind(var title: String? = null, var items: List<ScheduleItem>? = null) : NewsFeedItem()

class ScheduleItem(
    var id: String? = null,
    var title: String? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var segmentSource: Int? = null,
    var expiration: Long? = null,
    var offset: Int? = null,
) : NewsFeedItem()

/**
 * The body of getSchedule.
 */
class ScheduleFeed(var data: ScheduleData? = null)

/**
 * items is an empty list when the key is absent, and its entries may be null.
 */
class ScheduleData(var items: List<ScheduleItem?> = emptyList())

class TeamNavigation(var title: String? = null, var url: String? = null, var order: Int? = null)
