package com.cylara.news.analytics.adobe.actions

/** The content an action was taken on, sent with the action. */
class ClickAction {
    var syndicateId: String = ""
    var title: String = ""
}
