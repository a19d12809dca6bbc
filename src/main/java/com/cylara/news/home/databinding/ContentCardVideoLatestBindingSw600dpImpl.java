/*
 * Binds the latest-video card for a layout that has no thumbnail view. The constructor passes null
 * for thumbnailView and executeBindings loads no image. Otherwise the dirty bits, masks and tap
 * handling match ContentCardVideoLatestBindingImpl: setVariable sets a bit, executeBindings
 * applies and clears the bits, and the card tap goes to onItemLongClick.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.home.generated.callback.OnClickListener;

public class ContentCardVideoLatestBindingSw600dpImpl extends ContentCardVideoLatestBinding implements OnClickListener.Listener {

    /**
     * Uses the same four resource ids as ContentCardVideoLatestBindingImpl, each placed one slot
     * lower (6 to 9), in a 10-slot array.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(2131363145, 6);
        viewIdIndex.put(2131362392, 7);
        viewIdIndex.put(2131362422, 8);
        viewIdIndex.put(2131362818, 9);
    }
    /**
     * Bits are 0x1 item, 0x2 listener and 0x4 full rebind, guarded by this object's lock and reset
     * to 0x4 by the constructor.
     */
    public long dirtyFlags = -1;
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    /**
     * Source id 1; it is attached to cardLayout.
     */
    public final OnClickListener rootClickCallback;

    public ContentCardVideoLatestBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10,
                null, viewIdIndex));
    }
    /**
     * Slot mapping: 0 card layout, 1 container, 2 checkbox, 3 time, 4 source, 5 title, 6
     * rootLayout, 8 top spacer. thumbnailView is null, so any call on it through this binding
     * throws NullPointerException.
     */
    private ContentCardVideoLatestBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // thumbnailView is null here, so it is the one view left out of these setTag calls.
        this.titleView.setTag(null);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.timeView.setTag(null);
        this.bookmarkCheckBox.setTag(null);
        this.containerView.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickCallback = new OnClickListener(this, 1);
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
     * Id 3 takes the Article (bit 0x1), id 11 takes the listener (bit 0x2), and any other id
     * returns false.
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

        // Runs for an item change (0x1) or a full rebind (0x4). A listener-only change (0x2) is
        // skipped, because 0x2 & 0x5 == 0.
        if ((dirtyFlags & 0x5L) != 0) {


                // The checked state is fixed at false, so the indicator is VISIBLE. A null item
                // leaves 0, which is also View.VISIBLE.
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
            }
        }
        // Duration text goes to titleView, subtitle to timeView and title to sourceView. No image
        // is loaded, because this layout has no thumbnail view.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemGetDurationString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemSource);
            if (this.bookmarkCheckBox.isChecked() != itemIsDragCheckboxChecked) {
                this.bookmarkCheckBox.setChecked(itemIsDragCheckboxChecked);
            }
            this.containerView.setVisibility(itemIsDragIndicatorVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, itemTitle);
        }
        // Only a full rebind attaches the card listener, since it never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardLayout.setOnClickListener(rootClickCallback);
        }
    }

    /**
     * sourceId is not examined, because there is one callback. The item and listener are read at
     * tap time, and the tap calls onItemLongClick only when a listener is set.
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
