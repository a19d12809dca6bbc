// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android;

public class TBLPublisherInfo {
    private final String publisherName;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
