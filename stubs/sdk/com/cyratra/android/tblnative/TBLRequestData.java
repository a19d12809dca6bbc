// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.tblnative;

/** The parameters of one recommendation request. */
public class TBLRequestData {
    private boolean available;
    private int recCount;
    private String viewId;
    private boolean firstBatchOnly;
    private String targetType;
    private String userUnifiedId;

    public TBLRequestData setAvailable(boolean available) {
        this.available = available;
        return this;
    }

    public TBLRequestData setRecCount(int recCount) {
        this.recCount = recCount;
        return this;
    }

    public TBLRequestData setViewId(String viewId) {
        this.viewId = viewId;
        return this;
    }

    public TBLRequestData setShouldExecuteFirstBatchOnly() {
        this.firstBatchOnly = true;
        return this;
    }

    public TBLRequestData setTargetType(String targetType) {
        this.targetType = targetType;
        return this;
    }

    public TBLRequestData setUserUnifiedId(String userUnifiedId) {
        this.userUnifiedId = userUnifiedId;
        return this;
    }

    @Override
    public String toString() {
        return "TBLRequestData{available=" + available + ", recCount=" + recCount + ", viewId=" + viewId
                + ", firstBatchOnly=" + firstBatchOnly + ", targetType=" + targetType + ", unifiedId=" + userUnifiedId + "}";
    }
}
