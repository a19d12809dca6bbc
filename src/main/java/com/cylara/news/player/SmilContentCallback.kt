/*
 * Receives downloaded SMIL content and routes it by type: 0 applies it to a player fragment, and
 * any other value posts it to the view model's live data.
 */
package com.cylara.news.player

import android.view.View
import com.cylara.news.R
import com.cylara.news.videoplayer.smil.SmilContent

class SmilContentCallback(val type: Int, val target: Any) : (SmilContent?) -> Unit {
    override fun invoke(content: SmilContent?) {
        when(type) {
            0 -> {
                val fragment = target as PlayerFragment
                // Null content leaves the fragment unchanged.
                if (content != null) {
                    fragment.smile = content
                    // Content with no media URL is discarded: the spinner hides, the title reads
                    // as unavailable, and an analytics event carrying that title is sent.
                    if (content.mediaReference?.url.isNullOrEmpty()) {
                        fragment.smile = null
                        val binding = fragment.binding
                        binding.progressBar.visibility = View.GONE
                        fragment.binding.title.text = fragment.getString(R.string.video_unavailable)
                        fragment.analyticsManager.trackEvent("0000-" + fragment.binding.title.text)

                    } else {
                        fragment.maybePlayPreRoll()
                    }
                }
            }
            else -> {
                val viewModel = target as PlayerFragmentViewModel
                // Called on the download thread, so the value is posted to the main thread.
                viewModel.smilContentLiveData.postValue(content)
            }
        }

    }
}
