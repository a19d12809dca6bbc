// Stand-in content server's data set (see ContentServer.kt): articles, videos and galleries,
// places for weather and location search, and the live channel's programmes.
package com.cylara.news.stubs

object ContentData {
    const val WEB = "https://www.cylaranews.example/"
    const val WATCH_ID = "1"
    /** The config's watch tab; the app asks for its watch page by this tab id. */
    const val WATCH_TAB_ID = 3

    class Post(val id: String, val kind: String, val section: String, val title: String, val summary: String,
               val author: String, val date: String, val breaking: Boolean = false,
               /** The feed's type of the story (TopNewsFragment opens a WAR_TOP story full screen). */
               val type: String? = if (breaking) "BREAKING" else null)

    class Place(val name: String, val state: String, val country: String, val zip: String, val lat: Double, val lon: Double)

    /** The sections by slug, with the names the app shows. */
    val sections = linkedMapOf("us" to "Estados Unidos", "world" to "Mundo", "weather" to "Tiempo", "sports" to "Deportes")

    /** The site's other pages the server serves (web/<slug>): the live channel and the settings screen's links. */
    val pages = linkedMapOf("en-vivo" to "En vivo", "privacidad" to "Política de privacidad", "terminos" to "Términos de uso",
        "subtitulos" to "Subtítulos", "licencias" to "Licencias", "contacto" to "Contáctanos", "anuncios" to "Opciones de anuncios")

    val posts = listOf(
        Post("a1001", "post", "us", "Aprueban presupuesto para escuelas", "El concejo aprobó fondos para 40 escuelas.", "Ana Ruiz", "2026-12-13T08:00:00-0500", breaking = true),
        Post("a1002", "post", "world", "Cumbre climática termina con acuerdo", "Los países firmaron metas nuevas de emisiones.", "Luis Vega", "2026-12-13T07:30:00-0500", type = "WAR_TOP"),
        Post("v2001", "video", "weather", "Frente frío llega al noreste", "Temperaturas bajo cero esta noche.", "Marta Gil", "2026-12-13T07:00:00-0500"),
        Post("g3001", "gallery", "sports", "Las mejores fotos del clásico", "Imágenes del partido del domingo.", "Pedro Sol", "2026-12-12T22:00:00-0500"),
        Post("a1003", "post", "us", "Nueva ruta de autobús en Houston", "La ruta conecta el centro con el aeropuerto.", "Ana Ruiz", "2026-12-12T18:00:00-0500"),
        Post("v2002", "video", "us", "Entrevista con la alcaldesa", "Habla de vivienda y transporte.", "Luis Vega", "2026-12-12T16:00:00-0500"),
        Post("a1004", "post", "sports", "Equipo local gana el campeonato", "Victoria 3 a 1 en la final.", "Pedro Sol", "2026-12-12T12:00:00-0500"),
        Post("a1005", "post", "weather", "Cómo prepararse para una helada", "Consejos para proteger tuberías y plantas.", "Marta Gil", "2026-12-11T09:00:00-0500"),
        Post("a1006", "post", "world", "Elecciones en la región andina", "Los resultados se conocerán el lunes.", "Luis Vega", "2026-12-11T08:00:00-0500"),
        Post("v2003", "video", "sports", "Resumen de la jornada", "Goles y jugadas del fin de semana.", "Pedro Sol", "2026-12-10T20:00:00-0500"),
        Post("a1007", "post", "us", "Abre nueva biblioteca pública", "Cuenta con 20,000 libros en español.", "Ana Ruiz", "2026-12-10T10:00:00-0500"),
        Post("a1008", "post", "world", "Récord de turistas en la costa", "Hoteles al 95 por ciento de ocupación.", "Luis Vega", "2026-12-09T10:00:00-0500"),
    )

    /** The weather tab's map gallery, served only in its news feed. */
    val weatherMaps = Post("g3002", "gallery", "weather", "Mapas del tiempo", "Radar y temperaturas de hoy.", "Marta Gil", "2026-12-13T06:00:00-0500")

    /** The weather team, as the weather tab's news feed lists it. */
    val team = listOf("Marta Gil", "Jorge Ríos")

    val places = listOf(
        Place("Nueva York", "NY", "Estados Unidos", "10001", 40.7506, -73.9972),
        Place("Los Ángeles", "CA", "Estados Unidos", "90012", 34.0614, -118.2385),
        Place("Miami", "FL", "Estados Unidos", "33130", 25.7679, -80.2046),
        Place("Houston", "TX", "Estados Unidos", "77002", 29.7537, -95.3582),
        Place("Chicago", "IL", "Estados Unidos", "60601", 41.8858, -87.6229),
        Place("San Antonio", "TX", "Estados Unidos", "78205", 29.4237, -98.4925),
        Place("Phoenix", "AZ", "Estados Unidos", "85004", 33.4515, -112.0687),
        Place("San Juan", "PR", "Estados Unidos", "00901", 18.4655, -66.1057),
    )

    val programmes = listOf("Noticiero matutino", "El tiempo al día", "Deportes en vivo", "Noticiero del mediodía", "Reportaje especial", "Noticiero de la tarde")
}
