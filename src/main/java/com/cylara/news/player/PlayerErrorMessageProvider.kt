/*
 * Turns a playback error into the message shown to the user. The text depends on what went wrong
 * while setting up a media decoder, and any other cause gets a generic message. The fragment
 * supplies the localized strings.
 */
package com.cylara.news.player

import android.util.Pair
import com.cylara.news.R
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

class PlayerErrorMessageProvider(private val fragment: PlayerFragment) : ErrorMessageProvider<PlaybackException> {

    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> {
        // The generic text stays in place unless the cause is a decoder initialization failure.
        var errorString: String = fragment.getString(R.string.error_generic)
        val cause = throwable.cause
        if (cause is MediaCodecRenderer.DecoderInitializationException) {
            val decoderInitializationException: MediaCodecRenderer.DecoderInitializationException = cause
            // Missing codec info means no decoder was chosen; otherwise a named decoder was found
            // but failed to start.
            errorString = if (decoderInitializationException.codecInfo == null) {
                if (decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException) {
                    fragment.getString(R.string.error_querying_decoders)
                } else if (decoderInitializationException.secureDecoderRequired) {
                    fragment.getString(
                        R.string.error_no_secure_decoder,
                        decoderInitializationException.mimeType
                    )

                } else {
                    fragment.getString(
                        R.string.error_no_decoder,
                        decoderInitializationException.mimeType
                    )
                }
            } else {
                fragment.getString(
                    R.string.error_instantiating_decoder,
                    decoderInitializationException.codecInfo!!.name
                )

            }
        }
        // The error code is always 0; only the string varies.
        return Pair.create(0, errorString)
    }

}
