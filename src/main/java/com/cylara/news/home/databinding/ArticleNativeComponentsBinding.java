/*
 * Declares the nine views of an article layout as final fields set once by the constructor,
 * including a FlexboxLayout for tags. It also holds the article and headline values that a
 * concrete subclass receives through the two abstract setters.
 */
package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.cylara.news.model.Article;

public abstract class ArticleNativeComponentsBinding extends ViewDataBinding {

    /**
     * Public current values that stay null until something assigns them.
     */
    public Article mArticle;

    public String mHeadline;

    public final TextView authorText;
    public final TextView commentText;
    public final TextView dateText;
    public final TextView readTimeText;
    public final TextView shareText;
    public final TextView sourceText;
    public final FlexboxLayout tagsLayout;
    public final TextView titleText;
    public final TextView viewCountText;

    public ArticleNativeComponentsBinding(Object _bindingComponent, View _root,
        TextView authorText, FlexboxLayout tagsLayout, TextView commentText, TextView dateText,
        TextView readTimeText, TextView shareText, TextView sourceText, TextView titleText,
        TextView viewCountText) {
        // Passes zero as the count of observable local fields, so the base class watches none.
        super(_bindingComponent, _root, 0);
        this.authorText = authorText;
        this.tagsLayout = tagsLayout;
        this.commentText = commentText;
        this.dateText = dateText;
        this.readTimeText = readTimeText;
        this.shareText = shareText;
        this.sourceText = sourceText;
        this.titleText = titleText;
        this.viewCountText = viewCountText;
    }

    public abstract void setArticle(Article article);

    public abstract void setHeadline(String headline);

}
