/*
 * Shows an article's title line, byline and publish date in the native components layout. The
 * article arrives through setArticle or setVariable id 3, and the headline only through
 * setHeadline; each sets its own dirty bit and requests a rebind. executeBindings rewrites all
 * three text views whenever any bit is set, and a non-null headline takes the place of the
 * article's title.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.model.Article;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Binds an article's native components: the headline (or else the article's title), its authors
 * and its publish date.
 */
public class ArticleNativeComponentsBindingImpl extends ArticleNativeComponentsBinding {

    // dirty flags: 0x1 article, 0x2 headline, 0x4 initial bind
    public long mDirtyFlags = -1L;

    public ArticleNativeComponentsBindingImpl(DataBindingComponent component, View root) {
        // Ten views are mapped: the root LinearLayout at index 0 and nine views, indexes 1 to 9,
        // whose tags are cleared once they are found.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, null));
    }

    private ArticleNativeComponentsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (FlexboxLayout) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        for (int i = 1; i < 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setArticle(Article article) {
        mArticle = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Only an article change is announced to property observers; setHeadline sends no
        // notification.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setHeadline(String headline) {
        mHeadline = headline;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Article article = mArticle;
        String headline = mHeadline;
        // 0x7 covers the article, headline and initial-bind bits, so any change at all refreshes
        // the title, authors and date together.
        if ((dirtyFlags & 0x7L) != 0) {
            List<String> authors = article != null ? article.getBylineDisplayNames() : null;
            // For example, headline "Live" shows "Live"; a null headline with article title
            // "Storm" shows "Storm"; with both null the title text is set to null.
            TextViewBindingAdapter.setText(this.titleText,
                    headline != null ? headline : article != null ? article.getTitle() : null);
            // Authors ["A", "B"] become "A, B"; a null author list, or no article, sets null text.
            TextViewBindingAdapter.setText(this.authorText, authors != null ? String.join(", ", authors) : null);
            TextViewBindingAdapter.setText(this.dateText, article != null ? article.getPublishDateString() : null);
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
            // Only the initial-bind bit is set; the 0x7 mask still catches it, so the next pass
            // fills every field.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never request a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 3 is the article; the headline has no variable id and comes through its setter.
        if (3 == variableId) {
            setArticle((Article) variable);
            return true;
        }
        return false;
    }
}
