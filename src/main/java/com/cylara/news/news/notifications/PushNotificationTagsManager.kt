/*
 * Merges the push tag list parsed through TagXmlParser with the enabled states saved in the Room
 * tag table, writes the merged list back, and mirrors each tag's state onto the Airship channel as
 * an added or removed tag. initializeCustomTags does all of this on an IO coroutine, and the
 * static updateChannelTag is the one place channel tags change, so it can also be called on its
 * own for a single tag.
 */
package com.cylara.news.news.notifications

import android.content.Context
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.model.Tag
import com.cylara.news.ui.weather.tenday.TagXmlParser
import com.cylara.news.utils.MarketUtils
import com.urbanairship.UAirship
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class PushNotificationTagsManager @Inject constructor(@ApplicationContext val context: Context) : PushNotificationHelper {
    /**
     * The parse runs on the first read of tags, and later reads return the same list, so enabled
     * flags set on it last as long as this singleton.
     */
    private val tagsLazy = lazy(TagXmlParser(this))
    @Suppress("UNCHECKED_CAST")
    val tags: ArrayList<Tag>
        get() = tagsLazy.value as ArrayList<Tag>

    companion object {
        @JvmStatic
        fun updateChannelTag(tag: Tag, enabled: Boolean) {
            val channel = UAirship.shared().channel
            val channelEditTags = channel.editTags()
            val tagName: String = tag.name ?: ""
            if (enabled) {
                channelEditTags.addTag(tagName)
            } else {
                channelEditTags.removeTag(tagName)
            }
            channelEditTags.apply()
        }
    }

    fun initializeCustomTags() {
        val pushNotificationTagsManager = this
        // Room queries are made inside this coroutine, which keeps them off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val tagDao = NbcRoomDatabase.getInstance().tagDao()
            val enabledTags: List<Tag> = tagDao.getAll()
            // With no saved rows, every parsed tag starts enabled.
            if (enabledTags.isEmpty()) {
                for (tag in pushNotificationTagsManager.tags) {
                    tag.enabled = true
                }
            } else {
                for (tag in pushNotificationTagsManager.tags) {
                    // The default is enabled and a saved row with the same id overrides it: parsed
                    // A and B with A saved as disabled gives A off and B on. Saved rows whose id
                    // matches no parsed tag are ignored.
                    tag.enabled = true
                    val matchingTag = enabledTags.firstOrNull { it.id == tag.id }
                    if (matchingTag != null) {
                        tag.enabled = matchingTag.enabled
                    }
                }
            }
            // Writing the list back stores defaults for tags seen for the first time, so the next
            // run finds rows for them.
            tagDao.insertAllTags(pushNotificationTagsManager.tags)
            val tags = pushNotificationTagsManager.tags
            // Outside the US market the tag set must include both NEWS and WEATHER, matched
            // without case. Otherwise the coroutine returns early and the call below is
            // skipped.
            if (!MarketUtils.instance.isUs()) {
                var hasNews = false
                var hasWeather = false
                for (tag in tags) {
                    if ("news".equals(tag.name, ignoreCase = true)) {
                        hasNews = true
                    } else if ("weather".equals(tag.name, ignoreCase = true)) {
                        hasWeather = true
                    }
                    // The scan stops as soon as both names are found.
                    if (hasNews && hasWeather) break
                }
                if (!(hasNews && hasWeather)) return@launch
            }
            // The channel takes the merged states.
            UAirship.shared { tags.forEach { tag -> updateChannelTag(tag, tag.enabled) } }
        }
    }
}
