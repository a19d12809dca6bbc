/*
 * Binds an Article and an item click listener onto a card with three text views and a root view,
 * and sends clicks on the root and on one text view back to that listener. Each setter stores its
 * variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the instance lock and updates only the views they cover. The constructor
 * ends with invalidateAll, so the first pass binds the article views and attaches both click
 * callbacks. The callbacks read the current article and listener when the click happens, not when
 * they were attached.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;

public class RecommendationVideoCardBindingSw600dpLandImpl extends RecommendationVideoCardBinding implements OnClickListener.Listener {

    // dirty flags: 0x1 article, 0x2 onItemClickListener, 0x4 initial bind
    public long mDirtyFlags = -1L;
    /**
     * Callback id 1 is attached to the root view, and _internalCallbackOnClick sends it to
     * onItemLongClick.
     */
    public final OnClickListener mCallback1;
    /**
     * Callback id 2 is attached to durationView, and _internalCallbackOnClick sends it to
     * onItemClick.
     */
    public final OnClickListener mCallback2;

    public RecommendationVideoCardBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root) {
        // Four view slots and no id map, so only the views the layout tags for binding are found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private RecommendationVideoCardBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, null, (TextView) bindings[2], null, (TextView) bindings[1], null,
                (TextView) bindings[3], (View) bindings[0]);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        this.captionView.setTag(null);
        getRoot().setTag(null);
        // The view tags are cleared before setRootTag(root), and m() runs last so the first pass sees every
        // flag set.
        setRootTag(root);
        // listeners
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Replaces the -1 start value with 0x4 alone. That one bit gives a full first pass,
        // because both the article mask (5) and the listener check (4) include it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVariable that lands during
            // this pass sets its bit again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article article = this.article;
        // Mask 5 is the article bit (0x1) plus the initial bind bit (0x4). Example: after only a
        // listener change the flags are 2, and 2 & 5 = 0, so the article views are left as they
        // are.
        long articleDirty = 5L & dirtyFlags;
        int articleCTATextVisibilityInt1Int0;
        String articleGetTimeStamp;
        String articleTitle;
        String articleCTAText;
        int articleTitleVisibilityInt1Int0;
        int articleGetTimeStampVisibilityInt1Int0;
        if (articleDirty != 0L && article != null) {
            articleCTATextVisibilityInt1Int0 = article.getDurationVisibility();
            // The article computes the caption text from captionView itself.
            articleGetTimeStamp = article.getEyebrowText(captionView);
            articleTitle = article.getTitle();
            articleCTAText = article.getDurationText();
            articleTitleVisibilityInt1Int0 = article.getTitleVisibility();
            articleGetTimeStampVisibilityInt1Int0 = article.getTimeStampVisibility();
        } else {
            // A dirty but null article clears all three texts and sets each visibility to 0, which
            // is View.VISIBLE.
            articleGetTimeStamp = null;
            articleCTATextVisibilityInt1Int0 = 0;
            articleGetTimeStampVisibilityInt1Int0 = 0;
            articleCTAText = null;
            articleTitleVisibilityInt1Int0 = 0;
            articleTitle = null;
        }
        if (articleDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, articleTitle);
            this.subtitleView.setVisibility(articleTitleVisibilityInt1Int0);
            this.durationView.setVisibility(articleCTATextVisibilityInt1Int0);
            TextViewBindingAdapter.setText(this.durationView, articleCTAText);
            TextViewBindingAdapter.setText(this.captionView, articleGetTimeStamp);
            this.captionView.setVisibility(articleGetTimeStampVisibilityInt1Int0);
        }
        // Listeners are attached only on the initial bind bit. A later listener change needs no
        // reattach, because the callbacks read the field at click time.
        if ((dirtyFlags & 4L) != 0L) {
            this.durationView.setOnClickListener(mCallback2);
            getRoot().setOnClickListener(mCallback1);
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
        // Variable id 3 sets the article and bit 0x1, and id 11 sets the listener and bit 0x2. Any
        // other id returns false, so the caller knows this binding does not take it.
        if (3 == variableId) {
            article = (Article) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            if (11 != variableId) {
                return false;
            }
            onItemClickListener = (NewsFeedAdapter.OnItemClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // Id 1 (root) calls onItemLongClick and id 2 (durationView) calls onItemClick. Other ids
        // do nothing, and no call is made while onItemClickListener is null.
        if (callbackId != 1) {
            if (callbackId == 2) {
                Article article = this.article;
                NewsFeedAdapter.OnItemClickListener onItemClickListener = this.onItemClickListener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(article);
                }
            }
        } else {
            Article article = this.article;
            NewsFeedAdapter.OnItemClickListener onItemClickListener = this.onItemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(article);
            }
        }
    }
}
