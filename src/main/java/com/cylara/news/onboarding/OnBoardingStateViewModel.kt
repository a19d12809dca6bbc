/*
 * Supplies the onboarding notification-topic list and records topic toggles. A MediatorLiveData
 * observes every stored tag from Room and turns each emission into a sectioned list of header and
 * item rows, published as a Success state. A separate coroutine keeps configurations current from
 * the config data store for the ViewModel's lifetime. Toggles are written to the database and
 * passed to PushNotificationTagsManager on the IO dispatcher.
 */
package com.cylara.news.onboarding

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.data.room.model.Tag
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.config.AlertTopic
import com.cylara.news.news.notifications.DataIndex
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.utils.MarketUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class OnBoardingStateViewModel @Inject constructor(
    private val uaTagsManager: PushNotificationTagsManager,
    private val dataStore: IConfigDataStore,
    private val application: Application,
) : ViewModel() {
    private val tagDao: TagDao
    var configurations: List<AlertTopic>? = null
    val tags: MediatorLiveData<OnBoardingState>

    init {
        tagDao = NbcRoomDatabase.getInstance().tagDao()
        val tagsLive = tagDao.observeAllTags()
        viewModelScope.launch {
            // A null config or a config without tags sets configurations back to null.
            dataStore.configFlow().collectLatest {
                configurations = it?.configurations?.tags
            }
        }
        tags = MediatorLiveData<OnBoardingState>().apply {
            // Emissions from tagsLive are grouped into sections, not passed straight into tags.
            addSource(tagsLive) { groupTags(it) }
        }
    }

    /**
     * Rows are DataIndex(1, header) or DataIndex(2, tag). Example: stored tags A, B and weather in
     * a non-US market give header, A, B, header, weather; in the US the result is only header, A,
     * B.
     */
    fun groupTags(list: List<Tag>) {
        val app = application

        val dataList = ArrayList<DataIndex>()
        app.run {
            // Key true holds weather tags and key false holds all others; a missing key yields an
            // empty section.
            val tagsTitleMap = list.groupBy { it.name == "weather" }
            dataList.add(
                DataIndex(
                    1,
                    Tag(0).apply { name = getString(2132017910) })
            )
            dataList.addAll(
                tagsTitleMap[false]?.map { tag ->
                val xmlTag = uaTagsManager.tags.find {
                    it.id == tag.id
                }
                // Overwrites the stored tag's name and displayName with the entry of the same id
                // in uaTagsManager.tags, or with an empty name and null when no id matches.
                tag.name = xmlTag?.name ?: ""
                tag.displayName = xmlTag?.displayName
                return@map DataIndex(2, tag)
            } ?: emptyList()
            )
            if (!MarketUtils.isUs()) {

                dataList.add(
                    DataIndex(
                        1,
                        Tag(0).apply { name = getString(2132018609) })
                )

                dataList.addAll(
                    tagsTitleMap[true]?.map { tag ->
                    val xmlTag = uaTagsManager.tags.find {
                        it.id == tag.id
                    }
                    tag.name = xmlTag?.name ?: ""
                    tag.displayName = xmlTag?.displayName
                    return@map DataIndex(2, tag)
                } ?: emptyList()
                )
            }


        }

        val success = ApiResult.Success(dataList)
        // Whether or not a previous state exists, the new value is a fresh OnBoardingState
        // carrying Success(dataList).
        tags.value =
           tags.value?.run {
               OnBoardingState(success)
           } ?: let {

               OnBoardingState(success)
           }
    }

    fun onPreferenceChange(tag: Tag, isChecked: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val tagInDb = tagDao.getTagById(tag.id)
            // Writes only when the stored flag differs, which includes a tag missing from the
            // database, since null never equals a Boolean. The channel update runs in every case.
            if (tagInDb?.enabled != isChecked) {
                tagDao.insertTag(tag.copy(enabled = isChecked))
            }
            PushNotificationTagsManager.updateChannelTag(tag, isChecked)
        }
    }

}
