/*
 * Shows an article's thumbnail image and title on a card whose root view is an InAppMessageView.
 * setVariable with id 9 stores the article, sets bit 0 and schedules a rebind. executeBindings
 * then reads the thumbnail address and the title and hands them to the image binding adapter and
 * the text view. With no article bound, both views receive null.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.model.Article;
import com.cylara.news.news.topnews.InAppMessageView;
import com.cylara.news.ui.view.ThumbnailView;

public class LayoutInappMessageLcbCardViewBindingImpl extends LayoutInappMessageLcbCardViewBinding  {

    /**
     * Keys for slots 3 to 5 of the bindings array; this class reads none of those slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362472, 3);
        sViewsWithIds.put(2131363187, 4);
        sViewsWithIds.put(2131362673, 5);
    }

    public LayoutInappMessageLcbCardViewBindingImpl(Object bindingComponent, View root, ThumbnailView thumbnailView, TextView titleText) {
        super(bindingComponent, root, thumbnailView, titleText);
    }

    /**
     * Replaces the flags with bit 1 so that the next pass reloads both views from the current
     * article.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable, and there is no separate setter, so the field, the dirty bit
        // and the rebind request are all handled here.
        if (9 == variableId) {
            this.article = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.article;

        String articleThumbnailUrl = null;
        String articleHeadline = null;

        // Either the article bit or the full-rebind bit causes both values to be read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (article != null) {
                    articleThumbnailUrl = article.getThumbnailImage();
                    articleHeadline = article.getTitle();
                }
        }
        // Example: an article whose title is "Storm warning" sets that text. Its thumbnail address
        // goes through bindImageUrl on the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterKt.bindImageUrl(this.thumbnailView, articleThumbnailUrl);
            TextViewBindingAdapter.setText(this.titleText, articleHeadline);
        }
    }

    // Bit 0: the article changed; bit 1: a full rebind was requested.
    public long mDirtyFlags;

    /**
     * mapBindings fills six slots: slot 0 is the root InAppMessageView, slot 1 the thumbnail and
     * slot 2 the title.
     */
    public LayoutInappMessageLcbCardViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutInappMessageLcbCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ThumbnailView) bindings[1], (TextView) bindings[2]);
        // Every bit starts set; invalidateAll below narrows them to bit 1 and requests the first
        // pass.
        this.mDirtyFlags = -1L;
        ((InAppMessageView) bindings[0]).setTag(null);
        this.thumbnailView.setTag(null);
        ((TextView) bindings[2]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
