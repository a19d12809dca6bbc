/*
 * Carries the active raster layer's frame state as posted by MapViewModel: frame index, frame
 * count, loop times and the frame's time.
 */
package com.cylara.news.viewmodel

import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes

class RasterLayerInfo(
    var currentIndex: Int,
    val totalSteps: Int,
    val loopTimes: WSIRasterLayerLoopTimes?,
    val playTimeMilli: Long,
) {
    /**
     * Equality compares all four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RasterLayerInfo) return false

        if (currentIndex != other.currentIndex) return false
        if (totalSteps != other.totalSteps) return false
        if (loopTimes != other.loopTimes) return false
        if (playTimeMilli != other.playTimeMilli) return false

        return true
    }

    override fun hashCode(): Int {
        // currentIndex is mutable and part of the hash, so changing it changes the hash of an
        // object already stored in a set or map.
        var result = currentIndex.hashCode()
        result = 31 * result + totalSteps
        result = 31 * result + (loopTimes?.hashCode() ?: 0)
        result = 31 * result + playTimeMilli.hashCode()
        return result
    }

    override fun toString(): String {
        // The output labels currentIndex as currentIdx.
        return "RasterLayerInfo(" +
                "currentIdx=$currentIndex, " +
                "totalSteps=$totalSteps, " +
                "loopTimes=$loopTimes, " +
                "playTimeMilli=$playTimeMilli)"
    }


}
