package com.cylara.news.onboarding

import androidx.lifecycle.lifecycleScope
import com.cylara.news.data.room.model.Tag
import com.cylara.news.news.notifications.PushNotificationTagsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun OnBoardingAlertFragment.updateTagSelection(remoteTag: Tag, dbTag: Tag) {
    lifecycleScope.launch(Dispatchers.IO) {
        // The stored row is written only when its enabled flag differs; the channel tag update
        // below runs either way.
        if (tagDao.getTagById(remoteTag.id)?.enabled != remoteTag.enabled) {
            tagDao.insertTag(remoteTag)
        }
        PushNotificationTagsManager.updateChannelTag(dbTag, remoteTag.enabled)
    }
}
