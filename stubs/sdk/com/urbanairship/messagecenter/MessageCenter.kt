// Stand-in for the Airship Message Center (not served by any registry): the inbox keeps the
// messages it is given (the push manager hands it each Message Center push), marks them read,
// deletes them and tells its listeners of each change. No Airship server is reached, so a fetch
// only reports the messages kept (on the main thread, after the caller's turn).
package com.urbanairship.messagecenter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.urbanairship.Cancelable
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage

class MessageCenter internal constructor() {
    val inbox = Inbox()

    companion object {
        @JvmStatic
        fun shared(): MessageCenter = UAirship.shared().messageCenter
    }
}

class Inbox internal constructor() {
    private val messages = LinkedHashMap<String, Message>()
    private val listeners = mutableListOf<InboxListener>()

    fun interface FetchMessagesCallback {
        fun onFinished(success: Boolean)
    }

    fun addListener(listener: InboxListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }

    /** The messages not deleted, newest first, those [predicate] accepts (all when it is null). */
    fun getMessages(predicate: ((Message) -> Boolean)?): List<Message> =
        messages.values.filter { !it.isDeleted && predicate?.invoke(it) != false }.sortedByDescending { it.sentDateMS }

    fun getMessage(messageId: String?): Message? = messages[messageId]?.takeIf { !it.isDeleted }

    val unreadCount: Int
        get() = getMessages { !it.isRead }.size

    /** Answers on the main thread after the caller's turn, as a fetch from the server does. */
    @JvmOverloads
    fun fetchMessages(callback: FetchMessagesCallback? = null): Cancelable {
        var done = false
        Handler(Looper.getMainLooper()).post {
            done = true
            notifyListeners()
            callback?.onFinished(true)
        }
        return object : Cancelable {
            override fun isDone() = done
            override fun cancel(mayInterruptIfRunning: Boolean) = false
        }
    }

    fun markMessagesRead(messageIds: Set<String>) {
        messageIds.mapNotNull { messages[it] }.forEach { it.isRead = true }
        notifyListeners()
    }

    fun deleteMessages(messageIds: Set<String>) {
        messageIds.mapNotNull { messages[it] }.forEach { it.isDeleted = true }
        notifyListeners()
    }

    /** Keeps the message that a Message Center push carries: its alert is the title, its payload the extras. */
    fun addMessage(messageId: String, push: PushMessage) {
        messages[messageId] = Message(messageId, push.alert ?: "", System.currentTimeMillis(), Bundle(push.pushBundle))
        notifyListeners()
    }

    private fun notifyListeners() {
        listeners.toList().forEach { it.onInboxUpdated() }
    }
}

class Message(val messageId: String, val title: String, val sentDateMS: Long, val extras: Bundle) {
    var isRead = false
        internal set
    var isDeleted = false
        internal set
}

fun interface InboxListener {
    fun onInboxUpdated()
}
