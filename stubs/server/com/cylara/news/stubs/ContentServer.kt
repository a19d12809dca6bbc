// Stand-in for the app's content API: a small HTTP server on loopback that
// serves the config and the content endpoints the app calls, each answer computed from the request
// over the small data set in ContentData.kt. Unknown paths answer 404, bad parameters 400.
package com.cylara.news.stubs

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * port 0 lets the system pick a free port, which url then reports. Closing it through
 * AutoCloseable (for example with use) stops the server.
 */
class ContentServer(port: Int = 0) : AutoCloseable {
    /**
     * The socket is bound to the loopback address only, so only clients on the same machine can
     * reach it. A backlog of 0 leaves the queue length to the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** The paths asked for, oldest first (below /apps/mobile/v12/). */
    val requested: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Alert registrations by FCM token: the locations each device asked alerts for. */
    val alertRegistrations: MutableMap<String, List<Map<String, Any?>>> = java.util.concurrent.ConcurrentHashMap()

    /** The base URL the app's setting points at, ending in "/". */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * One context at "/" catches every path, so all routing happens in answer and route. use
     * closes each exchange after its answer is written, which ends the response. The server starts
     * here, so an instance serves as soon as it is constructed.
     */
    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    /**
     * The delay of 0 means stop does not wait for exchanges still in progress.
     */
    override fun close() = server.stop(0)

    /**
     * bytes defaults to the UTF-8 encoding of body. Binary answers (the PNG icon, the AAC
     * segments) pass an empty body and give their bytes directly.
     */
    private class Answer(val code: Int, val body: String, val type: String = "application/json", val bytes: ByteArray = body.toByteArray())

