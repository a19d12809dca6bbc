/*
 * Acts as a no-argument function whose kind picks the work: 0 builds the favorite-teams tablet
 * header, any other kind reloads the paged feed.
 */
package com.cylara.news.news.section

import com.cylara.news.home.R
import com.cylara.news.news.ui.model.SectionHeader

class SectionFragmentAction(
    private val fragment: SectionFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> SectionHeader(R.layout.view_section_feed_header_tablet, fragment.getString(R.string.favorite_teams_title))
            else -> {
                // Empties the collected section items before the refresh, because the reload
                // appends its headers to that same list again.
                fragment.viewModel.sectionItems.value?.clear()
                fragment.pagedAdapter.refresh()
            }
        }
    }
}
