/*
 * Alternative video detail binding that, unlike the default one, holds the lead-video text as an
 * included child binding. Mapping fills a 7-slot array from the include table and id map, and the
 * constructor links the child to this binding. setArticle and setItemClickListener each mark their
 * own dirty bit and schedule a pass. executeBindings then updates the lead media view, forwards
 * the article and listener to the child and runs the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each cover the child as well.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.home.databinding.VideoDetailLeadVideoTextBinding;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;

public class FragmentVideoDetailBindingSw600dpLandImpl extends FragmentVideoDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 7 matches the mapBindings count; the view in slot 0 holds one include,
        // video_detail_lead_video_text, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"video_detail_lead_video_text"},
            new int[] {2},
            new int[] {2131558789});
        // Four ids fill slots 3 to 6; the constructor takes the divider from slot 5 and the list
        // from slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362308, 3);
        sViewsWithIds.put(2131362237, 4);
        sViewsWithIds.put(2131361962, 5);
        sViewsWithIds.put(2131362860, 6);
    }

    /**
     * Bit meanings follow the flag mapping below; outside the constructor it is changed only under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public FragmentVideoDetailBindingSw600dpLandImpl(Object bindingComponent, View root, View divider,
            ConstraintLayout contentLayout, LeadMediaLayout leadMedia,
            VideoDetailLeadVideoTextBinding leadVideoText, RecyclerView recyclerView) {
        super(bindingComponent, root, divider, contentLayout, leadMedia, leadVideoText, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate-all bit 0x8, which lies inside both the 0xa and 0xc
                // masks, so the next pass rebinds the article and the listener.
                mDirtyFlags = 0x8L;
        }
        // The child keeps separate flags, so it is invalidated as well.
        leadVideoText.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags may be clear while the child still has work, which executeBindings runs
        // through executeBindingsOn.
        if (leadVideoText.hasPendingBindings()) {
            return true;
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
        // Stored before bit 0x2 is set, so a pass that sees the bit also sees the new article;
        // property 20 is then announced and a pass scheduled.
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }
    @Override
    public final void setItemClickListener(NewsFeedAdapter.OnItemClickListener ItemClickListener) {
        // Unlike the default variant, the listener gets bit 0x4, a property 11 notice and a pass,
        // because executeBindings forwards it to the lead text.
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its observers follow the same lifecycle.
        this.leadVideoText.setLifecycleOwner(lifecycleOwner);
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
        // Field id 0 sets bit 0x1 and requests a rebind; that bit matches neither mask, so only
        // the child's own pending work runs.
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
            // Reading and clearing in one locked step leaves changes that arrive during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String articleLargeImage = null;
        String articleBrandingLogo = null;
        Article article = mArticle;
        // Both variables are copied to locals once so the whole pass uses one consistent pair.
        NewsFeedAdapter.OnItemClickListener itemClickListener = mItemClickListener;

        // 0xa is the article bit 0x2 plus invalidate-all 0x8; after setArticle the flags are 0x2
        // and 0x2 & 0xa is nonzero, so the image and logo are read, left null if the article is
        // null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (article != null) {
                    articleLargeImage = article.getLargeImage();
                    articleBrandingLogo = article.getBrandingLogo();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.leadMedia.setBrandingLogo(articleBrandingLogo);
            this.leadMedia.setImageUrl(articleLargeImage);
            // The child gets the article object itself, null included, under the same mask as the
            // lead media view.
            this.leadVideoText.setArticle(article);
        }
        // 0xc is the listener bit 0x4 plus invalidate-all 0x8; after setItemClickListener alone
        // the flags are 0x4, so 0x4 & 0xa = 0 skips the media block and only this one runs.
        if ((dirtyFlags & 0xcL) != 0) {
            this.leadVideoText.setItemClickListener(itemClickListener);
        }
        // Runs on every pass, even with no own bits set, so values just forwarded to the child are
        // applied now; the child's own flags decide what it redraws.
        executeBindingsOn(leadVideoText);
    }
    /* flag mapping
        flag 0 (0x1L): leadVideoText
        flag 1 (0x2L): article
        flag 2 (0x4L): itemClickListener
        flag 3 (0x8L): null
    flag mapping end*/

    public FragmentVideoDetailBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root) {
        // Passes the include table, so mapBindings creates the child binding for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentVideoDetailBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the default variant, the divider (slot 5) and lead text binding (slot 2) are real
        // objects here.
        this(bindingComponent, root, (View) bindings[5], (ConstraintLayout) bindings[0],
                (LeadMediaLayout) bindings[1], (VideoDetailLeadVideoTextBinding) bindings[2],
                (RecyclerView) bindings[6]);
        // All bits dirty until invalidateAll narrows the flags to 0x8.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LeadMediaLayout) bindings[1]).setTag(null);
        // attach the included lead text to this binding
        ViewDataBinding leadTextBinding = this.leadVideoText;
        if (leadTextBinding != null) {
            // Makes the child route its rebind requests through this binding, so one pass covers
            // both.
            setContainedBinding(leadTextBinding);
        }
        setRootTag(root);
        // Runs last because invalidateAll calls into leadVideoText, which is assigned only above.
        this.invalidateAll();
    }
}
