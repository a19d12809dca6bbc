/*
 * Fallback detail screen for an article whose kind has no dedicated view: it writes that kind into
 * an error message and ignores video callbacks.
 */
package com.cylara.news.news

import android.os.Bundle
import android.view.View
import androidx.annotation.OptIn
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentUnknownBinding
import com.cylara.news.news.detail.DetailBaseFragment
import dagger.hilt.android.AndroidEntryPoint

@OptIn
@AndroidEntryPoint(DetailBaseFragment::class)
class UnknownFragment :
    Hilt_UnknownFragment<FragmentUnknownBinding>(FragmentUnknownBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The article is inherited from the base class.
        val articleKind = article.kind
        binding.messageView.text = getString(R.string.unknown_article_error, articleKind)
    }

    /**
     * No video is shown here, so video events and completion are left empty.
     */
    override fun onVideoEvent(event: VideoEvent) {
    }

    override fun onVideoComplete() {
    }

    companion object
}
