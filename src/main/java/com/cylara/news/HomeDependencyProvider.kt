package com.cylara.news

import androidx.navigation.fragment.NavHostFragment
import com.cylara.news.firebase.inAppMessage.NBCInAppMessageDisplay

/**
 * Finds the [NavHostFragment] that hosts the home navigation of the [HomeActivity].
 */
val navControllerLazy = { activity: HomeActivity ->
    activity.supportFragmentManager.findFragmentById(R.id.homeNavHostFragment)
            as NavHostFragment
}

/**
 * Builds a new display on each call; it needs the activity's injected preferenceStorage and
 * configUtils to be set already.
 */
val inAppMessageDisplay = { activity: HomeActivity ->
    NBCInAppMessageDisplay(activity, activity.preferenceStorage, activity.configUtils)
}