    private fun answer(exchange: HttpExchange) {
        // Links in every answer are built from the Host header, so they point back at whatever
        // host and port the client used. Without that header they fall back to the loopback
        // address.
        val base = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server.address.port}") + "/"
        // Pairs without "=" are dropped and only values are URL-decoded, so "+" becomes a space. A
        // value is everything after the first "=", and a repeated name keeps its last value. For
        // example, "q=caf%C3%A9+x&page=2" gives q="café x" and page="2".
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        // Example: "/apps/mobile/v12/feeds/us" becomes ["feeds", "us"]. A path without this prefix
        // keeps its leading "/", so it splits into ["", ...] and no route matches. A trailing
        // slash adds an empty last segment, which also fails the size checks.
        val path = exchange.requestURI.path.removePrefix("/apps/mobile/v12/").split("/")
        // The path is recorded before routing, so requests that end in 400, 404 or 405 also appear
        // in requested. Because this list and alertRegistrations are concurrent collections, other
        // threads can read them while requests are handled.
        requested.add(path.joinToString("/"))
        // PUT is accepted only on "alerts", and every other method or path with a non-GET method
        // gets 405. A GET on "alerts" goes to route and gets 404.
        val result = when {
            exchange.requestMethod == "PUT" && path == listOf("alerts") -> registerAlerts(exchange.requestBody.reader().readText())
            exchange.requestMethod != "GET" -> Answer(405, "{}")
            else -> route(base, path, query)
        }
        val bytes = result.bytes
        exchange.responseHeaders.add("Content-Type", result.type)
        // The exact byte count is sent as Content-Length. For an empty body the JDK reads a length
        // of 0 as chunked encoding, so the client gets one empty chunk.
        exchange.sendResponseHeaders(result.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun json(value: Any) = Answer(200, gson.toJson(value))

    /** {"token": ..., "locations": [...]}: an empty list drops the device's registration. */
    @Suppress("UNCHECKED_CAST")
    private fun registerAlerts(body: String): Answer {
        // Malformed JSON, a JSON array or a literal null makes the parse or the cast throw.
        // runCatching turns that into null, so the request gets 400 rather than an exception.
        val registration = runCatching { gson.fromJson(body, Map::class.java) as Map<String, Any?> }.getOrNull()
        // A missing token, or one that is not a string, is rejected with 400.
        val token = registration?.get("token") as? String ?: return Answer(400, "{}")
        // A missing "locations", or one that is not a list, counts as empty and so removes the
        // device. The element maps are taken as they are, without checking their contents.
        val locations = registration["locations"] as? List<Map<String, Any?>> ?: emptyList()
        // Each PUT replaces the device's earlier list and does not merge with it. The answer
        // reports how many locations are now kept.
        if (locations.isEmpty()) alertRegistrations.remove(token) else alertRegistrations[token] = locations
        return json(mapOf("token" to token, "locations" to locations.size))
    }

    private fun route(base: String, path: List<String>, query: Map<String, String>): Answer {
        // Every link the routes produce starts with this prefix, so the app follows them back to
        // this same server.
        val api = base + "apps/mobile/v12/"
        return when {
            path == listOf("config") -> json(config(api))
            // A missing page parameter means page 1; a page that is not a positive number gets 400
            // from paged.
            path.size == 2 && path[0] == "feeds" -> feed(api, path[1], query["page"] ?: "1")
            // The news widget always gets the first page of the top-news feed.
            path == listOf("widget", "news") -> feed(api, "top-news", "1")
            // The requested post comes first with its body. Only when it is a video do the other
            // videos follow; the filter checks post.kind, so any other post gets an empty list.
            // For example, v2001 gives v2001, v2002 and v2003 on one page with next null.
            path.size == 2 && path[0] == "content" ->
                ContentData.posts.find { it.id == path[1] }?.let { post ->
                    // A video comes with the other videos after it: its recommendations.
                    val related = ContentData.posts.filter { post.kind == "video" && it.kind == "video" && it != post }
                    json(page(listOf(item(api, post, full = true)) + related.map { item(api, it) }, api + "content/" + post.id, 1, null))
                }
                    ?: Answer(404, "{}")
            path.size == 2 && path[0] == "web" -> webPage(path[1])
            // The two-segment ".smil" check must come before the three-segment stream route:
            // "video/v2001.smil" has two segments, while "video/v2001/0.aac" has three.
            path.size == 2 && path[0] == "video" && path[1].endsWith(".smil") -> smil(api, path[1].removeSuffix(".smil"))
            path.size == 3 && path[0] == "video" -> stream(path[1], path[2])
            path == listOf("search") -> search(api, query["q"]?.trim(), query["page"] ?: "1")
            path == listOf("deeplink") -> deeplink(query["url"])
            path == listOf("weather") -> weather(query["geocode"])
            path == listOf("widget", "weather") -> widgetWeather(query["lat"], query["lng"])
            path == listOf("locations") -> locations(query["query"]?.trim())
            // Only the last segment is read as the icon code; the middle segment (the second %s of
            // assetUrl) is ignored.
            path.size == 3 && path[0] == "assets" -> weatherIcon(path[2])
            // Any schedule id other than WATCH_ID, and any watch tab other than WATCH_TAB_ID, gets
            // 404.
            path.size == 2 && path[0] == "schedule" -> if (path[1] == ContentData.WATCH_ID) json(schedule()) else Answer(404, "{}")
            path.size == 2 && path[0] == "watch" -> if (path[1] == ContentData.WATCH_TAB_ID.toString()) json(watch(api)) else Answer(404, "{}")
            else -> Answer(404, "{}")
        }
    }

    /**
     * The endpoint, asset and link URLs are built from api, so a client that follows the config
     * stays on this server. The "Alertas" and weather tab entries point at app deeplinks, not
     * server URLs.
     */
    private fun config(api: String) = mapOf(
        "configurations" to mapOf(
            "adobe" to mapOf("id" to "cylaranews"),
            "featureString" to "news,weather,watch",
            "assetVersion" to "1",
            "advertising" to mapOf("adUnit" to "/cylara/news", "fallbackId" to "cylara_news_app", "requestTimeoutWifi" to 5, "requestTimeoutMobileCellular" to 15),
            "cache" to mapOf("ttl" to 300, "maxAge" to 60, "timeout" to 30),
            "assets" to mapOf("assetUrl" to api + "assets/%s/%s", "themedAssetUrl" to api + "assets/%s/%s"),
            "endpoints" to mapOf(
                "baseUrl" to api + "content/%s",
                "newsUrl" to api + "feeds/weather-news",
                "sectionUrl" to api + "feeds/%s",
                "breakingItemsUrl" to api + "feeds/breaking",
                "locationSearchUrl" to api + "locations?query=%s",
                "searchUrl" to api + "search?q=%s",
            ),
            "weather" to mapOf(
                "formatString" to api + "weather?geocode=%s",
                "apiKey" to "stand-in",
                "interactiveRadar" to mapOf("layerName" to "wsisdk_LayerRadar"),
                "formMappings" to mapOf("modules" to listOf("hourlyForecast", "tenDayForecast", "videoForecast", "interactiveRadar", "weatherMaps", "meetTheTeam")),
                "defaultLocation" to ContentData.places.first().let {
                    // The default location is the first place in the data set, with the
                    // coordinates the weather route expects.
                    mapOf("latitude" to it.lat, "longitude" to it.lon, "name" to it.name, "zipCode" to it.zip)
                },
            ),
            "navigation" to mapOf(
                "items" to listOf(
                    tab(1, "Noticias", "news", null, listOf(
                        topNav("Lo último", "news?filter=top-news", api + "feeds/top-news"),
                        topNav("Recientes", "news?filter=latest", api + "feeds/latest"),
                        topNav("Alertas", "news?filter=alerts", "cylaranews://tab/news?filter=alerts"),
                    )),
                    tab(2, "Videos", "video", null, listOf(topNav("Videos", "video?filter=video", api + "feeds/videos"))),
                    tab(ContentData.WATCH_TAB_ID, "En vivo", "watch", api + "watch/" + ContentData.WATCH_TAB_ID, emptyList()),
                    tab(4, "Tiempo", "weather", null, listOf(
                        topNav("Pronóstico", "weather?filter=forecast", "cylaranews://tab/weather?filter=forecast"),
                        topNav("Radar", "weather?filter=radar", "cylaranews://tab/weather?filter=radar"),
                    )),
                ),
                "primary" to ContentData.sections.map { (slug, name) -> mapOf("title" to name, "url" to "cylaranews://category/$slug") },
                "trending" to listOf(mapOf("title" to "Tormentas", "url" to "cylaranews://term/weather"), mapOf("title" to "Deportes", "url" to "cylaranews://term/sports")),
            ),
            "openSourceLinks" to listOf("privacyPolicy" to "privacidad", "termsOfUse" to "terminos", "closedCaptioning" to "subtitulos",
                "licenses" to "licencias", "contactUs" to "contacto", "adChoices" to "anuncios").associate { (link, page) -> link to api + "web/" + page },
        ),
        "featureFlags" to mapOf("featureFlag" to mapOf("enabled" to true)),
    )

    /** A weather icon by its code: a plain disc, yellow for the clear codes (31-36), grey for the others. */
    private fun weatherIcon(code: String): Answer {
        // A code that is not a number gets 404. Any numeric code gets an icon, even one the
        // weather answers never use.
        val number = code.toIntOrNull() ?: return Answer(404, "{}")
        val image = java.awt.image.BufferedImage(24, 24, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        // The 20-pixel disc sits 2 pixels in from each edge. The rest of the ARGB image stays
        // fully transparent. The weather answers give code 32 (yellow) above 75 °F and 30 (grey)
        // otherwise.
        image.createGraphics().apply { color = java.awt.Color(if (number in 31..36) 0xF5B800 else 0x9AA4AE); fillOval(2, 2, 20, 20); dispose() }
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }
        return Answer(200, "", "image/png", png.toByteArray())
    }

    /**
     * endpoint is null for every tab except the live one, whose page comes from the watch route.
     */
    private fun tab(id: Int, title: String, link: String, endpoint: String?, pages: List<Any>) =
        mapOf("id" to id, "title" to title, "deeplink" to "cylaranews://tab/$link", "endpoint" to endpoint, "topNavItems" to pages)

    private fun topNav(title: String, link: String, url: String) =
        mapOf("title" to title, "deeplink" to "cylaranews://tab/$link", "url" to url)

    /** Items of a named feed, newest first, five to a page. */
    private fun feed(api: String, name: String, pageParam: String): Answer {
        val posts = when (name) {
            "top-news", "latest" -> ContentData.posts
            "videos" -> ContentData.posts.filter { it.kind == "video" }
            "breaking" -> ContentData.posts.filter { it.breaking }
            "weather-news" -> return paged(api + "feeds/" + name, weatherNews(api), pageParam)
            in ContentData.sections -> ContentData.posts.filter { it.section == name }
            else -> return Answer(404, "{}")
        }.sortedByDescending { it.date }
        // In the breaking feed each post becomes a breaking card, and one broadcast card is added
        // at the end. With the current data that is the card for a1001 followed by the live
        // channel card.
        val items = posts.map { if (name == "breaking") breaking(api, it) else item(api, it) } + if (name == "breaking") listOf(broadcast(api)) else emptyList()
        // The header counts as an item when paging. So page 1 of top-news holds the header and
        // four posts, and its 13 items fill three pages.
        val header = if (name == "top-news") listOf(mapOf("kind" to "header", "title" to "Lo último")) else emptyList()
        return paged(api + "feeds/" + name, header + items, pageParam)
    }

    /** The weather tab's news: the weather stories and the weather maps gallery, newest first, then the team. */
    private fun weatherNews(api: String): List<Any> =
        (ContentData.posts.filter { it.section == "weather" } + ContentData.weatherMaps).sortedByDescending { it.date }.map { item(api, it) } +
            mapOf("kind" to "meetTheTeam", "title" to "Nuestro equipo", "authors" to ContentData.team.map {
                // Each author's address is the name in lower case with spaces turned into dashes,
                // accents kept: "Jorge Ríos" gives "jorge-ríos". With the current data the feed is
                // v2001, g3002, a1005, then the team entry, four items in all.
                mapOf("kind" to "author", "name" to it, "title" to "Meteoróloga", "url" to ContentData.WEB + "autor/" + it.lowercase().replace(' ', '-'))
            })

    private fun search(api: String, q: String?, pageParam: String): Answer {
        // A query that is blank after trimming gets 400.
        if (q.isNullOrEmpty()) return Answer(400, "{\"error\":\"q is required\"}")
        // A post matches when the query appears, ignoring case, anywhere in its title or summary;
        // "escuelas" finds a1001.
        val hits = ContentData.posts.filter { it.title.contains(q, ignoreCase = true) || it.summary.contains(q, ignoreCase = true) }
        // The URL ends in "&" so that paged adds "page=N" without a second "?".
        return paged(api + "search?q=" + java.net.URLEncoder.encode(q, "UTF-8") + "&", hits.map { item(api, it) }, pageParam)
    }

    private fun paged(url: String, items: List<Any>, pageParam: String): Answer {
        // A page that is not a number, or is below 1, gets 400.
        val page = pageParam.toIntOrNull()?.takeIf { it >= 1 } ?: return Answer(400, "{\"error\":\"bad page\"}")
        val from = (page - 1) * PAGE_SIZE
        // A page past the end gets 404. Page 1 never does: an empty list gives page 1 with no
        // items.
        if (from > 0 && from >= items.size) return Answer(404, "{}")
        val sep = if (url.endsWith("&")) "" else "?"
        // Example with 13 items: page 3 starts at index 10, and since 15 is not below 13, next is
        // null and the page holds items 10 to 12.
        val next = if (from + PAGE_SIZE < items.size) "$url${sep}page=${page + 1}" else null
        return json(page(items.subList(from, minOf(items.size, from + PAGE_SIZE)), "$url${sep}page=$page", page, next, items.size))
    }

    /**
     * pageName is the part of the URL after "v12/", for example "feeds/us?page=1". total defaults
     * to this page's own item count, as in the content answers.
     */
    private fun page(items: List<Any>, url: String, page: Int, next: String?, total: Int = items.size) = mapOf(
        "url" to url,
        "source" to "cylara",
        "data" to mapOf(
            "meta" to mapOf("url" to url, "title" to "Cylara Noticias", "pageName" to url.substringAfter("v12/")),
            "items" to items,
            "pagination" to mapOf("page" to page, "next" to next, "totalCount" to total),
        ),
    )

    /**
     * url points to this server's web route and link to the public site. The eyebrow text is null
     * for a section that sections does not name. Only videos get the stream fields, only galleries
     * get three numbered slides, and "type" appears only when the post has one.
     */
    private fun item(api: String, post: ContentData.Post, full: Boolean = false): Map<String, Any?> = buildMap {
        put("kind", post.kind)
        put("id", post.id)
        put("networkObjectId", post.id)
        put("title", post.title)
        put("summary", post.summary)
        put("section", post.section)
        put("url", api + "web/" + post.id)
        put("link", ContentData.WEB + post.section + "/" + post.id)
        put("date", mapOf("value" to post.date))
        put("bylines", listOf(mapOf("name" to post.author)))
        put("featuredImage", mapOf("url" to api + "images/" + post.id + ".jpg"))
        put("eyebrow", mapOf("text" to ContentData.sections[post.section], "url" to "cylaranews://category/" + post.section))
        if (full) put("body", "<p>" + post.summary + "</p>")
        if (post.kind == "video") {
            put("videoId", post.id)
            put("duration", VIDEO_SECONDS)
            put("smilUrl", api + "video/" + post.id + ".smil")
        }
        if (post.kind == "gallery") put("slides", (1..3).map { mapOf("caption" to "${post.title} $it", "imageUrl" to api + "images/${post.id}-$it.jpg") })
        post.type?.let { put("type", it) }
    }

    /** A breaking-news card for [post]: its number as the card id, the story's address as its link. */
    private fun breaking(api: String, post: ContentData.Post) = mapOf(
        "kind" to "breaking",
        "id" to post.id.filter { it.isDigit() }.toInt(),
        "type" to "BREAKING",
        "title" to post.title,
        "url" to api + "web/" + post.id,
    )

    /** The live channel's card: its programme now, linking to the channel's page. */
    private fun broadcast(api: String) = mapOf(
        "kind" to "broadcast",
        "id" to 1,
        "title" to ContentData.programmes.first(),
        "url" to api + "web/en-vivo",
        "image" to mapOf("url" to api + "images/en-vivo.jpg"),
    )

    /** A story's web page (its headline and body) or another page of the site, as HTML. */
    private fun webPage(name: String): Answer {
        val post = ContentData.posts.find { it.id == name }
        // A post id is tried first, then the site's other pages. A name that is neither gets 404
        // with an empty HTML body.
        val title = post?.title ?: ContentData.pages[name] ?: return Answer(404, "", "text/html")
        // A page that is not a post repeats its title as its body.
        val body = post?.summary ?: title
        return Answer(200, "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$body</p></body></html>", "text/html; charset=utf-8")
    }

    private fun smil(api: String, id: String): Answer {
        // Only video posts have a SMIL document; other ids, articles included, get 404.
        val video = ContentData.posts.find { it.id == id && it.kind == "video" } ?: return Answer(404, "")
        return Answer(200, """<smil><body><seq><video src="${api}video/${video.id}/master.m3u8" type="application/x-mpegURL" title="${video.title}" dur="${VIDEO_SECONDS}s"/></seq></body></smil>""", "application/smil+xml")
    }

    /**
     * A video's HLS stream: master.m3u8, a media playlist of the video's length in 10 s segments, and the
     * segments <n>.aac of silent mono AAC (ADTS frames of 1024 samples at 8 kHz, 78 to a segment: 9.98 s of its 10 s).
     */
    private fun stream(id: String, file: String): Answer {
        // The post is looked up only to reject ids that are not videos; every video gets the same
        // silent stream.
        ContentData.posts.find { it.id == id && it.kind == "video" } ?: return Answer(404, "")
        // 90 / 10 gives 9 segments, named 0.aac to 8.aac.
        val segments = VIDEO_SECONDS / SEGMENT_SECONDS
        // The playlist lists each segment as 10.0 s and ends with ENDLIST, so a player treats the
        // stream as complete on demand video, not live.
        if (file == "master.m3u8") return Answer(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n#EXT-X-PLAYLIST-TYPE:VOD\n" +
            (0 until segments).joinToString("") { "#EXTINF:$SEGMENT_SECONDS.0,\n$it.aac\n" } + "#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl")
        // A name that does not end in ".aac", or whose number is missing or outside 0 to 8 (as in
        // "9.aac" or "x.aac"), gets 404. A null from toIntOrNull is never in the range.
        if (!file.endsWith(".aac") || file.removeSuffix(".aac").toIntOrNull() !in 0 until segments) return Answer(404, "")
        // ADTS header (MPEG-4 AAC LC, 8 kHz, mono, 11 bytes, no CRC), then an empty mono element and END
        val frame = intArrayOf(0xFF, 0xF1, 0x6C, 0x40, 0x01, 0x7F, 0xFC, 0x00, 0xC8, 0x00, 0x07).map { it.toByte() }
        // 8000 * 10 / 1024 is 78 in integer division, so each segment is 78 copies of the 11-byte
        // frame, 858 bytes.
        return Answer(200, "", "audio/aac", ByteArray(frame.size * (SEGMENT_SECONDS * 8_000 / 1024)) { frame[it % frame.size] })
    }

    /** Resolves a web link of the site to the app's own screen for that article. */
    private fun deeplink(url: String?): Answer {
        // A missing or empty url parameter gets 400.
        if (url.isNullOrEmpty()) return Answer(400, "{}")
        // The id is the last path segment once the query string and trailing slashes are removed.
        // For example, ".../us/a1001/?x=1" gives "a1001"; the section part of the path is not
        // checked.
        val id = url.substringBefore("?").trimEnd('/').substringAfterLast("/")
        // The link must start with the public site address, and an unknown id or a foreign site
        // gets 404.
        val post = ContentData.posts.find { it.id == id && url.startsWith(ContentData.WEB) } ?: return Answer(404, "{}")
        return json(mapOf("data" to mapOf(
            "baseUrl" to ContentData.WEB,
            "path" to post.section + "/" + post.id,
            "appDeeplink" to "cylaranews://content/" + post.id,
            "attributes" to mapOf("isIntegratedWebView" to false, "isCustomTab" to false),
        )))
    }

    /** The forecast at a "lat,lon" point, named after the nearest place the server knows. */
    private fun weather(geocode: String?): Answer {
        // Parts that do not parse are dropped, so "40,abc" leaves one part and gets 400, as do
        // more than two parts or coordinates out of range.
        val parts = geocode?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
        if (parts == null || parts.size != 2 || parts[0] !in -90.0..90.0 || parts[1] !in -180.0..180.0) return Answer(400, "{}")
        val (lat, lon) = parts
        // Squared degree distance, with the longitude term weighted by the cosine of the requested
        // latitude because degrees of longitude narrow away from the equator. The place list
        // always has entries, so minBy always finds one.
        val place = ContentData.places.minBy { (it.lat - lat) * (it.lat - lat) + (it.lon - lon) * (it.lon - lon) * cos(Math.toRadians(lat)) }
        // A warmer base temperature nearer the equator, a daily swing by hour.
        val baseF = (95 - 0.9 * kotlin.math.abs(lat)).roundToInt()
        // The clock is truncated to the whole hour, so every time in the answer falls on an hour
        // boundary.
        val now = System.currentTimeMillis() / 3_600_000 * 3_600_000
        // Example: 50 °F gives (18 * 5) / 9.0 = 10 °C; other values round to the nearest degree.
        fun celsius(f: Int) = ((f - 32) * 5 / 9.0).roundToInt()
        // hour is an offset from now, read in the JVM's default time zone; hour 0 of the 12-hour
        // clock shows as 12. Above 75 °F the condition is sunny with icon 32. Humidity is 40 plus
        // the rounded latitude masked to 0..31, for example 41 & 31 = 9 gives "49". Wind is 5 plus
        // the rounded longitude masked to 0..15, which stays in range for negative longitudes too.
        fun observation(hour: Int, swing: Int): MutableMap<String, Any> {
            val f = baseF + swing
            val cal = java.util.Calendar.getInstance().apply { timeInMillis = now + hour * 3_600_000L }
            val h12 = cal.get(java.util.Calendar.HOUR).let { if (it == 0) 12 else it }
            return mutableMapOf(
                "time" to mapOf("time" to h12.toString(), "amPm" to if (cal.get(java.util.Calendar.AM_PM) == 0) "AM" else "PM"),
                "condition" to if (f > 75) "Soleado" else "Parcialmente nublado",
                "iconCode" to if (f > 75) "32" else "30",
                "temperatureFahrenheit" to f, "temperatureCelsius" to celsius(f),
                "feelsLikeFahrenheit" to f + 2, "feelsLikeCelsius" to celsius(f + 2),
                "humidity" to (40 + (lat.roundToInt() and 31)).toString(),
                "dewPoint" to f - 15, "pressure" to "30.01", "visibility" to "10",
                "precipChance" to ((hour * 7) % 100).toString(), "precipType" to "rain", "uvIndex" to (hour % 12),
                "windSpeed" to (5 + (lon.roundToInt() and 15)).toString(), "windGust" to 20, "windAngle" to "200", "windDirection" to "SSO",
            )
        }
        // Listed from Sunday, to match Calendar's DAY_OF_WEEK values 1 to 7 after subtracting 1.
        val days = listOf("Domingo", "Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado")
        // The English locale keeps the AM/PM markers the same whatever the JVM's locale.
        val dateFormat = java.text.SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", java.util.Locale.ENGLISH)
        val daily = (0 until 10).map { day ->
            val cal = java.util.Calendar.getInstance().apply { timeInMillis = now + day * 86_400_000L }
            // The swing cycles 0, 2, 4 over the days, lowering the high by the same amount, and
            // each low is 16 °F below its high. For latitude 40.75, baseF is round(95 - 36.675) =
            // 58, so day 0 is high 66 and low 50.
            val high = baseF + 8 - (day % 3) * 2
            observation(day * 24, (day % 3) * 2).apply {
                // Day 0 is called "Hoy", but its date label still gives the weekday name.
                put("dayName", if (day == 0) "Hoy" else days[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1])
                put("date", mapOf("dateTime" to dateFormat.format(cal.time), "label" to mapOf("text" to days[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1])))
                put("highTemperatureFahrenheit", high.toString()); put("highTemperatureCelsius", celsius(high).toString())
                put("lowTemperatureFahrenheit", (high - 16).toString()); put("lowTemperatureCelsius", celsius(high - 16).toString())
                put("sunrise", "06:45:00 AM"); put("sunset", "07:30:00 PM"); put("moonrise", "08:10:00 PM"); put("moonset", "07:05:00 AM"); put("moonPhase", "Luna llena")
                put("dayParts", mapOf(
                    "day" to mapOf("name" to "Día", "narrative" to "Cielo despejado.", "precipType" to "rain", "uvIndex" to "6", "uvDescription" to "Alto",
                        "heatIndexFahrenheit" to (high + 2).toString(), "heatIndexCelsius" to celsius(high + 2).toString()),
                    "night" to mapOf("name" to "Noche", "narrative" to "Noche fresca.", "precipType" to "rain",
                        "windChillFahrenheit" to (high - 18).toString(), "windChillCelsius" to celsius(high - 18).toString()),
                ))
            }
        }
        // currentObservation is hour 0 plus the keys of today's forecast that start with "high" or
        // "low". The 23 hourly entries (hours 1 to 23) swing up to +6 at hour 12 and back down;
        // for example, hour 11 is +5 and hour 23 is 0.
        return json(mapOf(
            "cityInfo" to mapOf("name" to place.name, "city" to place.name, "state" to place.state, "country" to place.country, "postalCode" to place.zip),
            // the conditions now, with the day's high and low
            "currentObservation" to observation(0, 0) + daily[0].filterKeys { it.startsWith("high") || it.startsWith("low") },
            "hourlyObservations" to (1 until 24).map { observation(it, if (it < 12) it / 2 else (24 - it) / 2) },
            "dailyForecasts" to daily,
        ))
    }

    /** The weather widgets' answer at a point: the place, its current conditions and the next hours. */
    @Suppress("UNCHECKED_CAST")
    private fun widgetWeather(lat: String?, lng: String?): Answer {
        // A missing lat or lng becomes the text "null" and fails the geocode parse, so the 400
        // answer is passed straight back.
        val forecast = weather("$lat,$lng")
        if (forecast.code != 200) return forecast
        // The forecast is read back through Gson, which parses JSON numbers in an untyped Map as
        // Double. Temperatures passed through from this data are therefore written as values such
        // as 58.0, not 58.
        val data = gson.fromJson(forecast.body, Map::class.java) as Map<String, Any?>
        val current = data["currentObservation"] as Map<String, Any?>
        val today = (data["dailyForecasts"] as List<Map<String, Any?>>).first()
        // Icon links point at the public site's icon path, not at this server's assets route.
        fun icon(observation: Map<String, Any?>) = ContentData.WEB + "weather/icons/" + observation["iconCode"] + ".png"
        return json(mapOf(
            "cityInfo" to data["cityInfo"],
            "observation" to current + mapOf("iconUrl" to icon(current), "date" to today["date"],
                "highTemperatureFahrenheit" to today["highTemperatureFahrenheit"], "highTemperatureCelsius" to today["highTemperatureCelsius"],
                "lowTemperatureFahrenheit" to today["lowTemperatureFahrenheit"], "lowTemperatureCelsius" to today["lowTemperatureCelsius"]),
            "hourly" to (data["hourlyObservations"] as List<Map<String, Any?>>).map {
                val time = it["time"] as Map<String, Any?>
                // The time is flattened into one string such as "3 PM".
                mapOf("time" to "${time["time"]} ${time["amPm"]}", "temperatureFahrenheit" to it["temperatureFahrenheit"],
                    "temperatureCelsius" to it["temperatureCelsius"], "iconUrl" to icon(it))
            },
            "alertCount" to 0,
        ))
    }

    private fun locations(q: String?): Answer {
        // A query that is blank after trimming gets 400.
        if (q.isNullOrEmpty()) return Answer(400, "{}")
        // A place matches on a case-insensitive prefix of its name or a prefix of its ZIP code:
        // "san" finds San Antonio and San Juan, and "77" finds Houston.
        val hits = ContentData.places.filter { it.name.startsWith(q, ignoreCase = true) || it.zip.startsWith(q) }
        return json(mapOf("data" to mapOf("locations" to hits.map {
            // The ZIP code doubles as placeId, and the country code is always "US".
            mapOf("placeId" to it.zip, "displayName" to "${it.name}, ${it.state}", "city" to it.name, "state" to it.state,
                "country" to it.country, "countryCode" to "US", "postalCode" to it.zip, "latitude" to it.lat, "longitude" to it.lon)
        })))
    }

    /**
     * The live channel's programme: half-hour slots from the current half hour, times in seconds
     * (the app turns them into milliseconds), each slot's length in segmentSource.
     */
    private fun schedule(): Map<String, Any> {
        val slot = 30 * 60L
        // Epoch seconds rounded down to a 30-minute boundary. At 10:47 the six slots begin at
        // 10:30, 11:00 and so on, each 1800 s long, with expiration given in milliseconds at the
        // slot's end.
        val start = System.currentTimeMillis() / 1000 / slot * slot
        return mapOf("data" to mapOf("items" to ContentData.programmes.mapIndexed { i, title ->
            mapOf("kind" to "schedule-item", "id" to "p$i", "title" to title, "startTime" to start + i * slot, "endTime" to start + (i + 1) * slot,
                "segmentSource" to slot, "expiration" to (start + (i + 1) * slot) * 1000, "offset" to 0)
        }))
    }

    /**
     * The live tab's page lists every video post under the fixed watch id.
     */
    private fun watch(api: String) = mapOf(
        "watchId" to ContentData.WATCH_ID,
        "data" to mapOf("meta" to mapOf("pageName" to "watch"), "items" to ContentData.posts.filter { it.kind == "video" }.map { item(api, it) }),
    )

    companion object {
        // Page length for paged; the header of top-news takes one of these places.
        const val PAGE_SIZE = 5
        const val VIDEO_SECONDS = 90
        const val SEGMENT_SECONDS = 10

        /** Runs the server on the given port (default 8087) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            // A first argument that is not a number throws NumberFormatException; with no argument
            // the server uses port 8087.
            val server = ContentServer(args.firstOrNull()?.toInt() ?: 8087)
            // Prints the loopback URL with the port actually bound.
            println("content server at " + server.url)
        }
    }
}
