/*
 * Abstract binding for a live game card. It holds the home and away logos, scores and names plus a
 * matchup line, and keeps the LiveGamesViewModel that the subclass binds. Its constructor reserves
 * one observed field slot, and inflate builds the binding from the card layout with the default
 * binding component.
 */
package com.cylara.news.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;
import com.cylara.news.home.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylara.news.ui.model.LiveGamesViewModel;

public abstract class LiveGameCardItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public LiveGamesViewModel model;
    public final SimpleDraweeView homeLogo;
    public final TextView homeScore;
    public final TextView homeName;
    public final TextView matchup;
    public final SimpleDraweeView awayLogo;
    public final TextView awayScore;
    public final TextView awayName;

    static {
        DEFAULT_VALUE = 0;
    }

    public LiveGameCardItemBinding(Object bindingComponent, View root, SimpleDraweeView homeLogo, TextView homeScore, TextView homeName, TextView matchup, SimpleDraweeView awayLogo, TextView awayScore, TextView awayName) {
        // There is one local field: slot 0 is where the subclass registers the model for change
        // callbacks.
        super(bindingComponent, root, 1);
        this.homeLogo = homeLogo;
        this.homeScore = homeScore;
        this.homeName = homeName;
        this.matchup = matchup;
        this.awayLogo = awayLogo;
        this.awayScore = awayScore;
        this.awayName = awayName;
    }

    public abstract void setModel(LiveGamesViewModel model);

    public static LiveGameCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<LiveGameCardItemBinding>inflateInternal(inflater, R.layout.live_game_card_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
