/*
 * Creates a NewsFeedAdapter for the given lifecycle owner, reading the fragment's click listener
 * afresh on every call.
 */
package com.cylara.news.news.topnews

import androidx.lifecycle.LifecycleOwner
import com.cylara.news.adapter.NewsFeedAdapter

class NewsFeedAdapterFactory(val fragment: TopNewsFragment): Function1<LifecycleOwner, NewsFeedAdapter> {
    override fun invoke(owner: LifecycleOwner): NewsFeedAdapter {
        val clickListener = fragment.onItemClickListener
        return NewsFeedAdapter(
            owner,
            clickListener
        )
    }
}
