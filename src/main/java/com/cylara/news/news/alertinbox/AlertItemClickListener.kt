package com.cylara.news.news.alertinbox

import com.cylara.news.news.ui.model.AlertMessage
import com.urbanairship.messagecenter.MessageCenter

class AlertItemClickListener(
    val fragment: AlertInboxFragment,
) : AlertInboxAdapter.OnItemClickListener {
    override fun onAlertClick(alertMessage: AlertMessage) {
        // An id that is missing from the inbox makes the click do nothing.
        val richPushMessage = fragment.inbox.e(alertMessage.messageId) ?: return
        // A is cleared before the id is sent, so repeated clicks send it only once; the state
        // update below still runs every time.
        if (richPushMessage.A) {
            richPushMessage.A = false
            val ids = HashSet<String>()
            ids.add(richPushMessage.e)
            MessageCenter.f().f.g(ids)
        }

        fragment.viewModel.stateLiveData.i(richPushMessage.b())
    }

    override fun onAlertDismiss(alertMessage: AlertMessage) {
        val richPushMessage = fragment.inbox.e(alertMessage.messageId)
        // Setting w first makes repeated dismissals send nothing; unknown ids are ignored.
        if (richPushMessage != null && !richPushMessage.w) {
            richPushMessage.w = true
            val ids = HashSet<String>()
            ids.add(richPushMessage.e)
            MessageCenter.f().f.a(ids)
        }
    }
}
