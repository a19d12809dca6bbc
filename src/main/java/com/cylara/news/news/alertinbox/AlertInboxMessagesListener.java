/*
 * Relays inbox updates to the alert inbox view model: on each update it reads the inbox's current
 * messages from the fragment and passes them to onMessagesFetched.
 */
package com.cylara.news.news.alertinbox;

import com.urbanairship.messagecenter.InboxListener;

import com.urbanairship.messagecenter.Message;

import java.util.List;

public final class AlertInboxMessagesListener implements InboxListener {
    public final AlertInboxFragment fragment;

    public AlertInboxMessagesListener(AlertInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInboxUpdated() {
        // The view model and the inbox are looked up on each call, not captured at construction.
        AlertInboxViewModel viewModel = fragment.getViewModel();
        List<Message> latestMessages = fragment.getInbox().getMessages(null);
        viewModel.onMessagesFetched(latestMessages);
    }
}
