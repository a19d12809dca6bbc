/*
 * Plain holder classes for the remote config tree, rooted at Config and branching through
 * Configurations into one class per section. Every property is a mutable var with a default, so
 * each class can be made with no arguments and filled in afterwards. Most defaults are null, so a
 * reader checks each level before going deeper. Navigation and Hamburger hold lists of the same
 * types, and Hamburger nests itself.
 */
package com.cylara.news.network.model.config

import com.cylara.news.network.model.Data

/**
 * The app's remote config: where each feed and service lives, the tab bar, assets and feature
 * flags.
 */
class Config(
    var configurations: Configurations? = null,
    var featureFlags: FeatureFlags? = null,
    var appSettings: AppSettings? = null,
)

/**
 * Each section is null when the config leaves it out. The teams list holds the same Team type as
 * Navigation.teamPickers.
 */
class Configurations(
    var adobe: Adobe? = null,
    var adobeAnalytics: AdobeAnalytics? = null,
    var navigation: Navigation? = null,
    var teams: ArrayList<Team>? = null,
    var featureString: String? = null,
    var advertising: Advertising? = null,
    var cache: CacheSettings? = null,
    var assetVersion: String? = null,
    var assets: Assets? = null,
    var weather: Weather? = null,
    var ccpa: Ccpa? = null,
    var endpoints: Endpoints? = null,
    var tags: List<AlertTopic>? = null,
    var openSourceLinks: OpenSourceLinks? = null,
)

/** The pages the settings screen's link rows open in the in-app browser. */
class OpenSourceLinks(
    var privacyPolicy: String? = null,
    var termsOfUse: String? = null,
    var closedCaptioning: String? = null,
    var licenses: String? = null,
    var contactUs: String? = null,
    var adChoices: String? = null,
)

/** A push topic's display settings: its name and logo (a URL pattern taking "dark" or "light"). */
class AlertTopic(var name: String? = null, var logo: AlertTopicLogo? = null)

class AlertTopicLogo(var url: String? = null)

class Adobe(var id: String? = null)

/** Adobe's push settings, which the debug menu shows: its app token and the geo opt-in URL format. */
class AdobeAnalytics(var notifications: AdobeNotifications? = null)

class AdobeNotifications(var appToken: String? = null, var endpoints: NotificationEndpoints? = null)

class NotificationEndpoints(var geoOptIn: String? = null)

/**
 * The items are the bottom tabs. The trending, primary and secondary lists hold Hamburger entries,
 * each of which may hold more.
 */
class Navigation(
    var items: ArrayList<TabBarItem>? = null,
    var teamPickers: ArrayList<Team>? = null,
    var trending: ArrayList<Hamburger>? = null,
    var primary: ArrayList<Hamburger>? = null,
    var secondary: ArrayList<Hamburger>? = null,
)

class Advertising(
    var adUnit: String? = null,
    var interval: Int? = null,
    var requestTimeoutWifi: Int? = null,
    var requestTimeoutMobileCellular: Int? = null,
    var fallbackId: String? = null,
)

class CacheSettings(var ttl: Long? = null, var maxAge: Long? = null, var timeout: Long? = null)

class Assets(
    var assetUrl: String? = null,
    var themedAssetUrl: String? = null,
    var weatherLogoUrl: String? = null,
    var advertising: String? = null,
)

class Weather(
    var formatString: String? = null,
    var apiKey: String? = null,
    var formMappings: WeatherModules? = null,
    var notifications: WeatherNotifications? = null,
    var interactiveRadar: InteractiveRadar? = null,
    var defaultLocation: DefaultLocation? = null,
)

class WeatherNotifications(var maxCount: Int? = null)

class InteractiveRadar(var layerName: String? = null, var locations: List<Radars>? = null)

/**
 * The coordinates are non-null Doubles defaulting to 0.0, so a missing coordinate reads as 0.0
 * rather than null.
 */
class DefaultLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var name: String? = null,
    var zipCode: String? = null,
)

class Radars(
    var radarId: String? = null,
    var stationId: String? = null,
    var siteId: String? = null,
    var type: String? = null,
    var name: String? = null,
)

class Ccpa(var consentString: String? = null)

class Endpoints(
    var baseUrl: String? = null,
    var newsUrl: String? = null,
    var sectionUrl: String? = null,
    var breakingItemsUrl: String? = null,
    var locationSearchUrl: String? = null,
    var searchUrl: String? = null,
)

/**
 * All three flags share the FeatureFlag type. A flag object that is absent is null, while a
 * present one without a value is off.
 */
class FeatureFlags(var featureFlag: FeatureFlag? = null, var playerFlag: FeatureFlag? = null, var autoplay: FeatureFlag? = null)

/**
 * Defaults to false, so a flag that is not set counts as disabled.
 */
class FeatureFlag(var enabled: Boolean = false)

class AppSettings(var parselyDomain: String? = null)

class Team(
    var id: String? = null,
    var teamId: String? = null,
    var league: String? = null,
    var name: String? = null,
    var logo: TeamLogo? = null,
    var color: String? = null,
    var backgroundColor: String? = null,
)

class TeamLogo(var url: String? = null)

/**
 * The children property holds the same type, so one entry can head a menu tree of any depth. A
 * leaf entry has null or empty children.
 */
class Hamburger(
    var title: String? = null,
    var description: String? = null,
    var url: String? = null,
    var searchUrl: String? = null,
    var children: ArrayList<Hamburger>? = null,
)

/**
 * Pairs a watch id with a Data payload from the network model.
 */
class WatchData(var watchId: String? = null, var data: Data? = null)
