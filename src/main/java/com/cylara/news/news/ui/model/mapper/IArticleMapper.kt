package com.cylara.news.news.ui.model.mapper

import com.cylara.news.model.Article
import com.cylara.news.network.model.Data
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.ui.model.ListItemModel

/**
 * Turns the items of a feed page into the rows the feed lists show.
 */
interface IArticleMapper {
    /** The top-news list: its header row first, then the stories, the first one large. */
    fun toArticles(data: Data?, title: String?, subtitle: String): MutableList<ListItemModel>

    /** The breaking, exclusive and live cards of the in-app messages feed. */
    fun toBreakingItems(data: Data?): MutableList<ListItemModel>

    /** The video hub list: the first video large, the rest as video rows. */
    fun mapToArticles(data: Data?, title: String?, url: String): MutableList<ListItemModel>

    /** The rows of one item of a paged feed; a header item gives none (the list keeps it apart). */
    fun mapFeedItem(item: NewsFeedItem, url: String, meta: Meta?, query: String, header: Header?): List<ListItemModel>

    /** The rows of one search result item. */
    fun toListItems(item: NewsFeedItem, meta: Meta?, query: String): MutableList<ListItemModel>

    /** The rows of one item of a section feed: its stories, and a header row for a header item. */
    fun mapItems(item: NewsFeedItem, meta: Meta?, section: String): List<ListItemModel>

    /** The articles of the feed [article] was mapped from, in feed order, for paging between them. */
    fun mapArticles(article: Article): ArrayList<Article>
}
