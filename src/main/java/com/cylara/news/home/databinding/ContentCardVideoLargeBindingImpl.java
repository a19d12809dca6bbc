/*
 * Binds an Article onto a large video card: a full-width thumbnail and a video image, a headline,
 * a summary shown only when non-empty, a coloured eyebrow label, an eyebrow text line, a duration
 * line and a badge shown only for live streams. setVariable stores a value and sets a dirty bit.
 * executeBindings copies and clears the bits under lock and writes the views. Two OnClickListener
 * objects send taps back with a source id to _internalCallbackOnClick, which forwards the current
 * item to the current listener.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

public class ContentCardVideoLargeBindingImpl extends ContentCardVideoLargeBinding implements OnClickListener.Listener {

    /**
     * Its single entry places one view, found by resource id, in slot 9 of the 10-slot bindings
     * array.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(2131363341, 9);
    }
    /**
     * Bits are 0x1 listener, 0x2 item and 0x4 full rebind, guarded by this object's lock. The
     * constructor's invalidateAll replaces the starting -1 with 0x4.
     */
    public long dirtyFlags = -1;
    /**
     * Source id 2; it is attached to dateView, and a tap on it calls onItemClick.
     */
    public final OnClickListener shareClickCallback;
    /**
     * Source id 1; it is attached to rootLayout, and a tap on it calls onItemLongClick.
     */
    public final OnClickListener cardClickCallback;

    public ContentCardVideoLargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10,
                null, viewIdIndex));
    }
    /**
     * The slots must line up with these casts: 0 root layout, 1 full-screen thumbnail, 2 video
     * thumbnail, 3 author, 4 badge, 5 date, 6 headline, 7 subtitle, 8 summary.
     */
    private ContentCardVideoLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.cylara.news.ui.view.ThumbnailView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.cylara.news.ui.view.ThumbnailView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.fullScreenThumbnailView.setTag(null);
        this.headlineView.setTag(null);
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.subtitleView.setTag(null);
        this.videoThumbnailView.setTag(null);
        this.summaryView.setTag(null);
        this.authorView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // listeners
        this.shareClickCallback = new OnClickListener(this, 2);
        this.cardClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites with 0x4, which passes both masks tested in executeBindings, so the first pass
     * binds everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 11 takes the listener (bit 0x1), id 3 takes the Article (bit 0x2), and any other id
     * returns false with no change. A listener-only change rewrites no views, since 0x1 & 0x6 ==
     * 0; taps read mItemClickListener at tap time.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            this.mItemClickListener = (com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (3 == variableId) {
            this.mItem = (com.cylara.news.model.Article) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A false result means field-change notifications never schedule work here.
     */
    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
            return false;
    }

    /**
     * Takes and clears the dirty bits in one locked step, so changes made during the pass set new
     * bits and get another rebind.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemSummary = null;
        int itemIsSummaryVisible = 0;
        int itemIsCoverageCardVisible = 0;
        java.lang.String itemEyebrow = null;
        boolean itemIsLiveVideo = false;
        int itemLiveVideoVisibility = 0;
        int itemColor = 0;
        boolean itemIsShowEyeBrowTag = false;
        java.lang.String itemDurationString = null;
        int itemIsTitleVisible = 0;
        java.lang.String itemVideoThumbUrl = null;
        int itemIsDateVisible = 0;
        java.lang.String itemPublishDateTimeAgoString = null;
        java.lang.String itemThumbUrl = null;
        int itemIsDurationVisible = 0;
        java.lang.String itemTitle = null;
        com.cylara.news.model.Article item = this.mItem;

        // Runs when the item changed (0x2) or a full rebind is pending (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                // Summary visibility comes from its length: "Storm" has length 5 > 0, so the
                // subtitle is VISIBLE, while "" gives GONE. The badge is VISIBLE only when
                // isLiveStream is true, otherwise GONE. With a null item both keep 0, which is
                // View.VISIBLE.
                if (item != null) {
                    // read item.summary
                    itemSummary = item.getSummary();
                    // read item.isShowEyeBrowTag
                    itemIsShowEyeBrowTag = item.shouldShowTag();
                    // read item.isCoverageCardVisible
                    itemIsCoverageCardVisible = item.getEyebrowVisibility();
                    // read item.eyebrow
                    itemEyebrow = item.getEyebrow();
                    // read item.isLiveVideo
                    itemIsLiveVideo = item.isLiveStream();
                    // read item.eyebrowColor
                    itemColor = item.getEyebrowColor();
                    // read item.isLiveVideo ? View.VISIBLE : View.GONE
                    itemLiveVideoVisibility = (itemIsLiveVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read item.thumbUrl
                    itemThumbUrl = item.getThumbnailImage();
                    // read item.isTitleVisible
                    itemIsTitleVisible = item.getTitleVisibility();
                    // read item.getEyebrowText(summaryView)
                    itemPublishDateTimeAgoString = item.getEyebrowText(this.summaryView);
                    // read item.getDurationText()
                    itemDurationString = item.getDurationText();
                    // read item.videoThumbUrl
                    itemVideoThumbUrl = item.getLargeImage();
                    // read item.isDescriptionVisible
                    itemIsDurationVisible = item.getDurationVisibility();
                    // read item.isDateVisible
                    itemIsDateVisible = item.getTimeStampVisibility();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.summary.length()
                    int itemSummaryLength = itemSummary.length();
                    // read (item.summary.length()) > (0)
                    boolean itemSummaryLengthJavaLangIntGt0 = (itemSummaryLength) > (0);
                    // read (item.summary.length()) > (0) ? View.VISIBLE : View.GONE
                    itemIsSummaryVisible = ((itemSummaryLengthJavaLangIntGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // summaryView shows getEyebrowText(summaryView) under the timestamp visibility. authorView
        // shows the duration text under the duration visibility. dateView carries the eyebrow text
        // and colour.
        if ((dirtyFlags & 0x6L) != 0) {

            com.cylara.news.core.binding.BindingAdapterKt.bindImageUrl(this.fullScreenThumbnailView, itemThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headlineView, itemTitle);
            this.headlineView.setVisibility(itemIsTitleVisible);
            this.dateView.setVisibility(itemIsCoverageCardVisible);
            com.cylara.news.core.binding.BindingAdapterKt.bindTextOrResource(this.dateView, itemEyebrow);
            com.cylara.news.core.binding.BindingAdapterKt.bindTextColor(this.dateView, itemColor);
            // Besides attaching shareClickCallback, this sets dateView clickable only when
            // shouldShowTag is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.dateView, shareClickCallback, itemIsShowEyeBrowTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSummary);
            this.subtitleView.setVisibility(itemIsSummaryVisible);
            com.cylara.news.core.binding.BindingAdapterKt.bindImageUrl(this.videoThumbnailView, itemVideoThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, itemPublishDateTimeAgoString);
            this.summaryView.setVisibility(itemIsDateVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, itemDurationString);
            this.authorView.setVisibility(itemIsDurationVisible);
            this.badgeView.setVisibility(itemLiveVideoVisibility);
        }
        // The root listener is fixed, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(cardClickCallback);
        }
    }

    /**
     * sourceId 1 comes from the root layout and calls onItemLongClick; 2 comes from dateView and
     * calls onItemClick. The item and listener are read at tap time, and the tap is dropped when
     * no listener is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.cylara.news.model.Article item = this.mItem;
                // itemClickListener
                com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener itemClickListener = this.mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {

                    itemClickListener.onItemLongClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.cylara.news.model.Article item = this.mItem;
                // itemClickListener
                com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener itemClickListener = this.mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerJavaLangObjectNull = false;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {

                    itemClickListener.onItemClick(item);
                }
                break;
            }
        }
    }
}
