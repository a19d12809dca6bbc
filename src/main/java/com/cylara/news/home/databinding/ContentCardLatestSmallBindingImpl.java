/*
 * Fills the small latest-news card from an Article and forwards taps to a
 * NewsFeedAdapter.OnItemClickListener. The constructor collects twelve view slots, clears tags and
 * builds two click callbacks before requesting a full refresh. setVariable stores the listener or
 * the article under a dirty bit. executeBindings clears the bits and, on an article or
 * full-refresh bit, writes texts, icon, colours, visibilities, the check box and the spacer. The
 * click handler looks up the current listener and article when a tap arrives.
 */
package com.cylara.news.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;

public class ContentCardLatestSmallBindingImpl extends ContentCardLatestSmallBinding implements OnClickListener.Listener {

    /**
     * Four layout ids map to slots 8 to 11; mapBindings finds those views by id, and two of them
     * become the dividers passed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363145, 8);
        sViewsWithIds.put(2131362392, 9);
        sViewsWithIds.put(2131362421, 10);
        sViewsWithIds.put(2131362422, 11);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    public ContentCardLatestSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ContentCardLatestSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order: slot 1 is the spacer, 2
        // the check box, and 8 and 11 the dividers found by id.
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (CheckBox) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[4]
            );
        // views mapped only by id; the casts check their types
        Guideline guideline = (Guideline) bindings[9];
        Barrier barrier = (Barrier) bindings[10];
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryText.setTag(null);
        this.bylineText.setTag(null);
        this.selectCheckBox.setTag(null);
        this.spacerView.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Callback 1 serves the card root and callback 2 the eyebrow; executeBindings attaches
        // these same objects.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 satisfies both the 0x6 and 0x4 checks, so every view and the
                // root listener are rebound on the next pass.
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
        // A listener change sets 0x1, outside both masks, so the rebind it requests changes no
        // view; taps read the new listener directly.
        if (11 == variableId) {
            this.mClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (3 == variableId) {
            // Id 3 stores the article under bit 0x2; any other id returns false with no flags set.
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
            // Clearing in the same locked step keeps any bit set during this pass for the
            // following one.
            mDirtyFlags = 0;
        }
        Article article = this.mArticle;
        String articleTitle = null;
        int articleEyebrowColor = 0;
        boolean articleIsEyebrowClickable = false;
        int articleMediaIconVisibility = 0;
        String articleEyebrow = null;
        String articleTimeAgoText = null;
        int articleSpacerVisible = 0;
        int articleEyebrowVisibility = 0;
        boolean isArticleIsFirstPost = false;
        int articleMediaIconResource = 0;
        String articleDurationOrTypeText = null;
        int articleTimeAgoVisibility = 0;
        int articleDurationVisibility = 0;

        // A null article leaves all locals at their defaults: null texts, false flags and
        // visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                if (article != null) {
                    isArticleIsFirstPost = article.isFirstPost();
                    articleTitle = article.getTitle();
                    // the spacer is hidden for the first post
                    articleSpacerVisible = (isArticleIsFirstPost) ? 8 : 0;
                    articleEyebrowColor = article.getEyebrowColor();
                    articleIsEyebrowClickable = article.isEyeBrowClickable();
                    // The media icon shares getDurationVisibility with the duration text, so both
                    // show or hide together.
                    articleMediaIconVisibility = article.getDurationVisibility();
                    articleEyebrowVisibility = article.getEyebrowVisibility();
                    // The byline view is passed in and also receives the returned text below.
                    articleTimeAgoText = article.getEyebrowText(this.bylineText);
                    articleEyebrow = article.getEyebrow();
                    articleMediaIconResource = article.getMediaIconResId();
                    articleDurationOrTypeText = article.getDurationText();
                    articleTimeAgoVisibility = article.getTimeStampVisibility();
                    articleDurationVisibility = article.getDurationVisibility();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setVisibility(articleMediaIconVisibility);
            this.imageView.setImageResource(articleMediaIconResource);
            TextViewBindingAdapter.setText(this.titleText, articleDurationOrTypeText);
            this.titleText.setVisibility(articleDurationVisibility);
            this.summaryText.setVisibility(articleEyebrowVisibility);
            BindingAdapterKt.bindTextOrResource(this.summaryText, articleEyebrow);
            BindingAdapterKt.bindTextColor(this.summaryText, articleEyebrowColor);
            // Sets the eyebrow's listener and its clickable flag from isEyeBrowClickable each time
            // the article changes.
            ViewBindingAdapter.setOnClick(this.summaryText, mCallback2, articleIsEyebrowClickable);
            TextViewBindingAdapter.setText(this.bylineText, articleTimeAgoText);
            this.bylineText.setVisibility(articleTimeAgoVisibility);
            // The check box mirrors isFirstPost and is only touched when its state differs; a null
            // article unchecks it.
            if (selectCheckBox.isChecked() != isArticleIsFirstPost) {
            this.selectCheckBox.setChecked(isArticleIsFirstPost);
            }
            this.spacerView.setVisibility(articleSpacerVisible);
            // The badge view receives the title, and no visibility is set for it here.
            TextViewBindingAdapter.setText(this.badgeText, articleTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The root listener is fixed, so it is set only on a full refresh.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Fields are read when the tap arrives, so the latest listener and article apply. Without
        // a listener the tap is dropped, and a null article is passed through.
        switch(sourceId) {
            case 1: {
                // click on the whole card
                Article article = this.mArticle;
                NewsFeedAdapter.OnItemClickListener clickListener = this.mClickListener;
                if (clickListener != null) {
                    // A tap on the whole card goes to onItemLongClick; the eyebrow case below goes
                    // to onItemClick.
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
