/*
 * Abstract binding for the article page. It holds every view with an id, plus nested bindings for
 * two included layouts (the lead header and the lead video overlay) and the two bound values,
 * article and header title. The setters are abstract so the generated subclass can set dirty bits
 * and schedule a rebind. The getters just return the stored value, which is null until a setter
 * runs. inflate builds that subclass from the layout.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.StickyPlayerLayout;
import com.cylara.news.home.R;
import com.cylara.news.model.Article;
import com.cylara.news.news.ui.atoms.UpNextAccordionView;
import com.cylara.news.ui.view.NbcWebView;

/**
 * Binding for an article page: headline, lead media (embedded lead video or the player with its
 * play and replay overlay), the article's web body, the up-next videos, and the sticky player.
 */
public abstract class FragmentArticleDetailBinding extends ViewDataBinding {
    public final NbcWebView articleWebView;
    public final TextView close;
    public final ProgressBar embedLoader;
    public final TextView headline;
    /**
     * Nested binding of the included lead header layout; the subclass writes the header title into
     * it.
     */
    public final LayoutLeadHeaderBinding leadHeader;
    public final NbcWebView leadEmbedWebView;
    public final FrameLayout leadMedia;
    public final LayoutLeadVideoOverlayBinding leadVideoOverlay;
    public final MotionLayout motionLayout;
    public final FrameLayout playerContainer;
    public final NestedScrollView scrollView;
    public final StickyPlayerLayout stickyPlayer;
    public final UpNextAccordionView upNext;

    /**
     * Last article passed to setArticle; the binding pass reads its title.
     */
    protected Article mArticle;
    /**
     * Last value passed to setHeaderTitle; it is shown in the lead header, null included.
     */
    protected String mHeaderTitle;

    public FragmentArticleDetailBinding(Object bindingComponent, View root, NbcWebView articleWebView, TextView close,
            ProgressBar embedLoader, TextView headline, LayoutLeadHeaderBinding leadHeader, NbcWebView leadEmbedWebView,
            FrameLayout leadMedia, LayoutLeadVideoOverlayBinding leadVideoOverlay, MotionLayout motionLayout,
            FrameLayout playerContainer, NestedScrollView scrollView, StickyPlayerLayout stickyPlayer, UpNextAccordionView upNext) {
        // No observable fields are tracked, so changes inside an Article do not trigger a rebind;
        // a new value must go through setArticle.
        super(bindingComponent, root, 0);
        this.articleWebView = articleWebView;
        this.close = close;
        this.embedLoader = embedLoader;
        this.headline = headline;
        this.leadHeader = leadHeader;
        this.leadEmbedWebView = leadEmbedWebView;
        this.leadMedia = leadMedia;
        this.leadVideoOverlay = leadVideoOverlay;
        this.motionLayout = motionLayout;
        this.playerContainer = playerContainer;
        this.scrollView = scrollView;
        this.stickyPlayer = stickyPlayer;
        this.upNext = upNext;
    }

    /**
     * Implemented by the subclass, which marks the article dirty and requests a rebind.
     */
    public abstract void setArticle(Article article);

    public Article getArticle() {
        return mArticle;
    }

    public abstract void setHeaderTitle(String headerTitle);

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public static FragmentArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentArticleDetailBinding>inflateInternal(inflater, R.layout.fragment_article_detail, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
