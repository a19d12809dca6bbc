/*
 * Fills the medium content card from an Article and passes taps to a
 * NewsFeedAdapter.OnItemClickListener. The constructor gathers nine view slots, clears their tags
 * and builds the card and eyebrow callbacks, then invalidates everything. setVariable records a
 * new listener or article under its own dirty bit and asks for a rebind. executeBindings takes and
 * clears the bits and, when the article or full-refresh bit is set, writes images, texts, colour,
 * visibilities and the eyebrow click state. Taps are dispatched through _internalCallbackOnClick.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

public class ContentCardMediumBindingImpl extends ContentCardMediumBinding implements OnClickListener.Listener {

    /**
     * One layout id maps to slot 8, the barrier, which mapBindings finds by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362421, 8);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    public ContentCardMediumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root layout, 1 to 7 the bound views, and 8 the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ContentCardMediumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is imageView, 7 titleText, 3 summaryText, 2 bylineText, 5 badgeText, 1 thumbnail
        // and 4 secondaryThumbnail; the binding component goes last to match the base constructor.
        super(root, (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (ThumbnailView) bindings[1]
            , (ThumbnailView) bindings[4], bindingComponent);
        // view mapped only by id; the cast checks its type
        Barrier barrier = (Barrier) bindings[8];
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.bylineText.setTag(null);
        this.secondaryThumbnail.setTag(null);
        this.badgeText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Id 1 serves the card root and id 2 the eyebrow; executeBindings attaches these same
        // objects.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Exactly 0x4 is inside the 0x6 and 0x4 masks, so the next pass rebinds every view
                // and the root listener.
                mDirtyFlags = 0x4L;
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
        // Example: a new listener sets 0x1, and 0x1 & 0x6 and 0x1 & 0x4 are both zero, so no view
        // changes; the callback reads the field when tapped.
        if (11 == variableId) {
            this.mClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (3 == variableId) {
            // Id 3 sets bit 0x2 for the article; other ids return false and leave the flags alone.
            this.mArticle = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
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
            // Snapshot and reset share one lock, so bits set by a concurrent setVariable survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        Article article = this.mArticle;
        int articleTitleVisibility = 0;
        int articleEyebrowVisibility = 0;
        int articleMediaIconVisibility = 0;
        String articleTitle = null;
        String articleEyebrow = null;
        String articleDurationOrTypeText = null;
        int articleEyebrowColor = 0;
        int articleDurationVisibility = 0;
        int articleTimeAgoVisibility = 0;
        String articleImageUrl = null;
        int articleMediaIconResource = 0;
        boolean articleIsEyebrowClickable = false;
        String articleTimeAgoText = null;
        String articleThumbnailUrl = null;

        // If the article is null the locals keep their defaults, so texts become null and every
        // visibility is 0, View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleEyebrowColor = article.getEyebrowColor();
                    articleTitleVisibility = article.getTitleVisibility();
                    articleIsEyebrowClickable = article.isEyeBrowClickable();
                    // Icon and duration text both use getDurationVisibility and so appear or
                    // vanish together.
                    articleMediaIconVisibility = article.getDurationVisibility();
                    articleEyebrowVisibility = article.getEyebrowVisibility();
                    // The badge view is handed to getEyebrowText and then shows its result.
                    articleTimeAgoText = article.getEyebrowText(this.badgeText);
                    articleEyebrow = article.getEyebrow();
                    articleMediaIconResource = article.getMediaIconResId();
                    articleDurationOrTypeText = article.getDurationText();
                    articleThumbnailUrl = article.getThumbnailImage();
                    articleImageUrl = article.getLargeImage();
                    articleTimeAgoVisibility = article.getTimeStampVisibility();
                    articleDurationVisibility = article.getDurationVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // thumbnail gets the large image and secondaryThumbnail the thumbnail image.
            BindingAdapterKt.bindImageUrl(this.thumbnail, articleImageUrl);
            TextViewBindingAdapter.setText(this.titleText, articleDurationOrTypeText);
            this.titleText.setVisibility(articleDurationVisibility);
            TextViewBindingAdapter.setText(this.summaryText, articleTitle);
            this.summaryText.setVisibility(articleTitleVisibility);
            this.imageView.setVisibility(articleMediaIconVisibility);
            this.imageView.setImageResource(articleMediaIconResource);
            this.bylineText.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.bindTextOrResource(this.bylineText, articleEyebrow);
            BindingAdapterKt.bindTextColor(this.bylineText, articleEyebrowColor);
            // Attaches the eyebrow callback and sets the view's clickable state to
            // isEyeBrowClickable.
            ViewBindingAdapter.setOnClick(this.bylineText, mCallback2, articleIsEyebrowClickable);
            BindingAdapterKt.bindImageUrl(this.secondaryThumbnail, articleThumbnailUrl);
            TextViewBindingAdapter.setText(this.badgeText, articleTimeAgoText);
            this.badgeText.setVisibility(articleTimeAgoVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The root listener never changes, so only a full refresh attaches it.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Listener and article are read at tap time. No listener means the tap is ignored, and a
        // null article is passed along unchanged.
        switch(sourceId) {
            case 1: {
                // click on the whole card
                Article article = this.mArticle;
                NewsFeedAdapter.OnItemClickListener clickListener = this.mClickListener;
                if (clickListener != null) {
                    // Card taps reach onItemLongClick, while eyebrow taps in case 2 reach
                    // onItemClick.
                    clickListener.onItemLongClick(article);
                }
                break;
            }
            case 2: {
                // click on the eyebrow
                Article article = this.mArticle;
                NewsFeedAdapter.OnItemClickListener clickListener = this.mClickListener;
                if (clickListener != null) {
                    clickListener.onItemClick(article);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): article
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
