/*
 * Declares fixed value sets for analytics fields: video progress milestones, play origin, player
 * kind, swipe direction, visitor age, screen orientation, consent state, notification card and
 * device class.
 */
package com.cylara.news.analytics.adobe

// Values of the video, device and consent fields the app reports.

enum class VideoEvent { NONE, VIDEO_START, VIDEO_25_PERCENTILE, VIDEO_50_PERCENTILE, VIDEO_75_PERCENTILE }

enum class ContinuousPlay { FIRST_PLAY, CONTINUOUS_PLAY, CAROUSEL_CLICK }

enum class VideoPlayerType { ARTICLE_PLAYER, FAST_PLAYER, FULL_PLAYER, LIVE_PLAYER, WEATHER_PLAYER }

enum class SwipeDirection { SWIPE_LEFT, SWIPE_RIGHT }

enum class VisitorType { NEW, OLD }

enum class Orientation { PORTRAIT, LANDSCAPE }

enum class OptStatus { OPTED_IN, OPTED_OUT }

enum class NotificationCardType { BREAKING_CARD, EXCLUSIVE_CARD, LIVE_BROADCAST_CARD }

enum class MobileId { PHONE, TABLET }
