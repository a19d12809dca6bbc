/*
 * Binds an Article onto the latest-video card: duration, subtitle and title texts, a video image,
 * a bookmark checkbox and an indicator view, with one tap listener on the card. setVariable
 * records which value changed in dirtyFlags and requests a rebind. executeBindings applies the
 * pending bits. The single OnClickListener forwards every tap to _internalCallbackOnClick.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

public class ContentCardVideoLatestBindingImpl extends ContentCardVideoLatestBinding implements OnClickListener.Listener {

    /**
     * Places four views, found by resource id, in slots 7 to 10 of the 11-slot bindings array.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(2131363145, 7);
        viewIdIndex.put(2131362392, 8);
        viewIdIndex.put(2131362422, 9);
        viewIdIndex.put(2131362818, 10);
    }
    /**
     * The bit order differs from the larger cards: 0x1 item, 0x2 listener, 0x4 full rebind. The
     * masks in executeBindings follow this order.
     */
    public long dirtyFlags = -1;
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    /**
     * The only callback, with source id 1; it is attached to cardLayout.
     */
    public final OnClickListener rootClickCallback;

    public ContentCardVideoLatestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11,
                null, viewIdIndex));
    }
    /**
     * Slot mapping: 0 card layout, 1 container, 2 checkbox, 3 time, 4 source, 5 thumbnail, 6
     * title, 7 rootLayout, 9 top spacer. The casts must match these slots.
     */
    private ContentCardVideoLatestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (com.cylara.news.ui.view.ThumbnailView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.titleView.setTag(null);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.thumbnailView.setTag(null);
        this.timeView.setTag(null);
        this.bookmarkCheckBox.setTag(null);
        this.containerView.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickCallback = new OnClickListener(this, 1);
        // Sets 0x4, so the first pass writes all views and attaches rootClickCallback.
        invalidateAll();
    }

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
     * Id 3 takes the Article (bit 0x1) and id 11 takes the listener (bit 0x2). Any other id
     * returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            this.mItem = (com.cylara.news.model.Article) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else if (11 == variableId) {
            this.mItemClickListener = (com.cylara.news.adapter.NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                // A listener-only change rewrites no views, because 0x2 & 0x5 == 0; the tap
                // handler reads the field when tapped.
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
            return false;
    }

    /**
     * Takes and clears dirtyFlags under the lock before writing views, so concurrent setVariable
     * calls set new bits and trigger another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemIsDragCheckboxChecked = false;
        int itemIsDragIndicatorVisible = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemSource = null;
        java.lang.String itemGetDurationString = null;
        com.cylara.news.model.Article item = this.mItem;
        java.lang.String itemVideoThumbUrl = null;

        // Mask 0x5 means the item changed or a full rebind is pending. For example, setVariable(3,
        // a) gives 0x1 and the block runs, while setVariable(11, l) gives 0x2 and it is skipped.
        if ((dirtyFlags & 0x5L) != 0) {


                // The checked state is fixed at false, so the indicator visibility is
                // View.VISIBLE. A null item leaves it at 0, which is also VISIBLE. Either way each
                // pass unchecks the box and shows containerView.
                if (item != null) {
                    // read item.isDragCheckboxChecked
                    itemIsDragCheckboxChecked = false;
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.isDragCheckboxChecked ? View.GONE : View.VISIBLE
                    itemIsDragIndicatorVisible = ((itemIsDragCheckboxChecked) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read item.source
                    itemSource = item.getSubtitle();
                    // read item.getDurationText()
                    itemGetDurationString = item.getDurationText();
                    // read item.videoThumbUrl
                    itemVideoThumbUrl = item.getLargeImage();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Duration text goes to titleView, subtitle to timeView, title to sourceView, and the
            // large image to thumbnailView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemGetDurationString);
            com.cylara.news.core.binding.BindingAdapterKt.bindImageUrl(this.thumbnailView, itemVideoThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemSource);
            if (this.bookmarkCheckBox.isChecked() != itemIsDragCheckboxChecked) {
                this.bookmarkCheckBox.setChecked(itemIsDragCheckboxChecked);
            }
            this.containerView.setVisibility(itemIsDragIndicatorVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, itemTitle);
        }
        // The card listener is set only on a full rebind, since it never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardLayout.setOnClickListener(rootClickCallback);
        }
    }

    /**
     * With only one callback, sourceId is not examined. Each tap reads the item and listener at
     * that moment and calls onItemLongClick, or does nothing if no listener is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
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
    }
}
