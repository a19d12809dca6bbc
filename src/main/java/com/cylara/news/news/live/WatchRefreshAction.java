/*
 * Wraps WatchFragment.refreshContent as a no-argument Function0. Each invoke calls refreshContent
 * once on the stored fragment and returns Unit.
 */
package com.cylara.news.news.live;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WatchRefreshAction implements Function0<Unit> {
    public final WatchFragment fragment;

    public WatchRefreshAction(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.refreshContent();
        return Unit.INSTANCE;
    }
}
