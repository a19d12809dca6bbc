package com.cylara.news.onboarding

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.analytics.CallbackDispatcher
import com.cylara.news.config.IConfigDataStore
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.room.dao.TagDao
import com.cylara.news.data.room.model.Tag
import com.cylara.news.news.notifications.PushNotificationTagsManager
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
    private val application: Application?,
) : ViewModel() {
    private val tagDao: TagDao
    var configurations: ArrayList<*>? = null
    val tags: MediatorLiveData<*>

    init {
        // The database is reached through its static instance and app context rather than through
        // injection.
        tagDao = NbcRoomDatabase.getInstance().tagDao()
        val tagsLive = tagDao.observeAllTags()
        viewModelScope.launch {
            // collectLatest keeps configurations at the newest emitted tags and cancels with the
            // view model.
            dataStore.getConfig().collectLatest {
                configurations = it?.configurations?.tags
            }
        }
        tags = MediatorLiveData<List<Tag>>().apply {
            // Emissions from tagsLive go through the dispatcher, not straight into tags.
            val groupsDispatcher = CallbackDispatcher(this@OnBoardingStateViewModel, 5, this)
            addSource(tagsLive, groupsDispatcher)
        }
    }

    fun onPreferenceChange(tag: Tag, isChecked: Boolean) {
        // This scope is not tied to the view model, so the write and channel update still finish
        // after it is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val tagInDb = tagDao.getTagById(tag.id)
            // The database write is skipped when the stored value already matches, but the channel
            // tag is always updated.
            if (tagInDb.isChecked != isChecked) {
                tagDao.insertTag(tag.copy(isChecked = isChecked))
            }
            uaTagsManager.updateChannelTag(tag, isChecked)
        }
    }

}
