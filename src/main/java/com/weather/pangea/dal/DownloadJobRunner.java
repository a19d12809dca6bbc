/*
 * Wraps a download manager and a job as an RxJava Action, so running the action hands that job to
 * DownloadManager.runJob. Both are fixed at construction, and each run passes the same pair.
 */
package com.weather.pangea.dal;

import io.reactivex.functions.Action;

public final class DownloadJobRunner implements Action {

    public final DownloadManager downloadManager;
    public final DownloadJob job;

    public DownloadJobRunner(DownloadManager downloadManager, DownloadJob job) {
        this.downloadManager = downloadManager;
        this.job = job;
    }

    @Override
    public void run() {
        DownloadManager.runJob(this.downloadManager, this.job);
    }
}
