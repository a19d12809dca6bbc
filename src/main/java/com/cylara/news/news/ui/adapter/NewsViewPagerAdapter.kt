package com.cylara.news.news.ui.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.network.model.config.TopNavItem
import com.cylara.news.news.alertinbox.AlertInboxFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.videohub.VideoHubFragment
import java.util.ArrayList

/**
 *
 * @param fragment Parent fragment
 * @param items Top nav items
 */
class NewsViewPagerAdapter(
    fragment: Fragment,
    private val items: ArrayList<TopNavItem>?
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    /**
     * A null list yields zero pages, so createFragment is only called when items is non-null.
     */
    override fun getItemCount(): Int = items?.size ?: 0
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        val item = items!![position]
        val urlKey = item.deeplink ?: ""

        // Checks run in order with substring matching on the item's app link; an item whose link
        // matches none, or has no link, gets a plain AlertInboxFragment with no arguments.
        return when {
            urlKey.contains("://tab/news?filter=top-news") -> TopNewsFragment().apply {
                arguments = bundleOf("args_top_nav" to item)
            }
            urlKey.contains("://tab/news?filter=latest") -> LatestNewsFragment().apply {
                arguments = bundleOf("args_top_nav" to item)
            }
            // VideoHubFragment reads its item under "args", unlike the other fragments which use
            // "args_top_nav".
            urlKey.contains("://tab/video?filter=video") -> VideoHubFragment().apply {
                arguments = bundleOf("args" to item)
            }
            urlKey.contains("://tab/video?filter=latest") -> LatestNewsFragment().apply {
                arguments = bundleOf("args_top_nav" to item)
            }
            else -> AlertInboxFragment()
        }
    }
}
