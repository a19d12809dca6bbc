package com.cylara.news.analytics.adobe

import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.analytics.AnalyticsManager
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.config.Team
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends the app's page views to Adobe as states and its user actions as actions, each with the
 * context data that places it.
 */
@Singleton
class AdobeAnalyticsManager @Inject constructor() : AnalyticsManager {

    override fun trackPageView(pageName: String) = MobileCore.trackState(pageName, emptyMap())

    override fun trackPageView(meta: Meta) {
        val pageName = meta.pageName ?: meta.title ?: meta.url ?: return
        MobileCore.trackState(
            pageName,
            listOfNotNull(
                meta.section?.let { "nbcuots.section" to it },
                meta.url?.let { "nbcuots.url" to it },
            ).toMap()
        )
    }

    override fun trackPageView(template: Template, path: String?) =
        MobileCore.trackState(path ?: template.value, mapOf("nbcuots.template" to template.value))

    override fun trackClick(contentType: ContentType, template: Template?, label: String, url: String?) =
        MobileCore.trackAction(
            label,
            listOfNotNull(
                "nbcuots.contenttype" to contentType.value,
                template?.let { "nbcuots.template" to it.value },
                url?.let { "nbcuots.url" to it },
            ).toMap()
        )

    override fun trackWidgetClick(
        contentType: ContentType,
        template: Template,
        label: String,
        url: String,
        cardType: String,
        headline: String,
    ) = MobileCore.trackAction(
        label,
        mapOf(
            "nbcuots.contenttype" to contentType.value,
            "nbcuots.template" to template.value,
            "nbcuots.url" to url,
            "nbcuots.cardtype" to cardType,
            "nbcuots.headline" to headline,
        )
    )

    override fun trackTabSelected(tabName: String) =
        MobileCore.trackAction(tabName, mapOf("nbcuots.module" to "tab bar"))

    override fun onAppStart() = MobileCore.lifecycleStart(null)

    override fun trackMenuClick(label: String) =
        MobileCore.trackAction(label, mapOf("nbcuots.module" to "menu"))

    override fun trackEvent(name: String) = MobileCore.trackAction(name, emptyMap())

    override fun trackAction(actionModule: ActionModule, actionName: String, section: String?) =
        MobileCore.trackAction(
            actionName,
            listOfNotNull(
                "nbcuots.module" to actionModule.value,
                section?.let { "nbcuots.section" to it },
            ).toMap()
        )

    override fun trackScrollDepth(depth: Int, pageName: String, contentType: ContentType, template: Template) =
        MobileCore.trackAction(
            "scroll depth",
            mapOf(
                "nbcuots.scrolldepth" to depth.toString(),
                "nbcuots.pagename" to pageName,
                "nbcuots.contenttype" to contentType.value,
                "nbcuots.template" to template.value,
            )
        )

    override fun trackNotificationCardClick(cardType: String) =
        MobileCore.trackAction(cardType, mapOf("nbcuots.cardtype" to cardType))

    override fun trackEyebrowClick(contentType: ContentType, template: Template, eyebrow: String, module: String) =
        trackModuleClick(contentType, template, eyebrow, module)

    override fun trackArticleClick(
        contentType: ContentType,
        template: Template,
        actionName: String,
        module: String,
        syndicateId: String,
        title: String,
    ) = MobileCore.trackAction(
        actionName,
        mapOf(
            "nbcuots.contenttype" to contentType.value,
            "nbcuots.template" to template.value,
            "nbcuots.module" to module,
            "nbcuots.syndicateid" to syndicateId,
            "nbcuots.headline" to title,
        )
    )

    override fun trackHeaderClick(contentType: ContentType, template: Template, title: String, module: String) =
        trackModuleClick(contentType, template, title, module)

    override fun trackTeamSelected(team: Team) =
        MobileCore.trackAction(team.name.orEmpty(), mapOf("nbcuots.module" to "team picker"))

    private fun trackModuleClick(contentType: ContentType, template: Template, label: String, module: String) =
        MobileCore.trackAction(
            label,
            mapOf(
                "nbcuots.contenttype" to contentType.value,
                "nbcuots.template" to template.value,
                "nbcuots.module" to module,
            )
        )
}
