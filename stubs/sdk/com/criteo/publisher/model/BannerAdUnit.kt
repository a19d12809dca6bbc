// Stand-in for the Criteo publisher SDK (see ../Criteo.kt): a banner placement the app declares.
package com.criteo.publisher.model

data class BannerAdUnit(val adUnitId: String, val size: AdSize)
