/*
 * Declares the endpoints that BaseApiClient.retrofitService turns into a service. Every method
 * except the alert update returns ApiResult, so the coroutine adapter turns failures into Error
 * instead of throwing. Fixed paths resolve against the base URL. Methods taking a @Url use the
 * absolute URL they are given, and resolve a relative one against the base.
 */
package com.cylara.news.network.api

import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Deeplink
import com.cylara.news.network.model.NewsFeed
import com.cylara.news.network.model.ScheduleFeed
import com.cylara.news.network.model.WeatherForecast
import com.cylara.news.network.model.WeatherWidgetForecast
import com.cylara.news.network.model.WeatherLocationSearch
import com.cylara.news.network.model.config.Config
import com.cylara.news.network.model.config.WatchData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's API. Paths are relative to the base URL setting; calls that take a URL use the one
 * the config (or a feed) gave.
 */
interface NbcApiService {

    /**
     * Resolved against the base URL, for example the one NetworkModule supplies.
     */
    @GET("apps/mobile/v12/config")
    suspend fun fetchConfig(): ApiResult<Config>

    /**
     * Whatever this URL returns is parsed as Config.
     */
    @GET
    suspend fun fetchFromUrl(@Url url: String): ApiResult<Config>

    @GET
    suspend fun getNewsFeed(@Url url: String): ApiResult<NewsFeed>

    @GET
    suspend fun getTopNews(@Url url: String?): ApiResult<NewsFeed>

    @GET
    suspend fun getNewsWidgetFeed(@Url url: String): ApiResult<NewsFeed>

    @GET
    suspend fun getTopVideo(@Url url: String): ApiResult<NewsFeed>

    @GET
    suspend fun getInAppMessages(@Url url: String): ApiResult<NewsFeed>

    /**
     * token is added as a query parameter after any query the given URL already has.
     */
    @GET
    suspend fun downloadContent(@Url url: String, @Query("token") token: String): ApiResult<NewsFeed>

    @GET
    suspend fun getWeatherForecast(@Url url: String): ApiResult<WeatherForecast>

    @GET
    suspend fun getWeatherWidgetForecast(@Url url: String): ApiResult<WeatherWidgetForecast>

    @GET
    suspend fun searchLocation(@Url url: String): ApiResult<WeatherLocationSearch>

    /**
     * Returns Response<Unit>, so the ApiResult adapter declines it: a non-2xx answer shows in
     * isSuccessful, while a network error throws to the caller. Gson leaves out map entries whose
     * value is null.
     */
    @PUT("apps/mobile/v12/alerts")
    suspend fun updateAlertRegistration(@Body registration: Map<String, @JvmSuppressWildcards Any?>): Response<Unit>

    /**
     * url is sent URL-encoded as a query parameter.
     */
    @GET("apps/mobile/v12/deeplink")
    suspend fun getDeeplink(@Query("url") url: String): ApiResult<Deeplink>

    /**
     * watchId is substituted into the path segment.
     */
    @GET("apps/mobile/v12/schedule/{watchId}")
    suspend fun getSchedule(@Path("watchId") watchId: String): ApiResult<ScheduleFeed>

    /**
     * id fills the path segment; the answer is parsed as WatchData.
     */
    @GET("apps/mobile/v12/watch/{id}")
    suspend fun fetchWatchData(@Path("id") id: String): ApiResult<WatchData>
}
