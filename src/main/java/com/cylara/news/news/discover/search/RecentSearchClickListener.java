/*
 * Click listener bound to one recent search string; each click passes that query to the adapter's
 * autoCompleteListener.onRecentSearchClicked.
 */
package com.cylara.news.news.discover.search;

import android.view.View;

public final class RecentSearchClickListener implements View.OnClickListener {
    public final RecentSearchAdapter adapter;
    public final String query;

    public RecentSearchClickListener(RecentSearchAdapter recentSearchAdapter, String str) {
        this.adapter = recentSearchAdapter;
        // The query is fixed here, so one instance serves exactly one query.
        this.query = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.autoCompleteListener.onRecentSearchClicked(this.query);
    }
}
