package com.cylara.news.news.alertinbox

import com.cylara.news.news.ui.model.AlertMessage
import com.urbanairship.messagecenter.MessageCenter

class AlertItemClickListener(
    val fragment: AlertInboxFragment,
) : AlertInboxAdapter.OnItemClickListener {
    override fun onAlertClick(alertMessage: AlertMessage) {
        // An id that is missing from the inbox makes the click do nothing.
        val richPushMessage = fragment.inbox.getMessage(alertMessage.messageId) ?: return
        // Only an unread message is marked read, so repeated clicks send it once; the state
        // update below still runs every time.
        if (!richPushMessage.isRead) {
            val ids = HashSet<String>()
            ids.add(richPushMessage.messageId)
            MessageCenter.shared().inbox.markMessagesRead(ids)
        }

        fragment.viewModel.stateLiveData.postValue(richPushMessage.extras)
    }

    override fun onAlertDismiss(alertMessage: AlertMessage) {
        val richPushMessage = fragment.inbox.getMessage(alertMessage.messageId)
        // A deleted message is no longer returned, so repeated dismissals send nothing; unknown
        // ids are ignored.
        if (richPushMessage != null && !richPushMessage.isDeleted) {
            val ids = HashSet<String>()
            ids.add(richPushMessage.messageId)
            MessageCenter.shared().inbox.deleteMessages(ids)
        }
    }
}
