package com.cylara.news

import javax.inject.Inject

/** The app build's own details, injected where settings show them. */
class BuildInfo @Inject constructor() {
    val isDebugBuild: Boolean = BuildConfig.DEBUG
}
