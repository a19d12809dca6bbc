/*
 * Glide transformation that paints a transparent color in SRC_ATOP mode directly onto the incoming
 * bitmap and returns that same bitmap. The ID bytes feed the disk cache key, and equality with one
 * fixed hash lets Glide treat every instance as the same transformation.
 */
package com.cylara.news.core.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class BitmapOverlay : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val c = Canvas(toTransform)
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP)
        return toTransform
    }

    /**
     * All instances are equal, which matches the constant hashCode and the fixed disk cache key.
     */
    override fun equals(other: Any?): Boolean {
        return other is BitmapOverlay
    }

    override fun hashCode(): Int {
        return -1005226433
    }

    companion object {
        private const val ID = "com.bumptech.glide.transformations.BitmapOverlay"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
