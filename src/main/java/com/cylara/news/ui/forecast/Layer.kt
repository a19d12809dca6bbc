package com.cylara.news.ui.forecast

/** The radar's layers and overlays pills, by the text they show. */
enum class Layer(val value: String) {
    LAYERS("Capas"),
    OVERLAYS("Superposiciones"),
}
