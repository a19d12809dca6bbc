/*
 * Backs a ViewPager2 with one page per article and creates each page only when the pager asks for
 * its position. FragmentStateAdapter ties the pages to the host fragment's child fragment manager
 * and view lifecycle, so the adapter can only be built once the host's view exists. The page class
 * comes from the article's kind string, and each page gets its data through arguments.
 */
package com.cylara.news.news.detail.article

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.model.Article
import com.cylara.news.network.model.Kind
import com.cylara.news.news.UnknownFragment
import com.cylara.news.news.detail.video.VideoDetailFragment

class ArticleViewPagerAdapter(
    fragment: Fragment,
    private val articles: List<Article>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun getItemCount(): Int = articles.size

    override fun createFragment(position: Int): Fragment {
        // A kind that matches no constant name exactly gets the fallback page.
        return when (Kind.entries.firstOrNull { it.name == articles[position].kind }) {
            Kind.POST -> ArticleDetailFragment().apply {
                arguments = bundleOf("args_article" to articles[position])
            }
            // A gallery page gets only the network object id, not the whole article.
            Kind.GALLERY -> GalleryFragment().apply {
                arguments = bundleOf("args_network_object_id" to articles[position].networkObjectID)
            }
            Kind.VIDEO -> VideoDetailFragment().apply {
                arguments = bundleOf("args_article" to articles[position])
            }
            null -> UnknownFragment().apply {
                arguments = bundleOf("args_article" to articles[position])
            }
            else -> ArticleDetailFragment().apply {
                // A kind that matches a Kind constant other than POST, GALLERY or VIDEO also gets
                // the article page.
                arguments = bundleOf("args_article" to articles[position])
            }
        }
    }
}
