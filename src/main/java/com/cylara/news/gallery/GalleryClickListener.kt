/*
 * Handles the gallery screen's back and share taps for a GalleryFragment, reading and writing that
 * fragment's fields instead of keeping state of its own. A share sends a tracking event, then
 * opens a share intent built from the fragment's title and the gallery's url.
 */
package com.cylara.news.gallery

import android.view.View
import com.cylara.news.analytics.AnalyticsUtils
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.utils.IntentUtils

class GalleryClickListener(
    private val fragment: GalleryFragment,
    private val action: Int,
) : View.OnClickListener {

    // Action 0 closes the gallery, any other action shares it.
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.activity?.finish()
            else -> {
                // Set before the share sheet opens so the fragment's next onResume skips tracking;
                // it is set even when the gallery or its url is null and nothing opens.
                fragment.skipResumeTracking = true
                val context = fragment.requireContext()
                fragment.gallery?.run {
                    // Without a url nothing is tracked and no intent is started.
                    url?.let { url ->
                        val contentId = AnalyticsUtils.getContentId(this)
                        fragment.analyticsManager.trackShare(
                            contentId = contentId,
                            shareUrl = fragment.title,
                            author = author.orEmpty(),
                            hierarchyParent = Template.GALLERY,
                            contentType = ContentType.GALLERY,
                        )
                        context.startActivity(IntentUtils.createShareIntent(fragment.title, url))
                    }
                }
            }
        }
    }
}
