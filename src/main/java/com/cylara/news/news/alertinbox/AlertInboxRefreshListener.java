/*
 * Starts a new message fetch from the fragment's inbox on swipe-to-refresh. It returns nothing and
 * does not touch the refresh indicator itself.
 */
package com.cylara.news.news.alertinbox;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AlertInboxRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AlertInboxFragment fragment;

    public AlertInboxRefreshListener(AlertInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.getInbox().fetchMessages(null);
    }
}
