/*
 * Turns fetched message-center messages into inbox list items off the main thread and publishes
 * them through items. Recent, undeleted messages are split into today's and older ones by calendar
 * day. Today's come first with one ad placed among them, then a header and the older ones.
 * AlertMessageMapper maps each message and reads application and timeSinceMillis back from this
 * view model.
 */
package com.cylara.news.news.alertinbox

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.home.R
import com.cylara.news.news.ui.model.AlertHeader
import com.cylara.news.ui.model.Ads
import com.cylara.news.ui.model.ListItemModel
import com.urbanairship.messagecenter.Message
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class AlertInboxViewModel @Inject constructor(
    application: Application,
): ViewModel() {

    val application: Application = application

    private val dateFormat = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault())

    val stateLiveData = MutableLiveData<Bundle>()

    private val adModel: Ads by lazy {
        Ads()
    }
    private val messageMapper = AlertMessageMapper(this)

    private val _messages = MutableLiveData<List<ListItemModel>>()

    val items: LiveData<List<ListItemModel>> = _messages

    fun timeSinceMillis(time: Long): Long = System.currentTimeMillis() - time

    fun onMessagesFetched(messages: List<Message>) {
        viewModelScope.launch(Dispatchers.Default) {
            // Keep messages that are not flagged and were sent within the last 48 hours
            val validMessages = messages
                .asSequence()
                .sortedByDescending { it.sentDateMS }
                .filter { !it.isDeleted && TimeUnit.MILLISECONDS.toHours(timeSinceMillis(it.sentDateMS)).toInt() <= 48 }

            val items = buildList<ListItemModel> {
                // Group messages into today's and older ones
                validMessages
                    .groupBy {
                        // The yyyyMMdd strings use the default time zone, so a message joins
                        // today's group only when it falls on the current calendar day, not merely
                        // within the last 24 hours.
                        if (dateFormat.format(it.sentDateMS) == dateFormat.format(System.currentTimeMillis()))
                            GROUP_TODAY
                        else
                            GROUP_OLDER
                    }
                    .also { groups ->
                        // Add today's messages
                        groups[GROUP_TODAY]?.let { todayMessages ->
                            // Add message mapping
                            todayMessages
                                .forEach {
                                    add(messageMapper.invoke(it))
                                }

                            // Place the ad after at most three of today's messages
                            add(todayMessages.size.coerceAtMost(3), adModel)
                        }

                        // Add older messages (subtitle + items)
                        groups[GROUP_OLDER]?.let {
                            AlertHeader(application.getString(R.string.alert_older_title))
                                .run(::add)

                            it.forEach {
                                add(messageMapper.invoke(it))
                            }
                        }
                    }
            }
            // postValue is needed because this runs on Dispatchers.Default. Observers get the list
            // on the main thread, and only the latest value if several posts land before delivery.
            _messages.postValue(items)
        }
    }

    companion object {
        const val DATE_FORMAT_PATTERN = "yyyyMMdd"
        const val GROUP_TODAY = "today alerts"
        const val GROUP_OLDER = "older alerts"
    }

}
