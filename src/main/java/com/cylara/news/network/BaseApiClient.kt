/*
 * Builds Retrofit services that share one HTTP disk cache, plus a shared Gson that reads feed
 * items and posts as the subtype their "kind" label names. retrofitService assembles an OkHttp
 * client with its interceptors and hands it, the coroutine call adapter and the shared Gson to
 * Retrofit. The adapter factory accepts only return types of the form Call<ApiResult<T>>. It wraps
 * each such call in ApiResultCall, which turns every answer or failure into a successful Response
 * carrying Success or Error. A suspending service method therefore gets an ApiResult back instead
 * of an exception.
 */
package com.cylara.news.network

import android.content.Context
import com.cylara.news.network.api.parser.DateConverter
import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import com.cylara.news.network.model.Advertisement
import com.cylara.news.network.model.Author
import com.cylara.news.network.model.Breaking
import com.cylara.news.network.model.Broadcast
import com.cylara.news.network.model.Contest
import com.cylara.news.network.model.Deescalating
import com.cylara.news.network.model.FastAvailableOn
import com.cylara.news.network.model.Gallery
import com.cylara.news.network.model.Header
import com.cylara.news.network.model.Linkout
import com.cylara.news.network.model.LiveEvent
import com.cylara.news.network.model.LiveEvents
import com.cylara.news.network.model.LiveStream
import com.cylara.news.network.model.MeetTheTeam
import com.cylara.news.network.model.NewsFeedItem
import com.cylara.news.network.model.PodcastSection
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.ScheduleItem
import com.cylara.news.network.model.ScheduleKind
import com.cylara.news.network.model.Score
import com.cylara.news.network.model.ScoreModule
import com.cylara.news.network.model.Section
import com.cylara.news.network.model.Text
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.VideoSection
import com.cylara.news.network.model.WebView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services the app talks to: 30 second timeouts, an HTTP cache, basic auth
 * when both credentials are set, feed items parsed into their subtypes by their "kind" label, and
 * every call answering an [ApiResult].
 */
open class BaseApiClient(context: Context) {

