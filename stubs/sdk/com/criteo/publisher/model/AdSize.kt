// Stand-in for the Criteo publisher SDK (see ../Criteo.kt): a banner size in dp.
package com.criteo.publisher.model

data class AdSize(val width: Int, val height: Int)
