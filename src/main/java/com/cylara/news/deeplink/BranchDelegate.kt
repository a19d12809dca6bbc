package com.cylara.news.deeplink

import android.content.Context
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Prepares the link a shared page goes out with. No link service is joined to the app, so the
 * page's own address is the share link.
 */
object BranchDelegate {

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun createDeferredLink(
        context: Context,
        url: String,
        title: String,
        description: String,
        imageUrl: String
    ): Deferred<String?> = GlobalScope.async(Dispatchers.Default, CoroutineStart.LAZY) {
        url.ifEmpty { null }
    }
}
