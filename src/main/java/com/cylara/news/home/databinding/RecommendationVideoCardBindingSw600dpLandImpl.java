package com.cylara.news.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cylara.news.adapter.NewsFeedAdapter;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.home.generated.callback.OnClickListener;
import com.cylara.news.model.Article;

/**
 * Binds an article and an item click listener onto a video card. Click callback 1 is the whole
 * card and callback 2 is the duration view.
 */
public class RecommendationVideoCardBindingSw600dpLandImpl extends RecommendationVideoCardBinding implements OnClickListener.Listener {

    // dirty flags: 0x1 article, 0x2 onItemClickListener, 0x4 initial bind
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;
}
