/*
 * Fills the article page's binding: the headline gets the article's title and the nested lead
 * header gets the header title. Each setter stores its value, sets its own dirty bit (0x1 for the
 * article, 0x2 for the header title) and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and applies only the marked ones. Values reach it only through the typed
 * setters, since setVariable handles no id.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.cylara.news.core.ui.view.StickyPlayerLayout;
import com.cylara.news.home.R;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.UpNextAccordionView;
import com.cylara.news.ui.view.NbcWebView;

/**
 * The article page's binding: the headline shows the article's title, the lead header its title.
 */
public class FragmentArticleDetailBindingImpl extends FragmentArticleDetailBinding {
    /**
     * View id to slot in the bindings array; slot 0, the motion layout root, comes from its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.article_web_view, 1);
        sViewsWithIds.put(R.id.btnCloseArticle, 2);
        sViewsWithIds.put(R.id.embed_loader, 3);
        sViewsWithIds.put(R.id.headline, 4);
        sViewsWithIds.put(R.id.lead_header, 5);
        sViewsWithIds.put(R.id.lead_embed_web_view, 6);
        sViewsWithIds.put(R.id.lead_media, 7);
        sViewsWithIds.put(R.id.lead_video_overlay, 8);
        // The player_layout view fills the playerContainer field.
        sViewsWithIds.put(R.id.player_layout, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.sticky_player, 11);
        sViewsWithIds.put(R.id.up_next, 12);
    }

    public FragmentArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentArticleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 8 are included layouts, so they are wrapped in their own nested bindings
        // instead of being passed as plain views.
        super(bindingComponent, root, (NbcWebView) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3],
                (TextView) bindings[4], LayoutLeadHeaderBinding.bind((View) bindings[5]), (NbcWebView) bindings[6],
                (FrameLayout) bindings[7], LayoutLeadVideoOverlayBinding.bind((View) bindings[8]), (MotionLayout) bindings[0],
                (FrameLayout) bindings[9], (NestedScrollView) bindings[10], (StickyPlayerLayout) bindings[11],
                (UpNextAccordionView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setArticle(Article article) {
        mArticle = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHeaderTitle(String headerTitle) {
        mHeaderTitle = headerTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Example: calling setArticle and then setHeaderTitle before the next pass leaves 0x1 |
        // 0x2 = 0x3, so one pass updates both views.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null article skips the write, so the headline keeps whatever text it already had.
        if ((dirtyFlags & 0x1L) != 0 && mArticle != null) {
            headline.setText(mArticle.getTitle());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Unlike the headline, a null title is written as it is.
            leadHeader.headerTitleView.setText(mHeaderTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets both bits, so the first pass applies both values whatever setters ran before
            // it.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
