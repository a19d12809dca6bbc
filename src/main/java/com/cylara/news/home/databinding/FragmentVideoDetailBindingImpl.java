/*
 * Default video detail binding: mapping fills the root, lead media view and list, and only the
 * article drives view updates. setArticle stores the article, marks bit 0x2 and schedules a pass.
 * executeBindings then copies the article's large image and branding logo into the lead media
 * view. In this variant the divider and lead text fields receive null.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;

public class FragmentVideoDetailBindingImpl extends FragmentVideoDetailBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two ids fill slots 2 and 3; slots 0 and 1, the root and lead media view, are not listed
        // here.
        sViewsWithIds.put(2131362308, 2);
        sViewsWithIds.put(2131362860, 3);
    }

    /**
     * Bit meanings follow the flag mapping below; outside the constructor it is changed only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentVideoDetailBindingImpl(Object bindingComponent, View root, View divider,
            ConstraintLayout contentLayout, LeadMediaLayout leadMedia,
            VideoDetailLeadVideoTextBinding leadVideoText, RecyclerView recyclerView) {
        super(bindingComponent, root, divider, contentLayout, leadMedia, leadVideoText, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xa mask in executeBindings, so the next pass reapplies the
                // article's image and logo.
                mDirtyFlags = 0x8L;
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

    // variable 20: article, variable 11: itemClickListener
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes to the typed setters; any other id returns false so the caller knows it was not
        // handled here.
        if (20 == variableId) {
            setArticle((Article) variable);
        }
        else if (11 == variableId) {
            setItemClickListener((NewsFeedAdapter.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setArticle(Article Article) {
        // Stored before the bit is set, so a pass that sees bit 0x2 also sees the new article.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of id 20, then requestRebind schedules the view update.
        notifyPropertyChanged(20);
        requestRebind();
    }
    @Override
    public final void setItemClickListener(NewsFeedAdapter.OnItemClickListener ItemClickListener) {
        // Only stores the listener: this variant's executeBindings never reads it, so no bit is
        // set and no pass is scheduled.
        this.mItemClickListener = ItemClickListener;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the lead text binding; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeadVideoText((VideoDetailLeadVideoTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadVideoText(VideoDetailLeadVideoTextBinding LeadVideoText, int fieldId) {
        // Field id 0 sets bit 0x1 and requests a rebind, but 0x1 lies outside the 0xa mask, so
        // that pass changes no view here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means changes that arrive during the pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String articleLargeImage = null;
        String articleBrandingLogo = null;
        // Read once so both getters see the same article even if setArticle runs meanwhile.
        Article article = mArticle;

        // 0xa is the article bit 0x2 plus the invalidate-all bit 0x8; after setArticle the flags
        // are 0x2, 0x2 & 0xa = 0x2 and the values are read, while a lead text change alone (0x1)
        // gives 0 and skips this.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null article leaves both strings null, and they are still passed to the lead
                // media view below.
                if (article != null) {
                    articleLargeImage = article.getLargeImage();
                    articleBrandingLogo = article.getBrandingLogo();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.leadMedia.setBrandingLogo(articleBrandingLogo);
            this.leadMedia.setImageUrl(articleLargeImage);
        }
    }
    /* flag mapping
        flag 0 (0x1L): leadVideoText
        flag 1 (0x2L): article
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/

    public FragmentVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, lead media, one id-mapped view and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Divider and lead text binding are given null here, so code that may run on this variant
        // must not dereference them.
        this(bindingComponent, root, null, (ConstraintLayout) bindings[0], (LeadMediaLayout) bindings[1], null, (RecyclerView) bindings[3]);
        // All bits dirty until invalidateAll narrows the flags to 0x8.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LeadMediaLayout) bindings[1]).setTag(null);
        // Stores this binding on root, then schedules the first pass once every field is set.
        setRootTag(root);
        this.invalidateAll();
    }
}
