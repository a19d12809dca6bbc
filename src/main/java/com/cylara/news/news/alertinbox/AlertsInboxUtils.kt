package com.cylara.news.news.alertinbox

import com.cylara.news.PreferenceStorage
import com.urbanairship.messagecenter.MessageCenter

object AlertsInboxUtils {
    fun hasNewAlerts(preferenceStorage: PreferenceStorage): Boolean {
        val lastSeenDate = preferenceStorage.alertInboxLastVisitTime
        // Counts only messages not deleted, sent after the stored last-seen time and still unread;
        // any one such message is enough.
        return MessageCenter.shared().inbox.getMessages(null)
            .count { !it.isDeleted && it.sentDateMS > lastSeenDate && !it.isRead } > 0
    }

}
