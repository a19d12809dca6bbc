/*
 * Runnable that performs one of two actions for a HomeFragment, chosen by kind. For 0 it calls
 * MessageCenter and then schedules the fragment's hide-navigation runnable. Any other value calls
 * f(true) on the search view model.
 */
package com.cylara.news;

import com.urbanairship.messagecenter.MessageCenter;

public final class HomeFragmentRunnable implements Runnable {

    public final int kind;

    public final HomeFragment fragment;

    public HomeFragmentRunnable(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        fragment = homeFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MessageCenter.f().f.c(null);
                HomeFragment homeFragment = this.fragment;
                // Posted on the fragment's handler to run 10000 ms, that is ten seconds, later.
                homeFragment.handler.postDelayed(homeFragment.hideNavigationRunnable, 10000L);
                return;
            default:
                this.fragment.getSearchViewModel().f(true);
                return;
        }
    }
}
