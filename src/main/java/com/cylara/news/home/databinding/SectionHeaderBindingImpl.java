/*
 * Binds a SectionHeader onto a header row: the title text, whether the action text shows and the
 * container is clickable, and which of the two dividers gets true. The market check decides the
 * dividers, and whether the link has a scheme decides clickability. A header change or the initial
 * invalidateAll triggers the rebind. Changing only the listener sets a bit that no view depends
 * on, because the click callback reads both fields at click time.
 */
package com.cylara.news.home.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.news.ui.atoms.HeaderLineView;
import com.cylara.news.news.ui.model.SectionHeader;
import com.cylara.news.utils.MarketUtils;

public class SectionHeaderBindingImpl extends SectionHeaderBinding implements OnClickListener.Listener {

    // dirty flags: 0x1 itemClickListener, 0x2 sectionHeader, 0x4 initial bind
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback3;


    public SectionHeaderBindingImpl(DataBindingComponent component, View root) {
        // Five slots and no id map.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private SectionHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (HeaderLineView) bindings[1], (ConstraintLayout) bindings[0],
                (HeaderLineView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.topDivider.setTag(null);
        this.headerContainer.setTag(null);
        this.bottomDivider.setTag(null);
        this.titleView.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Sets 0x4, which the header mask 6 includes, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SectionHeader sectionHeader = mSectionHeader;
        // Mask 6 is the sectionHeader bit (0x2) plus the initial bind bit (0x4). The listener bit
        // alone gives 1 & 6 = 0, so nothing rebinds.
        long headerDirty = dirtyFlags & 6L;
        boolean flag = false;
        boolean hasLinkScheme;
        boolean isUs;
        String title;
        if (headerDirty != 0L) {
            if (sectionHeader != null) {
                title = sectionHeader.title;
                // The market check runs again on every header rebind; it is not kept between
                // passes.
                boolean marketIsUs = MarketUtils.getInstance().isUs();
                String sectionHeaderLink = sectionHeader.url;
                // the header is clickable only when its link carries a scheme
                if (sectionHeaderLink.length() > 0) {
                    String scheme = Uri.parse(sectionHeaderLink).getScheme();
                    if (scheme != null && scheme.length() != 0) {
                        flag = true;
                    }
                }
                hasLinkScheme = flag;
                // flag is reused here: it now holds the market result, and it is flipped below.
                flag = marketIsUs;
            } else {
                title = null;
                hasLinkScheme = false;
            }
            isUs = flag;
            // After the flip, flag is the opposite of isUs. When isUs() is false, topDivider gets
            // true and bottomDivider false, and the reverse when it is true. With a null header
            // isUs is false, so topDivider gets true.
            flag ^= true;
        } else {
            isUs = false;
            title = null;
            hasLinkScheme = false;
        }
        if (headerDirty != 0L) {
            BindingAdapterKt.bindVisibility(this.topDivider, flag);
            // Attaches mCallback3 and sets the container clickable only when hasLinkScheme is
            // true, the same value that drives actionText.
            ViewBindingAdapter.setOnClick(this.headerContainer, this.mCallback3, hasLinkScheme);
            BindingAdapterKt.bindVisibility(this.bottomDivider, isUs);
            TextViewBindingAdapter.setText(this.titleView, title);
            BindingAdapterKt.bindVisibility(this.actionText, hasLinkScheme);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            mItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        } else {
            if (16 != variableId) {
                return false;
            }
            mSectionHeader = (SectionHeader) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(16);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // The single callback sends the current header to onItemLongClick; with no listener set,
        // the click is dropped.
        NewsFeedAdapter.OnItemClickListener itemClickListener = mItemClickListener;
        SectionHeader sectionHeader = mSectionHeader;
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(sectionHeader);
        }
    }
}
