package com.cylara.news.home.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.model.Article;

/**
 * The video page's lead text: its layout binds no view, so the article and listener the page hands
 * on are only kept.
 */
public class VideoDetailLeadVideoTextBindingImpl extends VideoDetailLeadVideoTextBinding {

    public long mDirtyFlags = -1L;
    public Article mArticle;
    public NewsFeedAdapter.OnItemClickListener mItemClickListener;

    public VideoDetailLeadVideoTextBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        ((View) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setArticle(Article article) {
        mArticle = article;
        notifyPropertyChanged(3);
    }

    @Override
    public final void setItemClickListener(NewsFeedAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        notifyPropertyChanged(11);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setArticle((Article) variable);
        } else if (11 == variableId) {
            setItemClickListener((NewsFeedAdapter.OnItemClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
