/*
 * Routes navigation menu and hamburger clicks to DiscoverFragment.handleDeepLink, passing the url
 * or, if it is null or empty, the description as the second argument.
 */
package com.cylara.news.news.discover;

import com.cylara.news.network.model.config.Hamburger;
import com.cylara.news.ui.model.NavigationMenu;

public final class DiscoverMenuListener implements TrendingClickListener, NavigationAdapter.NavigationListener {
    public final DiscoverFragment fragment;

    public DiscoverMenuListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public void onNavigationMenuClick(NavigationMenu menu) {
        String url = menu.url;
        // Falls back to the description when the menu has no url.
        String menuUrl = (url == null || url.length() == 0) ? menu.description : url;
        String title = menu.title;
        this.fragment.handleDeepLink(title, menuUrl);
    }

    @Override
    public void onHamburgerClick(Hamburger hamburger) {
        // Unlike the menu path, the first argument here is the search url, not a title.
        String searchUrl = hamburger.getSearchUrl();
        String url = hamburger.getUrl();
        // getUrl() is called again once known non-empty, so its second result is what gets passed.
        String str = (url != null && url.length() != 0) ? hamburger.getUrl() : hamburger.getDescription();
        fragment.handleDeepLink(searchUrl, str);
    }
}
