package com.cylara.news.news.alertinbox;

import com.urbanairship.messagecenter.InboxListener;

import java.util.ArrayList;

/**
 * Sends the message center's current messages to the view model each time the inbox changes.
 */
public final class AlertInboxMessagesListener implements InboxListener {
    public final AlertInboxFragment fragment;

    public AlertInboxMessagesListener(AlertInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInboxUpdated() {
        AlertInboxViewModel viewModel = fragment.getViewModel();
        // Reads the messages fresh on every update; the null argument applies no filter.
        ArrayList latestMessages = fragment.messageCenter.f(null);
        viewModel.onMessagesFetched(latestMessages);
    }
}
