package com.cylara.news.news.detail.article

/** The state of an article page's downloaded body. */
sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()
    object Error : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}

/** The HTML body of a downloaded article page. */
class ArticleRawPage(val body: String)
