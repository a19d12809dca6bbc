// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android;

public final class Taboola {
    private static TBLPublisherInfo publisherInfo;

    private Taboola() {
    }

    /** Keeps the publisher the app starts the SDK with; no recommendation service is reached. */
    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static com.cyratra.android.tblweb.TBLWebPage getWebPage() {
        return new com.cyratra.android.tblweb.TBLWebPage();
    }

    public static TBLPublisherInfo getPublisherInfo() {
        return publisherInfo;
    }
}
