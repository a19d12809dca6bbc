package com.cylara.news.news.detail.article

/** The article text sizes the text size button steps through, as web view text zoom percents. */
enum class TextSize(val size: Int) {
    SMALL(85),
    MEDIUM(100),
    LARGE(115),
    EXTRA_LARGE(130);

    /** The next larger size, back to the smallest after the largest. */
    fun nextSize(): TextSize = entries[(ordinal + 1) % entries.size]
}
