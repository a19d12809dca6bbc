package com.cylara.news.ui.radar

import android.widget.FrameLayout

/** The radar map's callout presentation: the callout of a tapped overlay is shown in [container]. */
class NbcGeoCallOutView(val container: FrameLayout?)
