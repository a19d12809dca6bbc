/*
 * Acts as a one-argument function whose kind decides how arg is read and what it does. Kind 0
 * builds the paged feed adapter for a lifecycle owner, 1 turns a header list into tabs, 2 applies
 * loaded meta, and any other kind turns team navigation entries into section headers. Only kind 0
 * returns a useful value; all other kinds return Unit. arg must match the kind, since each branch
 * casts it directly, and kind 0 needs a non-null LifecycleOwner. The work goes through the
 * fragment and its view model, whose sectionItems list is also filled by the feed collector.
 */
package com.cylara.news.news.section

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.core.extensions.setBackgroundRes
import com.cylara.news.core.extensions.setPaddingDp
import com.cylara.news.home.R
import com.cylara.news.home.databinding.FragmentSectionBinding
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.TeamNavigation
import com.cylara.news.news.ui.adapter.PagedNewsFeedAdapter
import com.cylara.news.news.ui.model.SectionHeader
import com.cylara.news.utils.MarketUtils

class SectionFragmentCallback(
    private val fragment: SectionFragment,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val lifecycleOwner = arg as LifecycleOwner
                PagedNewsFeedAdapter(lifecycleOwner, SectionItemClickListener(fragment))
            }
            1 -> {
                val sectionHeaders = arg as ArrayList<SectionHeader>
                // The fragment keeps this same list instance, so the default header inserted below
                // also appears in fragment.headers.
                fragment.headers = sectionHeaders

                val tl = (fragment.binding!!).tabLayout.apply {
                    // Existing tabs are dropped first, so each new header list replaces the tabs
                    // rather than adding to them.
                    removeAllTabs()
                }

                if (sectionHeaders.isEmpty()) {
                    tl.visibility = View.GONE
                    fragment.binding!!.divider.visibility = View.GONE
                } else {
                    tl.visibility = View.VISIBLE

                    val header = fragment.defaultSectionHeader

                    // Put the default header first unless it is already listed or navigation tabs are used
                    if (!sectionHeaders.contains(header) && fragment.viewModel.usesNavigationTabs.not())
                        sectionHeaders.add(0, header)

                    for (i in sectionHeaders) {
                        tl.newTab().run {
                            text = i.title
                            // Only the first tab added is selected, since tabCount is 0 just for
                            // it; for example, headers [A, B, C] give three tabs with A selected.
                            tl.addTab(this, tl.tabCount == 0)
                        }
                    }

                    setPaddingDp(tl, 3, 16, 16, 16)

                    // Only US markets get restyled tabs; elsewhere the layout keeps its default
                    // look.
                    if (MarketUtils.instance.isUs()) {
                        if (fragment.viewModel.usesNavigationTabs) {
                            tl.setBackgroundRes(R.drawable.section_tab_background)
                        }
                        else {
                            tl.setBackgroundColor(fragment.requireContext().getColor(R.color.white))
                            tl.setTabTextColors(fragment.requireContext().getColor(R.color.brandDarkGray),
                                fragment.requireContext().getColor(R.color.sectionTabSelectedText))
                            tl.setBackgroundRes(R.drawable.section_tab_background_lined)

                        }
                    }
                    tl.addOnTabSelectedListener(fragment.tabListener)
                }
                Unit
            }
            2 -> {
                // A null pair or a null meta skips both the section name and tracking.
                val metaPair = arg as Pair<Meta, Any?>?
                metaPair?.first?.let {
                    fragment.setSectionName(it.sectionName)

                    // metaLoaded makes the section view tracked once per view model, even if meta
                    // is posted again later.
                    if (fragment.viewModel.metaLoaded.not()) {
                        fragment.trackSectionView()
                        fragment.viewModel.metaLoaded = true
                    }
                }
                Unit
            }
            else -> {
                val navigations = arg as ArrayList<TeamNavigation>?

                if (MarketUtils.instance.isUs()) {
                    // Nothing changes outside US markets, without navigation tabs, or when no
                    // navigation entries arrived.
                    if (fragment.viewModel.usesNavigationTabs && !navigations.isNullOrEmpty()) {
                        fragment.viewModel.sectionItems.run {
                            value?.clear()

                            val headers: ArrayList<SectionHeader> = arrayListOf()

                            for (i in navigations) {
                                // A missing title or url becomes an empty string, and each entry's
                                // order becomes the header priority.
                                headers.add(SectionHeader(
                                    title = i.title ?: "",
                                    url = i.url ?: "",
                                    viewType = R.layout.view_section_feed_header_tablet,
                                    priority = i.order)
                                )
                            }

                            // The current list is changed in place and posted again so observers
                            // are notified; the post reaches them later on the main thread.
                            postValue(value!!.also { it.addAll(headers) })
                        }
                    }
                }
                Unit
            }
        }
    }
}
