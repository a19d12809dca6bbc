/*
 * Feeds a ViewPager2 one GalleryDetailFragment per slide, each receiving its Slide under
 * args_slide; it uses the host's child fragment manager and view lifecycle, so it must be built
 * after the host's view exists.
 */
package com.cylara.news.gallery

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.NbcFragment
import com.cylara.news.network.model.Slide

class GalleryViewPagerAdapter(
    fragment: NbcFragment<*>,
    private val items: ArrayList<Slide>,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun createFragment(position: Int): Fragment = GalleryDetailFragment().apply {
        arguments = bundleOf(
            "args_slide" to items[position],
        )
    }

    override fun getItemCount(): Int = items.size
}
