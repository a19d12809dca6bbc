/*
 * Exposes the daemon's guide-item database flow as a no-argument function. The first invoke clears
 * firstLoad and starts a job on the daemon's scope before the query runs, and every invoke returns
 * a new mapped flow.
 */
package com.cylara.news.data.util;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;

public final class DatabaseFlowSupplier implements Function0 {
    public final WatchScheduleDaemon daemon;

    public DatabaseFlowSupplier(WatchScheduleDaemon daemon) {
        this.daemon = daemon;
    }

    @Override
    public final Object invoke() {
        WatchScheduleDaemon daemon = this.daemon;
        // The background job is launched only on the first request for the flow
        if (daemon.firstLoad) {
            daemon.firstLoad = false;
            WatchScheduleDaemon$databaseFlow$2$1 block = new WatchScheduleDaemon$databaseFlow$2$1(daemon, null);
            BuildersKt.c(daemon.scope, null, null, block, 3);
        }
        // The cutoff time is read once per invoke, so each returned flow keeps the bound it was
        // built with.
        Flow flow = daemon.database.fastGuideItemDao().observeItemsEndingAfter(System.currentTimeMillis());
        return new WatchScheduleDaemon$databaseFlow_delegate$lambda$1$$inlined$map$1(flow);
    }
}
