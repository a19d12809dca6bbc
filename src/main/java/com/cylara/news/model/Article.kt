/*
 * Holds one article as a feed list item: an optional network Post plus many flat, mutable display
 * fields, each defaulting to an empty string, zero, false or an empty list. Computed getters turn
 * those fields into View visibility constants, icon resources, a lead media type, duration text
 * and eyebrow text for the card layouts. writeToParcel writes every constructor field in one fixed
 * order, and CREATOR reads them back in that same order, so the two lists must always change
 * together. equals, hashCode and toString also cover every constructor field, in constructor
 * order.
 */
package com.cylara.news.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.cylara.news.R
import com.cylara.news.extension.toSyndicateId
import com.cylara.news.network.model.Post
import com.cylara.news.news.alertinbox.timeAgo
import com.cylara.news.ui.atom.LeadMediaType
import com.cylara.news.ui.model.ListItemModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Every parameter except post is a var with a default, so an Article can be built from a Post
 * alone and filled in afterwards. Because equals and hashCode read all of these mutable fields,
 * changing one after the object is stored in a hash-based collection changes its hash.
 */
@Suppress("SpellCheckingInspection")
@StabilityInferred(parameters = 0)
class Article(
    val post: Post?,

    override var layoutId: Int = -1,

    var title: String = "",

    var summary: String = "",

    var subtitle: String = "",

    var timeStamp: String = "",

    var eyebrow: String = "",

    var thumbnailImage: String = "",

    var largeImage: String = "",

    var url: String = "",

    var id: Int = 0,

    var type: String = "",

    var urlParam: String = "",

    var isDeescalating: Boolean = false,

    var eyebrowBackground: Int = 0,

    var eyebrowColor: Int = 0,

    var isEyeBrowClickable: Boolean = false,

    var kind: String = "",

    var leadVideoUri: String = "",

    var tagUri: String = "",

    var state: String = "",

    var size: String = "",

    var length: Long = 0L,

    // Live stream
    var isLiveStream: Boolean = false,

    var networkObjectID: String = "",

    var syndicateId: String = "",

    // Sponsored content
    var isSponsored: Boolean = false,

    var sponsorName: String = "",

    var brandingLogo: String = "",

    var bylineDisplayNames: List<String> = emptyList(),

    var publishDateString: String = "",

    var updatedDateString: String = "",

    var dartPixelUrl: String = "",

    var credit: String = "",

    var caption: String = "",

    var path: String = "",

    var tags: String = "",

    var collections: String = "",

    var actionName: String = "",

    var categories: List<String> = emptyList(),

    var isFirstPost: Boolean = false
) : ListItemModel, Parcelable {

    // region Accessors
    val eyebrowVisibility: Int
        get() = if (eyebrow.isNotEmpty() && !isDeescalating) View.VISIBLE else View.GONE

    val titleVisibility: Int
        get() = if (title.isNotEmpty()) View.VISIBLE else View.GONE

    /**
     * Unlike the neighbouring getters, this one hides the view only for the LINKOUT kind, so any
     * other kind, including the empty default, shows it.
     */
    val linkoutVisibility: Int
        get() = if (kind == "LINKOUT") View.GONE else View.VISIBLE

    val subtitleVisibility: Int
        get() = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE

    val timeStampVisibility: Int
        get() = if (timeStamp.isNotEmpty()) View.VISIBLE else View.GONE

    /**
     * Needs all three conditions at once.
     */
    fun isExternalLink(): Boolean {
        // A null post or null attributes makes externalLink fail the == true test, so the result
        // is false. A null openInApp passes the != true test, so a POST with externalLink true and
        // no openInApp value counts as external.
        return (kind == "LINKOUT" || kind == "POST")
                && post?.attributes?.externalLink == true
                && post?.attributes?.openInApp != true
    }

    /**
     * length is read as milliseconds. For 125000, minutes = 125000 / 1000 / 60 % 60 = 2 and
     * seconds = 125 % 60 = 5, giving "2:05". Hours are not kept, so 3725000 also gives "2:05".
     */
    val durationText: String
        get() {
            return String.format(
                "%d:%02d",
                length / 1000 / 60 % 60,
                length / 1000 % 60
            )
        }

    /**
     * Branch order matters. The kind checks come first, so a VIDEO with a lead video URI still
     * gets ic_video. Only other kinds with a non-empty leadVideoUri get ic_camera, and everything
     * else, including an empty kind, gets ic_audio.
     */
    fun getMediaIconResId(): Int {
        return when {
            kind == "VIDEO" -> R.drawable.ic_video
            kind == "GALLERY" -> R.drawable.ic_gallery
            leadVideoUri.isNotEmpty() -> R.drawable.ic_camera
            else -> R.drawable.ic_audio
        }
    }

    /**
     * Only POST and CONTEST with a non-empty leadVideoUri count as VIDEO here. An item whose kind
     * is itself VIDEO returns NONE.
     */
    val leadMediaType: LeadMediaType
        get() = if ((kind == "POST" || kind == "CONTEST") && leadVideoUri.isNotEmpty()) {
            LeadMediaType.VIDEO
        } else LeadMediaType.NONE

    /**
     * Live streams never show a duration, and neither does the default length of 0.
     */
    val durationVisibility: Int
        get() = if (!isLiveStream && length != 0L) View.VISIBLE else View.GONE

    /**
     * An explicit syndicateId wins. Only when it is empty is the id derived from networkObjectID
     * through toSyndicateId.
     */
    val resolvedSyndicateId: String
        get() = if (syndicateId.isEmpty()) networkObjectID.toSyndicateId() else syndicateId

    /**
     * A tag shows only when there is a tag URI, the state is not BREAKING_WITH_EYEBROW and the
     * item is not sponsored.
     */
    fun shouldShowTag(): Boolean =
        tagUri.isNotEmpty() && state != "BREAKING_WITH_EYEBROW" && !isSponsored

    /**
     * Sponsored items with a sponsor name show the sponsored_by string. All others, including
     * sponsored items with an empty name, show the time since timeStamp as the alerts inbox shows
     * it (a date it cannot read as it came), not eyebrow.
     */
    fun getEyebrowText(view: View): String =
        if (isSponsored && sponsorName.isNotEmpty()) {
            // sponsorName is passed as the format argument of the sponsored_by resource string.
            view.context.resources.getString(R.string.sponsored_by, sponsorName)
        } else {
            // Locale.US keeps parsing independent of the device locale. runCatching catches a
            // parse exception, the !! on a null parse result and any exception from timeAgo, and
            // in each case falls back to the raw timeStamp, so an empty timeStamp yields an empty
            // string. A new formatter is created on every call.
            runCatching { view.context.timeAgo(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(timeStamp)!!.time) }
                .getOrDefault(timeStamp)
        }

    /**
     * Shares the externalLink test with isExternalLink but needs openInApp to be exactly true and
     * kind to be POST. For a POST, the two checks can never both be true.
     */
    val isFlaggedPost: Boolean
        get() = kind == "POST" && post?.attributes?.externalLink == true && post?.attributes?.openInApp == true

    /**
     * Reads the Post's own lead video URL, not the leadVideoUri field, so the two can disagree. A
     * null at any step gives false.
     */
    fun hasLeadVideo(): Boolean = post?.leadVideo?.url?.isNotEmpty() == true

    // endregion

    // Item view type for articles
    override val viewType: Int
        get() = 3

    /** The feed card layouts take an article in their "article" variable (BR id 3). */
    override fun variableId(): Int = 3

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write pairs with the read in the same position in createFromParcel. A new field must be
     * added to both methods at matching positions, and also to equals, hashCode and toString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null post is written as a null marker, and readParcelable returns it as null.
        parcel.writeParcelable(post, flags)
        parcel.writeInt(layoutId)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(subtitle)
        parcel.writeString(timeStamp)
        parcel.writeString(eyebrow)
        parcel.writeString(thumbnailImage)
        parcel.writeString(largeImage)
        parcel.writeString(url)
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(urlParam)
        // Booleans travel as a single byte, 1 or 0. The reader treats any non-zero byte as true.
        parcel.writeByte(if (isDeescalating) 1 else 0)
        parcel.writeInt(eyebrowBackground)
        parcel.writeInt(eyebrowColor)
        parcel.writeByte(if (isEyeBrowClickable) 1 else 0)
        parcel.writeString(kind)
        parcel.writeString(leadVideoUri)
        parcel.writeString(tagUri)
        parcel.writeString(state)
        parcel.writeString(size)
        parcel.writeLong(length)
        parcel.writeByte(if (isLiveStream) 1 else 0)
        parcel.writeString(networkObjectID)
        parcel.writeString(syndicateId)
        parcel.writeByte(if (isSponsored) 1 else 0)
        parcel.writeString(sponsorName)
        parcel.writeString(brandingLogo)
        // The list is written as a string list and is read back with createStringArrayList.
        parcel.writeStringList(bylineDisplayNames)
        parcel.writeString(publishDateString)
        parcel.writeString(updatedDateString)
        parcel.writeString(dartPixelUrl)
        parcel.writeString(credit)
        parcel.writeString(caption)
        parcel.writeString(path)
        parcel.writeString(tags)
        parcel.writeString(collections)
        parcel.writeString(actionName)
        parcel.writeStringList(categories)
        parcel.writeByte(if (isFirstPost) 1 else 0)
    }

    /**
     * Every field, including the nested post through its own toString, is printed in constructor
     * order.
     */
    override fun toString(): String {
        return "Article(post=$post, layoutId=$layoutId, title=$title, summary=$summary, subtitle=$subtitle, timeStamp=$timeStamp, eyebrow=$eyebrow, thumbnailImage=$thumbnailImage, largeImage=$largeImage, url=$url, id=$id, type=$type, urlParam=$urlParam, isDeescalating=$isDeescalating, eyebrowBackground=$eyebrowBackground, eyebrowColor=$eyebrowColor, isEyeBrowClickable=$isEyeBrowClickable, kind=$kind, leadVideoUri=$leadVideoUri, tagUri=$tagUri, state=$state, size=$size, length=$length, isLiveStream=$isLiveStream, networkObjectID=$networkObjectID, syndicateId=$syndicateId, isSponsored=$isSponsored, sponsorName=$sponsorName, brandingLogo=$brandingLogo, bylineDisplayNames=$bylineDisplayNames, publishDateString=$publishDateString, updatedDateString=$updatedDateString, dartPixelUrl=$dartPixelUrl, credit=$credit, caption=$caption, path=$path, tags=$tags, collections=$collections, actionName=$actionName, categories=$categories, isFirstPost=$isFirstPost)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An Article is never equal to an object of another class, even one with the same field
        // values.
        if (other !is Article) return false

        // The nested Post is compared with its own equals, so Article equality is only as deep as
        // Post's equality.
        if (post != other.post) return false
        if (layoutId != other.layoutId) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        if (subtitle != other.subtitle) return false
        if (timeStamp != other.timeStamp) return false
        if (eyebrow != other.eyebrow) return false
        if (thumbnailImage != other.thumbnailImage) return false
        if (largeImage != other.largeImage) return false
        if (url != other.url) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (urlParam != other.urlParam) return false
        if (isDeescalating != other.isDeescalating) return false
        if (eyebrowBackground != other.eyebrowBackground) return false
        if (eyebrowColor != other.eyebrowColor) return false
        if (isEyeBrowClickable != other.isEyeBrowClickable) return false
        if (kind != other.kind) return false
        if (leadVideoUri != other.leadVideoUri) return false
        if (tagUri != other.tagUri) return false
        if (state != other.state) return false
        if (size != other.size) return false
        if (length != other.length) return false
        if (isLiveStream != other.isLiveStream) return false
        if (networkObjectID != other.networkObjectID) return false
        if (syndicateId != other.syndicateId) return false
        if (isSponsored != other.isSponsored) return false
        if (sponsorName != other.sponsorName) return false
        if (brandingLogo != other.brandingLogo) return false
        if (bylineDisplayNames != other.bylineDisplayNames) return false
        if (publishDateString != other.publishDateString) return false
        if (updatedDateString != other.updatedDateString) return false
        if (dartPixelUrl != other.dartPixelUrl) return false
        if (credit != other.credit) return false
        if (caption != other.caption) return false
        if (path != other.path) return false
        if (tags != other.tags) return false
        if (collections != other.collections) return false
        if (actionName != other.actionName) return false
        if (categories != other.categories) return false
        if (isFirstPost != other.isFirstPost) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 chain over the same fields equals compares, so equal Articles
     * get equal hashes. Each step may overflow Int and wrap, which keeps the result in range.
     */
    override fun hashCode(): Int {
        // A null post contributes 0 as the starting value.
        var result = post?.hashCode() ?: 0
        result = 31 * result + layoutId
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + eyebrow.hashCode()
        result = 31 * result + thumbnailImage.hashCode()
        result = 31 * result + largeImage.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + id
        result = 31 * result + type.hashCode()
        result = 31 * result + urlParam.hashCode()
        // Boolean hashCode gives 1231 for true and 1237 for false, so flags change the hash even
        // though they are not numbers.
        result = 31 * result + isDeescalating.hashCode()
        result = 31 * result + eyebrowBackground
        result = 31 * result + eyebrowColor
        result = 31 * result + isEyeBrowClickable.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + leadVideoUri.hashCode()
        result = 31 * result + tagUri.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + size.hashCode()
        // Long.hashCode folds the high and low 32 bits together, so long durations still spread
        // across the hash.
        result = 31 * result + length.hashCode()
        result = 31 * result + isLiveStream.hashCode()
        result = 31 * result + networkObjectID.hashCode()
        result = 31 * result + syndicateId.hashCode()
        result = 31 * result + isSponsored.hashCode()
        result = 31 * result + sponsorName.hashCode()
        result = 31 * result + brandingLogo.hashCode()
        result = 31 * result + bylineDisplayNames.hashCode()
        result = 31 * result + publishDateString.hashCode()
        result = 31 * result + updatedDateString.hashCode()
        result = 31 * result + dartPixelUrl.hashCode()
        result = 31 * result + credit.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + collections.hashCode()
        result = 31 * result + actionName.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + isFirstPost.hashCode()
        return result
    }

    /**
     * Naming the companion object CREATOR makes Kotlin emit the static CREATOR field that Android
     * looks up when it rebuilds an Article from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        /**
         * Reads must follow the exact order of writeToParcel. Each null string read back becomes
         * an empty string, and each null list becomes an empty list, so the non-null field types
         * hold. Post's class loader is used to rebuild the nested post.
         */
        override fun createFromParcel(parcel: Parcel): Article = Article(
            post = parcel.readParcelable(Post::class.java.classLoader),
            layoutId = parcel.readInt(),
            title = parcel.readString() ?: "",
            summary = parcel.readString() ?: "",
            subtitle = parcel.readString() ?: "",
            timeStamp = parcel.readString() ?: "",
            eyebrow = parcel.readString() ?: "",
            thumbnailImage = parcel.readString() ?: "",
            largeImage = parcel.readString() ?: "",
            url = parcel.readString() ?: "",
            id = parcel.readInt(),
            type = parcel.readString() ?: "",
            urlParam = parcel.readString() ?: "",
            isDeescalating = parcel.readByte() != 0.toByte(),
            eyebrowBackground = parcel.readInt(),
            eyebrowColor = parcel.readInt(),
            isEyeBrowClickable = parcel.readByte() != 0.toByte(),
            kind = parcel.readString() ?: "",
            leadVideoUri = parcel.readString() ?: "",
            tagUri = parcel.readString() ?: "",
            state = parcel.readString() ?: "",
            size = parcel.readString() ?: "",
            length = parcel.readLong(),
            isLiveStream = parcel.readByte() != 0.toByte(),
            networkObjectID = parcel.readString() ?: "",
            syndicateId = parcel.readString() ?: "",
            isSponsored = parcel.readByte() != 0.toByte(),
            sponsorName = parcel.readString() ?: "",
            brandingLogo = parcel.readString() ?: "",
            bylineDisplayNames = parcel.createStringArrayList() ?: emptyList(),
            publishDateString = parcel.readString() ?: "",
            updatedDateString = parcel.readString() ?: "",
            dartPixelUrl = parcel.readString() ?: "",
            credit = parcel.readString() ?: "",
            caption = parcel.readString() ?: "",
            path = parcel.readString() ?: "",
            tags = parcel.readString() ?: "",
            collections = parcel.readString() ?: "",
            actionName = parcel.readString() ?: "",
            categories = parcel.createStringArrayList() ?: emptyList(),
            isFirstPost = parcel.readByte() != 0.toByte()
        )

        /**
         * Returns an array of the requested size with every slot null, which the framework fills
         * in.
         */
        override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
    }
}
