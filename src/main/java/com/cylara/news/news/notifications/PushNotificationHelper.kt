package com.cylara.news.news.notifications

/** What keeps the app's push topics (the Room tag table and the Airship channel's tags). */
interface PushNotificationHelper