    /**
     * 10 * 1024 * 1024 is 10,485,760 bytes under the "http" folder of the cache dir; every service
     * built by this instance shares it.
     */
    val cache = Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024)

    /**
     * Reified T lets T::class.java be read at the call site. Each call builds a fresh OkHttp
     * client and Retrofit instance, and Retrofit rejects a base url whose path does not end in
     * "/".
     */
    inline fun <reified T> retrofitService(url: String, user: String, password: String): T {
        // Application interceptors run in the order they are added, so the logging interceptors
        // see the request before any Authorization header is set.
        val okHttpBuilder = OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(NbcApiInterceptor())
        // Both values must be non-empty; the module passes "" for both, so its client sends no
        // Authorization header.
        if (user.isNotEmpty() && password.isNotEmpty()) {
            okHttpBuilder.addInterceptor(NbcBasicAuthInterceptor(user, password))
        }
        return Retrofit.Builder()
            .client(okHttpBuilder.build())
            .baseUrl(url)
            .addCallAdapterFactory(CoroutinesCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(T::class.java)
    }

    /**
     * Lets a suspending service method declare ApiResult<T>: a 2xx answer becomes Success with
     * the parsed body, any other answer or a failed call becomes Error.
     */
    class CoroutinesCallAdapterFactory : CallAdapter.Factory() {
        /**
         * Returning null lets Retrofit try its other adapters, as for Response<Unit> in
         * updateAlertRegistration.
         */
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != Call::class.java) return null
            // Example: for ApiResult<Config> the adapter sees Call<ApiResult<Config>>, resultType
            // is ApiResult<Config> and bodyType is Config; the upper bound is used when the
            // argument is a wildcard.
            val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(resultType) != ApiResult::class.java) return null
            val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
            return object : CallAdapter<Any, Call<ApiResult<Any>>> {
                // The converter parses the body as bodyType, not as ApiResult, and the wrapping
                // happens in ApiResultCall.
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any>): Call<ApiResult<Any>> = ApiResultCall(call)
            }
        }
    }

    private class ApiResultCall(private val delegate: Call<Any>) : Call<ApiResult<Any>> {
        override fun enqueue(callback: Callback<ApiResult<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val body = response.body()
                    // Only a 2xx answer with a non-null body succeeds; a 204 with no body, for
                    // example, becomes Error(HttpException).
                    val result = if (response.isSuccessful && body != null) {
                        ApiResult.Success(body)
                    } else {
                        ApiResult.Error(HttpException(response))
                    }
                    // The outer Response is always success, so Retrofit hands the ApiResult to the
                    // suspending caller rather than throwing for an HTTP status.
                    callback.onResponse(this@ApiResultCall, Response.success(result))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Network errors and body conversion errors arrive here and become Error,
                    // again inside a successful Response.
                    callback.onResponse(this@ApiResultCall, Response.success(ApiResult.Error(t)))
                }
            })
        }

        /**
         * Suspend calls go through enqueue only, so blocking execution is refused.
         */
        override fun execute(): Response<ApiResult<Any>> = throw UnsupportedOperationException("suspend calls only")
        /**
         * The clone wraps a clone of the delegate, so the copy also answers with ApiResult.
         */
        override fun clone(): Call<ApiResult<Any>> = ApiResultCall(delegate.clone())
        /**
         * The remaining members forward to the wrapped call, so cancellation and the request state
         * reach OkHttp.
         */
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    /**
     * gson is built lazily on first use and shared by every service's converter and by
     * JsonParcelable.
     */
    companion object {
        /**
         * Feed items and posts are read as the subtype their "kind" label names.
         */
        val gson: Gson by lazy {
            // Each label maps a JSON "kind" value to the class Gson reads for a value declared as
            // NewsFeedItem.
            val newsFeedFactory = RuntimeTypeAdapterFactory(NewsFeedItem::class.java)
            newsFeedFactory.registerSubtype(Breaking::class.java, "breaking")
            newsFeedFactory.registerSubtype(LiveEvents::class.java, "liveEvents")
            newsFeedFactory.registerSubtype(LiveEvent::class.java, "liveEvent")
            newsFeedFactory.registerSubtype(Broadcast::class.java, "broadcast")
            newsFeedFactory.registerSubtype(WebView::class.java, "webview")
            newsFeedFactory.registerSubtype(Post::class.java, "post")
            newsFeedFactory.registerSubtype(Contest::class.java, "contest")
            newsFeedFactory.registerSubtype(Video::class.java, "video")
            newsFeedFactory.registerSubtype(Gallery::class.java, "gallery")
            newsFeedFactory.registerSubtype(Deescalating::class.java, "deescalating")
            newsFeedFactory.registerSubtype(Header::class.java, "header")
            // Some labels differ from the class names: "module" reads as Section, "video-carousel"
            // as VideoSection and "schedule" as ScheduleKind.
            newsFeedFactory.registerSubtype(Section::class.java, "module")
            newsFeedFactory.registerSubtype(VideoSection::class.java, "video-carousel")
            newsFeedFactory.registerSubtype(MeetTheTeam::class.java, "meetTheTeam")
            newsFeedFactory.registerSubtype(Author::class.java, "author")
            newsFeedFactory.registerSubtype(Advertisement::class.java, "advertisement")
            newsFeedFactory.registerSubtype(LiveStream::class.java, "live_stream")
            newsFeedFactory.registerSubtype(PodcastSection::class.java, "podcast-carousel")
            newsFeedFactory.registerSubtype(ScoreModule::class.java, "score-module")
            newsFeedFactory.registerSubtype(Score::class.java, "score-card")
            newsFeedFactory.registerSubtype(Linkout::class.java, "linkout")
            newsFeedFactory.registerSubtype(ScheduleItem::class.java, "schedule-item")
            newsFeedFactory.registerSubtype(ScheduleKind::class.java, "schedule")
            newsFeedFactory.registerSubtype(FastAvailableOn::class.java, "fast-available-on")
            newsFeedFactory.registerSubtype(Text::class.java, "text")
            // A second factory covers values declared as Post, such as PodcastSection.items;
            // "post" maps back to Post itself so plain posts read as the base class.
            val postFactory = RuntimeTypeAdapterFactory(Post::class.java)
            postFactory.registerSubtype(Post::class.java, "post")
            postFactory.registerSubtype(Contest::class.java, "contest")
            postFactory.registerSubtype(Video::class.java, "video")
            postFactory.registerSubtype(Gallery::class.java, "gallery")
            postFactory.registerSubtype(Linkout::class.java, "linkout")
            // DateConverter handles Date and its subclasses, since it is registered for the type
            // hierarchy.
            GsonBuilder()
                .registerTypeHierarchyAdapter(Date::class.java, DateConverter())
                .registerTypeAdapterFactory(newsFeedFactory)
                .registerTypeAdapterFactory(postFactory)
                .create()
        }
    }
}
