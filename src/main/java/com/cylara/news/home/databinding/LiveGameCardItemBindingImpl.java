/*
 * Renders a live game card from a LiveGamesViewModel. setModel registers the model in observed
 * slot 0, stores it, sets bit 0 and requests a rebind, and onFieldChange sets the same bit when
 * the model reports field 0. executeBindings takes and clears the flags under the lock. If bit 0
 * or bit 1 is set, it derives every text and logo URL from model.liveEvent, pushes them to the
 * views and tags the card with the model.
 */
package com.cylara.news.home.databinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.cylara.news.core.binding.BindingAdapterKt;
import com.cylara.news.network.model.LiveEvent;
import com.cylara.news.network.model.LiveEventTeam;
import com.cylara.news.ui.model.LiveGamesViewModel;

public class LiveGameCardItemBindingImpl extends LiveGameCardItemBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts at -1, so a pass is pending at once; the constructor's invalidateAll replaces this
     * with 2.
     */
    public long dirtyFlags = -1L;
    /**
     * The root card, taken from slot 0; it is not part of the abstract base.
     */
    public final MaterialCardView cardView;

    static {
        // These ids fill slots 8 to 12 by view id, while slots 0 to 7 come from tagged views.
        VIEWS_WITH_IDS.put(2131362400, 8);
        VIEWS_WITH_IDS.put(2131363288, 9);
        VIEWS_WITH_IDS.put(2131363379, 10);
        VIEWS_WITH_IDS.put(2131362394, 11);
        VIEWS_WITH_IDS.put(2131362393, 12);
    }

    public LiveGameCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEWS_WITH_IDS));
    }

    private LiveGameCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: 1 home logo, 3 home score, 2 home name,
        // 4 matchup, 5 away logo, 7 away score and 6 away name.
        super(bindingComponent, root, (SimpleDraweeView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4],
                (SimpleDraweeView) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);
        homeLogo.setTag(null);
        homeScore.setTag(null);
        homeName.setTag(null);
        matchup.setTag(null);
        awayLogo.setTag(null);
        awayScore.setTag(null);
        awayName.setTag(null);
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        LiveGamesViewModel model = this.model;
        // Bit 0: model changed, bit 1: everything invalidated
        long changed = flags & 3L;
        String homeLogoUrl = null;
        String homeNameText;
        String awayScoreText;
        String awayLogoUrl;
        String homeScoreText;
        String awayNameText;
        String matchupText;
        // With a null model all values stay null, and if a bit is set the views still receive
        // those nulls.
        if (changed != 0L && model != null) {
            LiveEvent event = model.liveEvent;
            LiveEventTeam team;
            // Each lookup re-reads model.liveEvent and checks both the event and the team, so a
            // missing event or team yields null instead of throwing.
            if (event != null && (team = event.getHomeTeam()) != null) {
                homeNameText = team.getName();
            } else {
                homeNameText = null;
            }
            // Names and logo URLs fall back to the empty string, so while a model is present those
            // views never receive null.
            if (homeNameText == null) {
                homeNameText = "";
            }
            LiveEvent event1 = model.liveEvent;
            LiveEventTeam team1;
            String homeLogo;
            if (event1 != null && (team1 = event1.getHomeTeam()) != null) {
                homeLogo = team1.getLogoUrl();
            } else {
                homeLogo = null;
            }
            if (homeLogo == null) {
                homeLogo = "";
            }
            LiveEvent event2 = model.liveEvent;
            LiveEventTeam team2;
            Integer awayScoreValue;
            if (event2 != null && (team2 = event2.getAwayTeam()) != null) {
                awayScoreValue = team2.getScore();
            } else {
                awayScoreValue = null;
            }
            // Scores go through String.valueOf, so a score of 3 is shown as "3".
            awayScoreText = String.valueOf(awayScoreValue);
            LiveEvent event3 = model.liveEvent;
            LiveEventTeam team3;
            if (event3 != null && (team3 = event3.getAwayTeam()) != null) {
                awayLogoUrl = team3.getLogoUrl();
            } else {
                awayLogoUrl = null;
            }
            if (awayLogoUrl == null) {
                awayLogoUrl = "";
            }
            LiveEvent event4 = model.liveEvent;
            LiveEventTeam team4;
            Integer homeScoreValue;
            if (event4 != null && (team4 = event4.getHomeTeam()) != null) {
                homeScoreValue = team4.getScore();
            } else {
                homeScoreValue = null;
            }
            homeScoreText = String.valueOf(homeScoreValue);
            LiveEvent event5 = model.liveEvent;
            LiveEventTeam team5;
            if (event5 != null && (team5 = event5.getAwayTeam()) != null) {
                awayNameText = team5.getName();
            } else {
                awayNameText = null;
            }
            if (awayNameText == null) {
                awayNameText = "";
            }
            LiveEvent event6 = model.liveEvent;
            LiveEventTeam team6;
            String firstName;
            if (event6 != null && (team6 = event6.getHomeTeam()) != null) {
                firstName = team6.getName();
            } else {
                firstName = null;
            }
            if (firstName == null) {
                firstName = "";
            }
            String secondName = null;
            LiveEvent event7 = model.liveEvent;
            if (event7 != null) {
                LiveEventTeam team7 = event7.getAwayTeam();
                if (team7 != null) {
                    secondName = team7.getName();
                }
            }
            if (secondName == null) {
                secondName = "";
            }
            // For example, home "Reds" and away "Blues" give "Reds @ Blues"; with no away team the
            // text is "Reds @ ".
            matchupText = firstName + " @ " + secondName;
            homeLogoUrl = homeLogo;
        } else {
            homeNameText = null;
            matchupText = null;
            awayScoreText = null;
            awayLogoUrl = null;
            homeScoreText = null;
            awayNameText = null;
        }
        if (changed != 0L) {
            BindingAdapterKt.bindImageUrl(homeLogo, homeLogoUrl);
            TextViewBindingAdapter.setText(homeScore, homeScoreText);
            TextViewBindingAdapter.setText(homeName, homeNameText);
            TextViewBindingAdapter.setText(matchup, matchupText);
            BindingAdapterKt.bindImageUrl(awayLogo, awayLogoUrl);
            TextViewBindingAdapter.setText(awayScore, awayScoreText);
            TextViewBindingAdapter.setText(awayName, awayNameText);
            // The card's tag holds the current model and replaces the null written during
            // construction.
            cardView.setTag(model);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bit instead of adding to it; executeBindings masks
            // with 3, so it runs the same full pass for either bit.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only observed slot 0, the model, is handled: field id 0 sets bit 0 and returns true, and
        // any other field id returns false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Id 13 matches the id that setModel passes to notifyPropertyChanged.
        if (13 == variableId) {
            setModel((LiveGamesViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setModel(LiveGamesViewModel model) {
        // Registration comes first, replacing any earlier registration in slot 0, so change
        // callbacks from the new model are attached before it is stored.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

}
