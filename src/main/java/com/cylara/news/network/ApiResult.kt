package com.cylara.news.network

/**
 * The outcome of one network call: still loading, a parsed answer, or the error that ended it.
 */
sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Throwable) : ApiResult<Nothing>()
}

val ApiResult<*>.isSuccess: Boolean
    get() = this is ApiResult.Success

fun <T> ApiResult<T>.dataOrNull(): T? = (this as? ApiResult.Success)?.data

val <T> ApiResult<T>.successValue: T?
    get() = dataOrNull()

fun <T> ApiResult<T>.successData(): T? = dataOrNull()
