package com.cylara.news.home.databinding;

import util.StringConcat;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.network.model.LiveEvent;
import com.cylara.news.network.model.LiveEventTeam;
import com.cylara.news.ui.model.LiveGamesViewModel;

/**
 * Fills a live game card from the model's live event; missing teams show empty names and logos.
 */
public class LiveGameCardItemBindingImpl extends LiveGameCardItemBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts fully dirty, so the card reports pending work until the constructor's first bind
     * runs.
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView cardView;

    static {
        VIEWS_WITH_IDS.put(2131362400, 8);
        VIEWS_WITH_IDS.put(2131363288, 9);
        VIEWS_WITH_IDS.put(2131363379, 10);
        VIEWS_WITH_IDS.put(2131362394, 11);
        VIEWS_WITH_IDS.put(2131362393, 12);
    }
}
