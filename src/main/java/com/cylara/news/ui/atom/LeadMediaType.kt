package com.cylara.news.ui.atom

/**
 * Kind of media that leads a card. [value] is the integer a layout gives in XML for the lead
 * media view; 0, the default, is none.
 */
enum class LeadMediaType(val value: Int) {
    NONE(0),
    VIDEO(1),
    GALLERY(2)
}
