/*
 * Writes an article's title into the only bound text view of a layout rooted at an
 * InAppMessageView. Setting variable 9 stores the article, sets bit 0 and requests a rebind.
 * executeBindings copies and clears the flags under the lock and, when either bit was set, sets
 * the text; the text is null when no article is bound.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.model.Article;
import com.cylara.news.news.topnews.InAppMessageView;

public class LayoutInappMessageViewBindingImpl extends LayoutInappMessageViewBinding  {

    /**
     * Keys for slots 2 to 5 of the bindings array; this class reads none of those slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362437, 2);
        sViewsWithIds.put(2131363094, 3);
        sViewsWithIds.put(2131362081, 4);
        sViewsWithIds.put(2131362673, 5);
    }

    public LayoutInappMessageViewBindingImpl(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
    }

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
        // Any id other than 9 is refused with false and leaves the article and the flags
        // unchanged.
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

        String articleHeadline = null;

        // A null article leaves the headline null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (article != null) {
                    articleHeadline = article.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, articleHeadline);
        }
    }

    // Bit 0: the article changed; bit 1: a full rebind was requested.
    public long mDirtyFlags;

    /**
     * Six slots are mapped: slot 0 is the root view and slot 1 the text view.
     */
    public LayoutInappMessageViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutInappMessageViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1]);
        // All bits start set; invalidateAll narrows them to the full-rebind bit and schedules the
        // first pass.
        this.mDirtyFlags = -1L;
        ((InAppMessageView) bindings[0]).setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
