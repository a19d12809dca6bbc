package com.cylara.news.news.ui.model

import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.PreferenceStorage
import com.cylara.news.home.R
import com.cylara.news.model.Article
import com.cylara.news.network.model.Kind
import com.cylara.news.news.topnews.InAppMessageAdapter
import com.cylara.news.news.topnews.InAppMessagesItemDecoration
import com.cylara.news.ui.model.ListItemModel

/**
 * The breaking, exclusive, live-broadcast and live-games cards shown as one row above the feed
 * (layout_inapp_messages, variable inAppMessage). Cards the reader closed (their ids kept in
 * [preferenceStorage] by [InAppMessageAdapter]) are left out.
 */
class InAppMessage(
    private val messages: List<ListItemModel>,
    val preferenceStorage: PreferenceStorage,
    val listener: InAppMessageAdapter.InAppMessageListener
) : ListItemModel {
    /** The cards still to show: read each time, so a card closed since this row was made stays out. */
    val items: List<ListItemModel>
        get() = messages.filterNot { it is Article && isDismissed(it) }

    override val layoutId: Int
        get() = R.layout.layout_inapp_messages

    override val viewType: Int
        get() = R.layout.layout_inapp_messages

    /** BR id of the "inAppMessage" variable. */
    override fun variableId(): Int = 10

    private fun isDismissed(article: Article): Boolean {
        val dismissedId = when (runCatching { Kind.valueOf(article.kind) }.getOrNull()) {
            Kind.BROADCAST -> preferenceStorage.dismissedBroadcastNewsId
            Kind.BREAKING -> if (article.type.startsWith("EXCLUSIVE")) preferenceStorage.dismissedExclusiveNewsId
                else preferenceStorage.dismissedBreakingNewsId
            else -> preferenceStorage.dismissedBreakingNewsId
        }
        return article.id != 0 && article.id == dismissedId
    }

    companion object {
        /** Binds the cards into the row's list: one adapter per list, fed the cards of [message]. */
        @JvmStatic
        fun bindInAppMessages(recyclerView: RecyclerView, message: InAppMessage?) {
            val adapter = recyclerView.adapter as? InAppMessageAdapter
                ?: InAppMessageAdapter(message?.preferenceStorage ?: return, message.listener).also {
                    recyclerView.addItemDecoration(InAppMessagesItemDecoration(
                        recyclerView.resources.getDimensionPixelSize(R.dimen.large_spacing)))
                    recyclerView.adapter = it
                }
            val items = ArrayList(message?.items.orEmpty())
            adapter.submitList(items.toList()) { adapter.items = items }
        }
    }
}
