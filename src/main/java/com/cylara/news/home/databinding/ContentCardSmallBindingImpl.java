/*
 * Binds an Article and a tap listener onto a small news card with a thumbnail, a title, a duration
 * line, a media icon, a coloured eyebrow label and an eyebrow text line. setVariable stores either
 * value, sets a bit in dirtyFlags and requests a rebind. executeBindings later copies and clears
 * those bits under the object's lock, reads the article once and writes the views. Two
 * OnClickListener objects carry a source id back into _internalCallbackOnClick, which reads the
 * current article and listener at tap time and forwards the tap.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

public class ContentCardSmallBindingImpl extends ContentCardSmallBinding implements OnClickListener.Listener {

    /**
     * Lookup table handed to mapBindings: its single entry places one view, found by resource id,
     * in slot 7 of the 8-slot bindings array.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(2131362421, 7);
    }
    /**
     * Pending-work bits, read and written only under this object's monitor: 0x1 listener changed,
     * 0x2 article changed, 0x4 full rebind. The starting -1 is replaced by invalidateAll at the
     * end of the constructor.
     */
    public long dirtyFlags = -1;
    /**
     * Root layout taken from slot 0; executeBindings attaches cardClickCallback to it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Source id 2; it is attached to bylineText, and a tap on it calls onItemClick.
     */
    public final OnClickListener shareClickCallback;
    /**
     * Source id 1; it is attached to rootLayout, and a tap on it calls onItemLongClick.
     */
    public final OnClickListener cardClickCallback;

    /**
     * mapBindings walks the view tree under root and returns an 8-slot array of views, which the
     * private constructor unpacks.
     */
    public ContentCardSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8,
                null, viewIdIndex));
    }
    /**
     * The casts rely on the slot numbers from mapBindings: 0 root layout, 1 thumbnail, 2 title, 3
     * summary, 4 timestamp, 5 image, 6 byline. If these drift from the layout, the casts throw
     * ClassCastException or the binding drives the wrong views.
     */
    private ContentCardSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.cylara.news.ui.view.ThumbnailView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.thumbnail.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.bylineText.setTag(null);
        this.timestampText.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.shareClickCallback = new OnClickListener(this, 2);
        this.cardClickCallback = new OnClickListener(this, 1);
        // Forces a full first pass, so every view and the root click listener are set even if no
        // variable is ever supplied.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x4 alone satisfies both tests in executeBindings (0x6 and 0x4), so
     * any earlier bits add nothing.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setVariable or invalidateAll call until the next executeBindings clears the
     * bits.
     */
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
     * Variable id 11 takes the click listener and sets bit 0x1. Id 3 takes the Article and sets
     * 0x2. Any other id changes nothing and returns false. A value of the wrong type throws
     * ClassCastException at the cast, and null is accepted for both.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            this.mClickListener = (com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                // A listener change alone rewrites no views, because 0x1 & 0x6 == 0. The click
                // callbacks read mClickListener when tapped, so the new listener still takes
                // effect.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (3 == variableId) {
            this.mArticle = (com.cylara.news.model.Article) variable;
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
     * Returning false means a field-change notification never marks anything dirty; only
     * setVariable and invalidateAll do.
     */
    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
            return false;
    }

    /**
     * Snapshots and clears dirtyFlags before doing any view work. A setVariable that lands during
     * the pass then sets fresh bits and requests its own rebind instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when the article is null: null strings, false, and 0 for the int
        // values. Because View.VISIBLE is 0, a null article leaves the views shown, with empty
        // text.
        int eyebrowColor = 0;
        boolean itemIsShowEyeBrowTag = false;
        int itemIsTitleVisible = 0;
        java.lang.String itemEyebrow = null;
        int itemIsEyeBrowVisible = 0;
        java.lang.String itemGetDurationString = null;
        int itemIsCoverageCardVisible = 0;
        java.lang.String itemGetPublishDateTimeAgoString = null;
        int itemIsDateVisible = 0;
        java.lang.String itemThumbUrl = null;
        int itemMediaIndicator = 0;
        int itemIsDescriptionVisible = 0;
        java.lang.String itemTitle = null;
        com.cylara.news.model.Article item = this.mArticle;

        // Article data is read when the article changed (0x2) or a full rebind is pending (0x4).
        // For example, after setVariable(3, a) the flags are 0x2 and 0x2 & 0x6 = 0x2, so the block
        // runs. After only setVariable(11, l) the flags are 0x1 and the block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.eyebrowColor
                    eyebrowColor = item.getEyebrowColor();
                    // read item.isTitleVisible
                    itemIsTitleVisible = item.getTitleVisibility();
                    // read item.isShowEyeBrowTag
                    itemIsShowEyeBrowTag = item.shouldShowTag();
                    // read item.isEyeBrowVisible
                    itemIsEyeBrowVisible = item.getDurationVisibility();
                    // read item.isCoverageCardVisible
                    itemIsCoverageCardVisible = item.getEyebrowVisibility();
                    // read item.getEyebrowText(dateView)
                    itemGetPublishDateTimeAgoString = item.getEyebrowText(this.timestampText);
                    // read item.eyebrow
                    itemEyebrow = item.getEyebrow();
                    // read item.mediaIndicator
                    itemMediaIndicator = item.getMediaIconResId();
                    // read item.getDurationText()
                    itemGetDurationString = item.getDurationText();
                    // read item.thumbUrl
                    itemThumbUrl = item.getThumbnailImage();
                    // read item.isDateVisible
                    itemIsDateVisible = item.getTimeStampVisibility();
                    // read item.isDescriptionVisible
                    itemIsDescriptionVisible = item.getDurationVisibility();
                    // read item.title
                    itemTitle = item.getTitle();
            }
        }
        // The media icon and the duration text both take getDurationVisibility, so they show and
        // hide together. The byline takes getEyebrowVisibility.
        if ((dirtyFlags & 0x6L) != 0) {

            com.cylara.news.core.binding.BindingAdapterKt.bindImageUrl(this.thumbnail, itemThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, itemGetDurationString);
            this.summaryText.setVisibility(itemIsDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            this.titleText.setVisibility(itemIsTitleVisible);
            this.imageView.setVisibility(itemIsEyeBrowVisible);
            this.imageView.setImageResource(itemMediaIndicator);
            this.bylineText.setVisibility(itemIsCoverageCardVisible);
            com.cylara.news.core.binding.BindingAdapterKt.bindTextOrResource(this.bylineText, itemEyebrow);
            com.cylara.news.core.binding.BindingAdapterKt.bindTextColor(this.bylineText, eyebrowColor);
            // setOnClick also sets clickable from shouldShowTag, so the byline accepts taps only
            // when the article says so. With a null article it is not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.bylineText, shareClickCallback, itemIsShowEyeBrowTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timestampText, itemGetPublishDateTimeAgoString);
            this.timestampText.setVisibility(itemIsDateVisible);
        }
        // The root listener never changes, so it is attached only on a full rebind, not on every
        // article change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(cardClickCallback);
        }
    }

    /**
     * Taps arrive here from both callbacks, told apart by sourceId: 1 from the root layout, 2 from
     * the byline. Each case reads the fields at tap time. A listener set after binding still
     * receives the tap, a tap with no listener is dropped, and a null article is passed on as
     * null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.cylara.news.model.Article item = this.mArticle;
                // itemClickListener
                com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener itemClickListener = this.mClickListener;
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
                com.cylara.news.model.Article item = this.mArticle;
                // itemClickListener
                com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener itemClickListener = this.mClickListener;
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
