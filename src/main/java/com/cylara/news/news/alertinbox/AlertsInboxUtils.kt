package com.cylara.news.news.alertinbox

import com.cylara.news.PreferenceStorage
import com.urbanairship.messagecenter.MessageCenter

object AlertsInboxUtils {
    fun hasNewAlerts(preferenceStorage: PreferenceStorage): Boolean {
        val lastSeenDate = preferenceStorage.alertInboxLastVisitTime
        // Counts only unflagged messages sent after the stored last-seen time that also have A
        // set; any one such message is enough.
        return MessageCenter.f().f.f(null)
            .count { !it.w && it.c > lastSeenDate && it.A } > 0
    }

}
