/*
 * Supplies the onboarding pager's pages, either Compose or view-based according to useCompose,
 * with a page count that depends on the market.
 */
package com.cylara.news.onboarding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cylara.news.OnBoardingWeatherFragment
import com.cylara.news.utils.MarketUtils

class OnBoardingAdapter(fragment: Fragment, val useCompose: Boolean) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    /**
     * The US shows 3 pages and other markets 4; in view mode only position 3 reaches the video
     * page, so the US never shows it.
     */
    override fun getItemCount(): Int = if(MarketUtils.instance.isUs()) 3 else 4

    override fun createFragment(position: Int):  Fragment {
        return if(useCompose){
            if (position == 0) OnBoardingAlertComposeFragment()
            else {
                val frag = OnBoardingPageComposeFragment()
                // Compose pages after the first get their index as "page_ob", e.g. position 2
                // passes 2.
                val bundle = bundleOf("page_ob" to position)
                frag.arguments = bundle
                frag
            }
        }else {
            when (position) {
                0 -> OnBoardingAlertFragment()
                1 -> OnBoardingWeatherFragment()
                2 -> OnBoardingNewsFragment()
                else -> OnBoardingVideoFragment()
            }
        }
    }
}
