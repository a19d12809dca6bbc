/*
 * Adapts DataProvider.executeTileJob to an RxJava Function. Each item is cast to TileDownloadJob
 * and run by the provider captured at construction, and the provider's result is returned
 * unchanged.
 */
package com.weather.pangea.dal;

import io.reactivex.functions.Function;

public final class TileDownloadJobMapper implements Function {

    public final DataProvider provider;

    public TileDownloadJobMapper(DataProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object apply(Object tileDownloadJob) {
        return DataProvider.executeTileJob(this.provider, (TileDownloadJob) tileDownloadJob);
    }
}
