/*
 * Drives the watch screen's views from one of two LiveData streams, chosen by the mode given at
 * construction. With mode 0, each value is read as the watch page result. That result toggles the
 * loading view, retry control, player and Compose view, and on success the page's items go to
 * ComposeContent. Any other mode reads each value as SmilContent; when both it and the fragment's
 * video are present, it points that video at the SMIL source and starts analytics tracking. The
 * fragment's binding is cast again on every update, so it must be a FragmentWatchBinding whenever
 * this observer fires.
 */
package com.cylara.news.news.live

import android.view.View

import androidx.lifecycle.Observer

import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.home.databinding.FragmentWatchBinding
import com.cylara.news.network.ApiResult
import com.cylara.news.network.model.Kind
import com.cylara.news.network.model.config.WatchData
import com.cylara.news.videoplayer.smil.SmilContent


class WatchObserver(private val fragment: WatchFragment,
                    private val mode:Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(mode){
            0 -> {
                // The type argument is unchecked, so only the ApiResult class is verified here; a
                // null value falls through to the else branch, which just hides the loading view.
                val watchDataResponse : ApiResult<WatchData>? = value as ApiResult<WatchData>?
                when (watchDataResponse) {
                    is ApiResult.Loading -> {
                        val binding = fragment.binding as FragmentWatchBinding
                        binding.loadingLayout.loadingView.show()
                        binding.retry.visibility = View.GONE
                        binding.composeView.visibility = View.GONE
                    }

                    is ApiResult.Success -> {
                        val binding = fragment.binding as FragmentWatchBinding
                        binding.retry.visibility = View.GONE
                        binding.player.visibility = View.VISIBLE
                        binding.composeView.visibility = View.VISIBLE
                        binding.loadingLayout.loadingView.hide()
                        // Both the success payload and its inner data must be non-null, because !!
                        // throws otherwise.
                        val contents = watchDataResponse.data.data!!
                        val shelfItems = contents.items
                        // find returns the first matching item or null, so ComposeContent receives
                        // null when the page has no video or availability item.
                        val videoItem = shelfItems.find { it?.kind == Kind.VIDEO }
                        val fastAvailable = shelfItems.find { it?.kind == Kind.FAST_AVAILABLE_ON }
                        val currentBinding = fragment.binding as FragmentWatchBinding
                        currentBinding.composeView.setContent {
                            ComposeContent(
                                fragment,
                                videoItem,
                                shelfItems,
                                fastAvailable,
                                watchDataResponse
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        val binding = fragment.binding as FragmentWatchBinding
                        binding.retry.visibility = View.VISIBLE
                        binding.player.visibility = View.GONE
                        binding.composeView.visibility = View.GONE
                        binding.loadingLayout.loadingView.hide()
                    }

                    else -> {
                        val binding = fragment.binding as FragmentWatchBinding
                        binding.loadingLayout.loadingView.hide()
                    }
                }
            }
            else-> {
                // A null value is skipped, but a non-null value of any other type makes this cast
                // throw.
                val smilContent = value as SmilContent?
                if (smilContent != null) {
                    fragment.video?.let {
                        // If the SMIL content has no video, the url becomes null rather than
                        // keeping its previous value.
                        it.url = smilContent.video?.src
                        fragment.analyticsManager.prepareVideoTracking(
                            it,
                            VideoPlayerType.FAST_PLAYER, Template.FAST, ContinuousPlay.FIRST_PLAY,ContentType.FAST)
                        fragment.analyticsManager.trackVideoStart()
                    }
                }
            }
        }
    }

}
