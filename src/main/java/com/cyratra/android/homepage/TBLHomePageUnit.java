/*
 * Tracks one named recommendation unit on a home page: it fetches a fixed number of
 * recommendations through an attached native unit, records the fetch state, and maps absolute list
 * positions to items held by a shared data provider. Positions are made relative by subtracting
 * the start position index, so setStartPositionIndex must run before getHomePageItem or
 * shouldPositionBeSwapped. The no-argument fetchContent clears this unit's cached items, resets
 * state and hands the unit to the data provider; the two-argument fetchContent sends the request,
 * retries on failure up to the provider's limit, and stores the request id from the response.
 */
package com.cyratra.android.homepage;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cyratra.android.TBLPublisherInfo;
import com.cyratra.android.listeners.TBLHomePageListener;
import com.cyratra.android.listeners.TBLNativeListener;
import com.cyratra.android.tblnative.TBLNativeUnit;
import com.cyratra.android.tblnative.TBLPlacement;
import com.cyratra.android.tblnative.TBLRecommendationRequestCallback;
import com.cyratra.android.tblnative.TBLRecommendationsResponse;
import com.cyratra.android.tblnative.TBLRequestData;
import com.cyratra.android.utils.TBLLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TBLHomePageUnit {
    private static final String TAG = "TBLHomePageUnit";

    private final int mReqCount;
    /**
     * Holds one FETCHING_STATE value; it moves from INIT to PENDING_REQUEST when a request is
     * sent, then to COMPLETED or FAILURE, and back to INIT on a retry or reset.
     */
    private final AtomicInteger mFetchingStatus;
    private final String mUnitName;
    private final String mViewId;
    private final HomePageEventsHelper mHomePageEventsHelper;
    private final TBLPublisherInfo mTBLPublisherInfo;

    private Integer mStartPositionIndex = null;

    @Nullable
    private TBLNativeUnit mTBLNativeUnit;
    private TBLRequestData mTBLRequestData;
    @Nullable
    private TBLHomePageListener mTBLHomePageListener;
    private TBLNativeListener mTBLNativeListener;
    private TBLHomePageDataProvider mTBLHomePageDataProvider;
    private String mTargetType;
    private String mUnifiedId;
    /**
     * Counts failures since the last reset and is compared against the provider's maximum before
     * each retry.
     */
    private final AtomicInteger mNumberOfRetryAttempts = new AtomicInteger(0);
    private String mLastRequestId;
    /**
     * Set once a duplication event is sent and cleared when a new response arrives, so at most one
     * such event goes out per fetched response.
     */
    private boolean mDuplicationWasSend;

    private long mLastFetchContentTimestamp;
    /**
     * A unit left in PENDING_REQUEST longer than this (40 000 ms) may be fetched again.
     */
    private final long MAX_INTERVAL_BETWEEN_FETCH_CONTENT_IN_MILLISECONDS = 40 * 1000;

    public TBLHomePageUnit(TBLHomePageDataProvider tblHomePageDataProvider, TBLPublisherInfo publisherInfo,
                           HomePageEventsHelper homePageEventsHelper,
                           String unitName, int reqCount, String viewId) {
        mTBLHomePageDataProvider = tblHomePageDataProvider;
        mTBLPublisherInfo = publisherInfo;
        mUnitName = unitName;
        mReqCount = reqCount;
        mViewId = viewId;
        mFetchingStatus = new AtomicInteger(FETCHING_STATE.INIT);
        mHomePageEventsHelper = homePageEventsHelper;
    }

    public void fetchContent() {
        // Returns early only when a request is still pending and started no more than 40 seconds
        // ago.
        if (isAlreadyFetching()) return;
        // Old items are cleared before the reset so the provider's cache drops everything from
        // this unit's previous response.
        clearingTBLHomePageItemsOfThisUnitOnTBLHomePageDataProvider();
        resetUnitToDefault();
        mTBLHomePageDataProvider.downloadDataForUnit(this);
    }

    public void fetchContent(boolean shouldSendAvailable, TBLHomePageRecommendationRequestCallback tblRecommendationRequestCallback) {
        TBLLogger.d(TAG, "Fetching recommendation for unitName \"" + mUnitName + "\" with recCount of " + mReqCount);
        // A request is sent only for a positive count from the INIT state; a pending, completed or
        // failed unit is canceled, and the callback is told when one was given.
        if (mReqCount <= 0 || mFetchingStatus.get() != FETCHING_STATE.INIT) {
            TBLLogger.d(TAG, "Fetching recommendation for unitName " + mUnitName + " canceled because request count is " + mReqCount +
                " or the state " + getFetchStateAsString(mFetchingStatus.get()) + " is not supporting of fetching");
            if (tblRecommendationRequestCallback != null) tblRecommendationRequestCallback.onRequestCanceled();
            return;
        }
        // Marked pending before the asynchronous call so a second call arriving meanwhile fails
        // the INIT check.
        mFetchingStatus.set(FETCHING_STATE.PENDING_REQUEST);
        // Request data is built once and reused on retries; only resetUnitToDefault discards it,
        // so a target type or unified id set after it is built takes effect only after the next
        // reset.
        if (mTBLRequestData == null) {
            // The available flag is the inverse of shouldSendAvailable; target type and unified id
            // are added only when non-empty.
            mTBLRequestData = new TBLRequestData().setAvailable(!shouldSendAvailable).setRecCount(mReqCount).setViewId(mViewId).setShouldExecuteFirstBatchOnly();
            if (!TextUtils.isEmpty(mTargetType)) mTBLRequestData.setTargetType(mTargetType);
            if (!TextUtils.isEmpty(mUnifiedId)) mTBLRequestData.setUserUnifiedId(mUnifiedId);
        }
        if (mTBLNativeUnit != null) {
            mTBLNativeUnit.setRequestData(mTBLRequestData);
            mTBLNativeUnit.fetchRecommendations(new TBLRecommendationRequestCallback() {
                @Override
                public void onRecommendationsFailed(Throwable exception) {
                    // The caller hears about every failure, including ones that will be retried.
                    tblRecommendationRequestCallback.onRecommendationsFailed(exception);
                    // getAndAdd compares the count before incrementing: with a maximum of 2,
                    // failures one and two see 0 and 1 and retry, the third sees 2 and ends in
                    // FAILURE, so at most three attempts are made.
                    if (mTBLHomePageDataProvider != null && mNumberOfRetryAttempts.getAndAdd(1) < mTBLHomePageDataProvider.getMaxFetchingRetryAttempts()) {
                        // Returning to INIT lets the recursive call pass the state check.
                        mFetchingStatus.set(FETCHING_STATE.INIT);
                        TBLLogger.d(TAG, String.format("Retry fetch recommendation, attempt number #%s,for unitName %s", mNumberOfRetryAttempts, mUnitName));
                        fetchContent(shouldSendAvailable, tblRecommendationRequestCallback);
                    } else {
                        mFetchingStatus.set(FETCHING_STATE.FAILURE);
                        if (mTBLHomePageDataProvider != null)
                            mTBLHomePageDataProvider.notifyFailedToRetrieveNewData(mUnitName);
                        if (mTBLHomePageListener != null)
                            mTBLHomePageListener.onHomePageError("FAILED_TO_RETRIEVE_RECOMMENDATION", mUnitName);
                    }
                }

                @Override
                public void onRecommendationsFetched(TBLRecommendationsResponse tblRecommendationCallback) {
                    mDuplicationWasSend = false;
                    mFetchingStatus.set(FETCHING_STATE.COMPLETED);

                    // The request id is stored before the caller's callback runs, so getRequestId
                    // already returns the new id inside it.
                    if (mTBLNativeUnit != null) {
                        String requestId = extractRequestIdFromResponse(tblRecommendationCallback, mTBLNativeUnit.getPlacementName());
                        setRequestId(requestId);
                    }

                    tblRecommendationRequestCallback.onRecommendationsFetched(tblRecommendationCallback);
                    if (mTBLNativeUnit != null) {
                        mHomePageEventsHelper.sendEventWhenLessRecommendationsAreReceived(tblRecommendationCallback, mTBLPublisherInfo,
                            mTBLNativeUnit.getPlacementName(), mLastRequestId, mViewId, mReqCount);
                    }
                }
            });
        } else {
            // Here the state stays PENDING_REQUEST and no callback fires; the no-argument
            // fetchContent can restart the unit once the 40-second window has passed.
            TBLLogger.d(TAG, "Tried to fetchContent but TBLHomePageUnit doesn't have TBLNativeUnit. Unit name = " + mUnitName);
        }
    }

    /**
     * Releases the native unit, listeners and this unit's cached items, then drops the data
     * provider; methods that reach the provider, such as fetchContent and getHomePageItem, can't
     * be used on the unit afterwards.
     */
    public void clear() {
        if (mTBLNativeUnit != null) {
            mTBLNativeUnit.clear();
            mTBLNativeUnit = null;
        }

        mTBLHomePageListener = null;
        final ArrayList<TBLHomePageItem> homePageItems = mTBLHomePageDataProvider.getAllHomePageItemsForPageUnit(this);
        for (TBLHomePageItem item : homePageItems) {
            item.clear();
        }
        mTBLHomePageDataProvider.clearHomePageItemsForUnitFromCache(mUnitName, homePageItems);
        mTBLHomePageDataProvider = null;

        mTBLNativeListener = null;
    }

    @Nullable
    public TBLHomePageItem getHomePageItem(int absoluteItemPosition) {
        // Without a start index no relative position can be computed, so the listener gets an
        // error and null is returned.
        if (mStartPositionIndex == null) {
            TBLLogger.d(TAG, "Can't retrieve HomePageItem because start position isn't set yet");
            if (mTBLHomePageListener != null)
                mTBLHomePageListener.onHomePageError("SWAP_FAILED_DUE_TO_MISSING_START_POSITION_ON_UNIT", mUnitName);
            return null;
        }
        TBLLogger.d(TAG, "getHomePageItem unit \"" + mUnitName + "\" absolutePosition is " + absoluteItemPosition);
        // For example, a unit starting at index 5 asked for absolute position 8 looks up relative
        // position 3.
        int relativeItemPosition = absoluteItemPosition - mStartPositionIndex;

        TBLHomePageItem tblHomePageItem = mTBLHomePageDataProvider.getHomePageItem(relativeItemPosition, this);
        if (tblHomePageItem != null) {
            // Current listeners are attached each time an item is handed out, so items pick up
            // listeners set after the fetch.
            tblHomePageItem.setNativeListener(mTBLNativeListener);
            tblHomePageItem.setHomePageListener(mTBLHomePageListener);
        } else {
            TBLLogger.d(TAG, "Unable to set listener, tblHomePageItem is null");
        }
        return tblHomePageItem;
    }

    public String getPublisherName() {
        return mTBLPublisherInfo.getPublisherName();
    }

    public String getRequestId() {
        return mLastRequestId;
    }

    public Integer getStartPositionIndex() {
        return mStartPositionIndex;
    }

    @Nullable
    public TBLNativeUnit getTBLNativeUnit() {
        return mTBLNativeUnit;
    }

    public String getUnitName() {
        return mUnitName;
    }

    public String getViewId() {
        return mViewId;
    }

    public void sendDuplicationEvent(String reason) {
        if (!mDuplicationWasSend) {
            mDuplicationWasSend = true;
            mHomePageEventsHelper.sendDuplicationEvent(reason, mLastRequestId, mViewId);
        }
    }

    public void setStartPositionIndex(Integer startPositionIndex) {
        mStartPositionIndex = startPositionIndex;
    }

    public void setTBLHomePageListener(@Nullable TBLHomePageListener tblHomePageListener) {
        mTBLHomePageListener = tblHomePageListener;
    }

    public void setTBLNativeListener(TBLNativeListener tblNativeListener) {
        // The listener is kept only when a native unit is attached, so setTBLNativeUnit has to
        // come first or the call is ignored.
        if (mTBLNativeUnit != null) {
            mTBLNativeListener = tblNativeListener;
            mTBLNativeUnit.setTBLNativeListener(tblNativeListener);
        }
    }

    public void setTBLNativeUnit(@Nullable TBLNativeUnit tblNativeUnit) {
        mTBLNativeUnit = tblNativeUnit;
    }

    public void setTargetType(String targetType) {
        mTargetType = targetType;
    }

    public void setUnifiedId(String unifiedId) {
        mUnifiedId = unifiedId;
    }

    public boolean shouldPositionBeSwapped(TBLHomePageConfig homePageConfig, int itemPosition) {
        // mStartPositionIndex is unboxed here, so it must already be set.
        int relativePosition = itemPosition - mStartPositionIndex;
        if (!homePageConfig.shouldWeSwapPosition(mUnitName, relativePosition)) return false;

        int fetchState = mFetchingStatus.get();
        switch (fetchState) {
            // While no response has arrived the position is reported as swappable.
            case FETCHING_STATE.PENDING_REQUEST:
            case FETCHING_STATE.INIT:
                return true;
            case FETCHING_STATE.COMPLETED:
                // After completion only positions whose item exists and has a recommendation are
                // swapped; FAILURE and unknown states fall through to false.
                TBLHomePageItem notSpecificIndexTBLHomePageItem = mTBLHomePageDataProvider.getHomePageItem(relativePosition, this);
                return (notSpecificIndexTBLHomePageItem != null && notSpecificIndexTBLHomePageItem.isRecommendationSet());
            case FETCHING_STATE.FAILURE:
            default:
        }
        return false;
    }

    private void clearingTBLHomePageItemsOfThisUnitOnTBLHomePageDataProvider() {
        final ArrayList<TBLHomePageItem> allUnitItems = mTBLHomePageDataProvider.getAllHomePageItemsForPageUnit(this);
        if (!allUnitItems.isEmpty()) {
            for (TBLHomePageItem item : allUnitItems) {
                item.clear();
            }
            mTBLHomePageDataProvider.clearHomePageItemsForUnitFromCache(mUnitName, allUnitItems);
        }
    }

    private boolean didPassEnoughTimeFromLastFetchContent(long pendingFetchExecuteTime) {
        // Strictly greater: with a last fetch at 1 000 ms, a call at 41 000 ms (difference exactly
        // 40 000) is still blocked, while one at 41 001 ms passes.
        return pendingFetchExecuteTime - mLastFetchContentTimestamp > MAX_INTERVAL_BETWEEN_FETCH_CONTENT_IN_MILLISECONDS;
    }

    private String extractRequestIdFromResponse(TBLRecommendationsResponse tblRecommendationCallback, String placementName) {
        final TBLPlacement tblPlacement = tblRecommendationCallback.getPlacementsMap().get(placementName);
        // A response without this placement yields an empty request id rather than null.
        if (tblPlacement == null) return "";

        return tblPlacement.getRequestId();
    }

    private String getFetchStateAsString(@FETCHING_STATE int fetchingState) {
        switch (fetchingState) {
            case FETCHING_STATE.FAILURE:
                return "FAILURE";
            case FETCHING_STATE.COMPLETED:
                return "COMPLETED";
            case FETCHING_STATE.PENDING_REQUEST:
                return "PENDING_REQUEST";
            case FETCHING_STATE.INIT:
                return "INIT";
            default:
                return "UNKNOWN";
        }
    }

    private boolean isAlreadyFetching() {
        long pendingFetchExecuteTime = System.currentTimeMillis();
        TBLLogger.d(TAG, "trying fetchContent of unit \"" + mUnitName + "\" execute time " + pendingFetchExecuteTime);

        // The timestamp is updated only when the fetch proceeds, so blocked calls don't extend the
        // window.
        if (mFetchingStatus.get() == FETCHING_STATE.PENDING_REQUEST && !didPassEnoughTimeFromLastFetchContent(pendingFetchExecuteTime)) {
            TBLLogger.d(TAG, "fetchContent of unit \"" + mUnitName + "\" already in fetching mode");
            return true;
        }
        mLastFetchContentTimestamp = pendingFetchExecuteTime;
        TBLLogger.d(TAG, "fetchContent of unit \"" + mUnitName + "\" execute time " + pendingFetchExecuteTime);
        return false;
    }

    private void resetUnitToDefault() {
        // Restores the full retry budget and the INIT state so the next request can pass the state
        // check.
        mNumberOfRetryAttempts.set(0);
        mTBLRequestData = null; // the next fetch builds new request data from scratch
        mFetchingStatus.set(FETCHING_STATE.INIT);
    }

    private void setRequestId(String requestId) {
        mLastRequestId = requestId;
    }


    /**
     * Source-retained int constants used as an enum for mFetchingStatus; getFetchStateAsString
     * maps them back to names for logging.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface FETCHING_STATE {
        int INIT = 0;
        int PENDING_REQUEST = 1;
        int COMPLETED = 2;
        int FAILURE = 3;
    }
}
