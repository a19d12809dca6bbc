/*
 * Binds one Article to the tablet top-story card. The constructor maps the layout's ten tagged
 * slots onto the base binding's views, clears their binding tags and calls invalidateAll.
 * setArticle, or setVariable with id 3, stores the article, sets a dirty bit and asks for a
 * rebind. The later executeBindings pass takes and clears mDirtyFlags under the object's lock,
 * then writes the four texts and the thumbnail together. mDirtyFlags is the state shared between
 * the setters and that pass.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.cylara.news.model.Article;
import com.cylara.news.ui.view.ThumbnailView;

/**
 * The top story dialog on tablets (layout-sw600dp): a card, with no motion layout. The article's title, summary, time and eyebrow label fill
 * the texts and its large image the thumbnail. Dirty bit 0x1 marks a new article and 0x2 forces a
 * full rebind.
 */
public class FragmentWarTopDialogBindingSw600dpImpl extends FragmentWarTopDialogBinding {

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    public FragmentWarTopDialogBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private FragmentWarTopDialogBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two of the base binding's views are passed as null, so code that reaches them through
        // this layout gets null. Slot 8 of the mapped array is not handed on.
        super(bindingComponent, root, (ImageView) bindings[7], (TextView) bindings[3], null, null, (TextView) bindings[2], (Button) bindings[9],
                (TextView) bindings[4], (ThumbnailView) bindings[1], (TextView) bindings[5], (ConstraintLayout) bindings[6]);
        // The -1 written here is replaced at once by invalidateAll, which leaves only bit 0x2 set.
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.thumbnailView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted and any other id returns false. A non-Article value for id 3 fails
        // the cast with ClassCastException.
        if (3 == variableId) {
            setArticle((Article) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setArticle(Article article) {
        this.mArticle = article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = mArticle;
        // Mask 0x3 covers both bits, so a new article and a full invalidate both rewrite every
        // view. For example, after setArticle alone the flags are 0x1, 0x1 & 0x3 is 1, and all
        // five views are refreshed. A null article clears the texts and the image.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, article != null ? article.getTitle() : null);
            TextViewBindingAdapter.setText(this.subtitleView, article != null ? article.getSummary() : null);
            TextViewBindingAdapter.setText(this.dateView, article != null ? article.getTimeStamp() : null);
            TextViewBindingAdapter.setText(this.labelView, article != null ? article.getEyebrow() : null);
            this.thumbnailView.setImageURI(article != null ? article.getLargeImage() : null);
        }
    }
}
