// Stand-in for comScore's analytics SDK. Maven Central serves it, but it runs only over its native
// library, built for Android devices alone, so on this host (Robolectric on the JVM) its first call
// fails. It keeps the publisher configuration the app sets, counts starts and hidden events, and
// sends nothing.
package com.comscore

import android.content.Context

object Analytics {
    private val configuration = Configuration()

    /** Times the app started comScore, and label changes sent without a page view. */
    var starts = 0
    var hiddenEvents = 0

    @JvmStatic
    fun getConfiguration(): Configuration = configuration

    @JvmStatic
    fun start(context: Context) { starts++ }

    @JvmStatic
    fun notifyHiddenEvent() { hiddenEvents++ }

    class Configuration {
        val clients: MutableList<PublisherConfiguration> = mutableListOf()
        var appName: String? = null

        fun setApplicationName(name: String) { appName = name }

        fun addClient(client: PublisherConfiguration) { clients += client }

        fun getPublisherConfiguration(publisherId: String): PublisherConfiguration =
            clients.firstOrNull { it.publisherId == publisherId } ?: PublisherConfiguration(publisherId, mutableMapOf()).also { addClient(it) }
    }
}

class PublisherConfiguration(val publisherId: String, val persistentLabels: MutableMap<String, String>) {
    fun setPersistentLabel(name: String, value: String) { persistentLabels[name] = value }

    class Builder {
        private var publisherId = ""
        private val labels = mutableMapOf<String, String>()

        fun publisherId(id: String) = apply { publisherId = id }

        fun persistentLabels(labels: Map<String, String>) = apply { this.labels.putAll(labels) }

        fun build() = PublisherConfiguration(publisherId, labels)
    }
}
