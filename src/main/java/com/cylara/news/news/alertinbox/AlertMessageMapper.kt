/*
 * Converts a message-center message into an AlertMessage row. It uses the message id, its tag
 * extra (empty when missing), the title, the read flag, and a relative sent-time label built by
 * timeAgo.
 */
package com.cylara.news.news.alertinbox

import android.content.Context
import com.cylara.news.home.R
import com.cylara.news.news.ui.model.AlertMessage
import com.urbanairship.messagecenter.Message
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class AlertMessageMapper(private val viewModel: AlertInboxViewModel
) : (Message) -> AlertMessage {
    override fun invoke(message: Message): AlertMessage {
        return AlertMessage(
            message.messageId,
            message.extras.getString("tag") ?: "",
            message.title,
            message.isRead,
            viewModel.application.timeAgo(message.sentDateMS, viewModel.timeSinceMillis(message.sentDateMS))
        )
    }
}

/** How long ago [sentDateMS] was, as the inbox shows it; [elapsed] is the time since then. */
fun Context.timeAgo(sentDateMS: Long, elapsed: Long = System.currentTimeMillis() - sentDateMS): String {
    val hour = TimeUnit.MILLISECONDS.toHours(elapsed).toInt()
    // Hours are truncated: 6h 59m gives 6 and uses the hours text, while 7h or more shows the
    // weekday and clock time.
    return if (hour > 6) {
        val dateFormat = SimpleDateFormat("E h:mm a", Locale.getDefault())
        dateFormat.format(sentDateMS)
    } else {
        if (hour > 0) {
            getString(
                R.string.alert_time_hours,
                hour
            )
        } else {
            // Under one hour the truncated minute count is shown, e.g. 45 for 45m 30s.
            getString(
                R.string.alert_time_minutes,
                TimeUnit.MILLISECONDS.toMinutes(elapsed).toInt()
            )
        }
    }
}
