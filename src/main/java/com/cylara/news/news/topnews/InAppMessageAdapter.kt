/*
 * Feeds a RecyclerView of in-app messages: articles drawn by InAppMessageView and live-game cards
 * drawn by LiveGameCardView. resolveViewType turns an article's kind and breaking type into one of
 * four integer codes. The code picks the row layout, decides which dismissed-id preference a close
 * writes, and identifies rows for diffing. When a message is closed, its ViewHolder records the id
 * in PreferenceStorage and submits a copy of items without it. It swaps items only once the diff
 * has been committed. Clicks are passed on to InAppMessageListener.
 */
package com.cylara.news.news.topnews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.PreferenceStorage
import com.cylara.news.R
import com.cylara.news.model.Article
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.ui.atoms.LiveGameCardView
import com.cylara.news.news.ui.model.LiveGames
import com.cylara.news.ui.model.ListItemModel

/**
 * Shows in-app messages from its own items list, not from the ListAdapter's current list; item
 * count, view types and binding all read items, so items must hold the list that was last
 * committed by submitList.
 */
class InAppMessageAdapter(
    private val preferenceStorage: PreferenceStorage,
    private val listener: InAppMessageListener
) : ListAdapter<ListItemModel, RecyclerView.ViewHolder>(DiffUtils()) {

    // Messages currently shown; a closed message is removed from this list.
    var items: ArrayList<ListItemModel> = arrayListOf()

    /**
     * Counts items rather than currentList, so a removal only shrinks the count once the
     * submitList commit callback has replaced items.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Articles map through resolveViewType, but a LIVE_EVENTS article falls back to DEFAULT_TYPE
     * so it still gets an article row, and every non-article item is treated as a live-games card.
     * Example: a BROADCAST article gives 103, a LIVE_EVENTS article gives 101, and a LiveGames
     * item gives 104.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Article) resolveViewType(item).takeIf { it != LIVE_EVENTS_TYPE } ?: DEFAULT_TYPE else LIVE_EVENTS_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // BREAKING_USER_DISMISSIBLE_TYPE and BREAKING_EXCLUSIVE_TYPE both land in the else branch
        // and share listitem_top_news. The broadcast and default layouts need an InAppMessageView
        // as root, since ViewHolder casts itemView to it.
        return when (viewType) {
            BROADCAST_TYPE -> {
                val view = inflater.inflate(R.layout.listitem_top_news_broadcast, parent, false)
                ViewHolder(view)
            }
            LIVE_EVENTS_TYPE -> {
                val view = inflater.inflate(
                    R.layout.listitem_top_news_live_events,
                    parent,
                    false
                )
                val liveEventsViewHolder = LiveEventsViewHolder(view)
                // The live events layout's root must be a LiveGameCardView, or this cast throws
                // ClassCastException.
                liveEventsViewHolder.liveGameCard = view as LiveGameCardView
                liveEventsViewHolder
            }
            else -> {
                val view = inflater.inflate(R.layout.listitem_top_news, parent, false)
                ViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // These casts hold only while the item at this position matches what getItemViewType
            // returned for it; a LiveGames item whose games is null throws here.
            val article = items[position] as Article
            holder.article = article
            holder.messageView.setArticle(article)
        } else if (holder is LiveEventsViewHolder) {
            val games = (items[position] as LiveGames).games!!
            holder.liveGameCard.setLiveGames(games)
        }
    }

    /**
     * ViewHolder for article.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener,
        InAppMessageView.OnMessageCloseListener {

        val messageView: InAppMessageView = itemView as InAppMessageView
        /**
         * Set on every bind; the click and close handlers dereference it with !!, so they assume
         * the holder was bound first.
         */
        var article: Article? = null

        init {
            messageView.setOnClickListener(this)
            messageView.setOnMessageClosedListener(this)
        }

        override fun onClick(v: View) {
            listener.onArticleClick(article!!)
        }

        /**
         * Records the dismissal in preferences before removing the row.
         */
        override fun onMessageClosed() {
            article!!.id.let { id ->
                when (resolveViewType(article!!)) {
                    BROADCAST_TYPE -> preferenceStorage.dismissedBroadcastNewsId = id
                    BREAKING_EXCLUSIVE_TYPE -> preferenceStorage.dismissedExclusiveNewsId = id
                    BREAKING_USER_DISMISSIBLE_TYPE -> preferenceStorage.dismissedBreakingNewsId = id
                }
            }

            // Remove the article from the list and notify the adapter.
            val updated = ArrayList(items)
            // remove drops only the first element equal to the article.
            updated.remove(article!!)
            // The submitted list is a separate copy, and items is replaced only in the commit
            // callback, so item count and binding never run ahead of the adapter's committed
            // state.
            submitList(updated.toList()) { items = updated }
        }
    }

    inner class LiveEventsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal lateinit var liveGameCard: LiveGameCardView
    }

    interface InAppMessageListener {
        fun onArticleClick(article: Article)
    }

    class DiffUtils : DiffUtil.ItemCallback<ListItemModel>() {
        /**
         * Decides whether a matched row needs rebinding: articles compare by equals, live-game
         * cards by their games lists, and mixed types never match.
         */
        override fun areContentsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
            if (oldItem is Article && newItem is Article) {
                return oldItem == newItem
            } else if (oldItem is LiveGames && newItem is LiveGames) {
                return oldItem.games == newItem.games
            } else {
                return false
            }
        }

        /**
         * Because articles match on view type, replacing one breaking article with another of the
         * same type is diffed as a change to the same row, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
            if (oldItem is Article && newItem is Article) {
                // Articles count as the same item when they share a view type.
                return resolveViewType(oldItem) == resolveViewType(newItem)
            } else if (oldItem is LiveGames && newItem is LiveGames) {
                // Any two LiveGames items match, so a new card replaces the old one in place and
                // only its games are compared.
                return true
            } else {
                return false
            }
        }
    }

    companion object {

        /**
         * Codes 101 to 104 serve both as RecyclerView view types and as dismissal categories.
         */
        private const val BREAKING_USER_DISMISSIBLE_TYPE = 101
        private const val BREAKING_EXCLUSIVE_TYPE = 102
        private const val BROADCAST_TYPE = 103
        private const val LIVE_EVENTS_TYPE = 104
        /**
         * Unknown kinds share the user-dismissible breaking code.
         */
        private const val DEFAULT_TYPE = BREAKING_USER_DISMISSIBLE_TYPE

        /**
         * Kind.valueOf and BreakingType.valueOf throw IllegalArgumentException when the article's
         * string matches no constant name, so one malformed article fails view typing, diffing and
         * closing.
         */
        fun resolveViewType(article: Article): Int {
            return when (Kind.valueOf(article.kind)) {
                Kind.BREAKING -> {
                    when (BreakingType.valueOf(article.type)) {
                        BreakingType.BREAKING,
                        BreakingType.BREAKING_EYEBROW,
                        BreakingType.SPECIAL_REPORTS,
                        BreakingType.WAR_TOP -> {
                            BREAKING_USER_DISMISSIBLE_TYPE
                        }

                        BreakingType.EXCLUSIVE,
                        BreakingType.EXCLUSIVE_EYEBROW -> {
                            BREAKING_EXCLUSIVE_TYPE
                        }
                    }
                }

                Kind.BROADCAST -> {
                    BROADCAST_TYPE
                }

                Kind.LIVE_EVENTS -> {
                    LIVE_EVENTS_TYPE
                }
                else -> DEFAULT_TYPE
            }
        }
    }
}
