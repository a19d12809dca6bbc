/*
 * Fills the large content card from an Article and routes its clicks to a
 * NewsFeedAdapter.OnItemClickListener. The constructor collects the views, clears their binding
 * tags and creates two click callbacks. setVariable stores the listener or article, sets a dirty
 * bit and requests a rebind. executeBindings then clears the bits and, when the article or
 * full-refresh bit is set, copies the article's texts, images, colours and visibilities into the
 * views. Clicks come back through _internalCallbackOnClick, which reads the listener and article
 * at click time.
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

public class ContentCardLargeBindingImpl extends ContentCardLargeBinding implements OnClickListener.Listener {

    /**
     * Maps two layout view ids to binding slots 9 and 10, so mapBindings finds those views by id
     * rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363341, 9);
        sViewsWithIds.put(2131362421, 10);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    public ContentCardLargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 11 slots are index 0 for the root layout, 1 to 8 for the bound views, and 9 to 10
        // for the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ContentCardLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[7]
            , (ThumbnailView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ThumbnailView) bindings[2]
            , (TextView) bindings[6]
            );
        // views mapped only by id; the casts check their types
        Barrier barrier = (Barrier) bindings[10];
        ImageView iconView = (ImageView) bindings[9];
        this.imageView.setTag(null);
        this.thumbnail.setTag(null);
        this.headlineText.setTag(null);
        this.summaryText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bylineText.setTag(null);
        this.timestampText.setTag(null);
        this.secondaryThumbnail.setTag(null);
        this.badgeText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Callback 1 handles the card root and callback 2 the eyebrow; executeBindings hands these
        // same objects to the views.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, which lies inside both the 0x6 and 0x4 masks, so the
                // next pass rewrites every view and reattaches the card listener.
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
        // Example: setVariable(11, listener) leaves 0x1, which misses both the 0x6 and 0x4 masks,
        // so the pass updates no view. The new listener still takes effect on the next click
        // because the callback reads the field then.
        if (11 == variableId) {
            this.mClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (3 == variableId) {
            // Id 3 sets bit 0x2; any other id returns false so the caller knows this layout has no
            // such variable.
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
            // Reading and clearing under one lock keeps any bit set during the pass for the next
            // one.
            mDirtyFlags = 0;
        }
        Article article = this.mArticle;
        int articleEyebrowColor = 0;
        int articleEyebrowVisibility = 0;
        int articleTitleVisibility = 0;
        boolean articleIsEyebrowClickable = false;
        String articleTitle = null;
        int articleMediaIconVisibility = 0;
        int articleMediaIconResource = 0;
        String articleEyebrow = null;
        String articleSubtitle = null;
        int articleSubtitleVisibility = 0;
        String articleDurationOrTypeText = null;
        int articleDurationVisibility = 0;
        String articleThumbnailUrl = null;
        String articleTimeAgoText = null;
        int articleTimeAgoVisibility = 0;
        String articleImageUrl = null;

        // With a null article every local keeps its default: texts null, flags false and
        // visibilities 0, which is View.VISIBLE. The views therefore stay shown while the
        // adapter-set texts become null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (article != null) {
                    articleTitle = article.getTitle();
                    articleEyebrowColor = article.getEyebrowColor();
                    articleTitleVisibility = article.getTitleVisibility();
                    articleSubtitle = article.getSubtitle();
                    articleIsEyebrowClickable = article.isEyeBrowClickable();
                    // The media icon and the duration text both take getDurationVisibility, so
                    // they appear and disappear together.
                    articleMediaIconVisibility = article.getDurationVisibility();
                    articleEyebrowVisibility = article.getEyebrowVisibility();
                    // getEyebrowText receives the badge view, which later shows the returned text.
                    articleTimeAgoText = article.getEyebrowText(this.badgeText);
                    articleSubtitleVisibility = article.getSubtitleVisibility();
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
            this.imageView.setVisibility(articleMediaIconVisibility);
            this.imageView.setImageResource(articleMediaIconResource);
            BindingAdapterKt.bindImageUrl(this.thumbnail, articleImageUrl);
            TextViewBindingAdapter.setText(this.headlineText, articleDurationOrTypeText);
            this.headlineText.setVisibility(articleDurationVisibility);
            TextViewBindingAdapter.setText(this.summaryText, articleTitle);
            this.summaryText.setVisibility(articleTitleVisibility);
            this.bylineText.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.bindTextOrResource(this.bylineText, articleEyebrow);
            BindingAdapterKt.bindTextColor(this.bylineText, articleEyebrowColor);
            // Sets the eyebrow's click listener and its clickable state from isEyeBrowClickable on
            // every article pass.
            ViewBindingAdapter.setOnClick(this.bylineText, mCallback2, articleIsEyebrowClickable);
            TextViewBindingAdapter.setText(this.timestampText, articleSubtitle);
            this.timestampText.setVisibility(articleSubtitleVisibility);
            BindingAdapterKt.bindImageUrl(this.secondaryThumbnail, articleThumbnailUrl);
            TextViewBindingAdapter.setText(this.badgeText, articleTimeAgoText);
            this.badgeText.setVisibility(articleTimeAgoVisibility);
        }
        // The card listener never changes, so it is attached only on a full refresh, such as the
        // one the constructor requests.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the article and listener at click time, so the latest values set through
        // setVariable are used. With no listener the click is dropped, while a null article is
        // passed on as is.
        switch(sourceId) {
            case 1: {
                // click on the whole card
                Article article = this.mArticle;
                NewsFeedAdapter.OnItemClickListener clickListener = this.mClickListener;
                if (clickListener != null) {
                    // A tap on the card is reported through onItemLongClick, whereas the eyebrow
                    // in case 2 uses onItemClick.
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
