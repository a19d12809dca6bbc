/*
 * Packs five composable replays into one class, chosen by kind: 0 Layers, 1 Overlays, 2
 * TenDayDetails, 3 TenDayDetailsPager, and any other value TenDayForecast. The loosely typed
 * fields state, items, modifier and onAction hold different things per kind, so each constructor
 * places its arguments where the matching switch branch casts them back. A mismatch between kind
 * and layout shows up as a ClassCastException in invoke, not at construction.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;
import com.cylara.news.ui.weather.tenday.TenDayForecastKt;
import com.cylara.news.ui.weather.tenday.TenDayViewModel;
import com.cylara.news.viewmodel.ComposeWeatherViewModel;

import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsForecastLambda implements Function2 {
    public final int kind;
    /**
     * Holds the PagerState in kind 3, the onClick Function0 in kind 4, the TenDayViewModel in kind
     * 2, and the selection in kinds 0 and 1.
     */
    public final Object state;
    public final Object items;
    /**
     * An ordinary index in kinds 0 to 3; in kind 4 it is the value passed through
     * updateChangedFlags.
     */
    public final int index;
    /**
     * Holds the onClose Function0 in kind 3 instead of a Modifier.
     */
    public final Object modifier;
    public final Function onAction;
    /**
     * In kind 4 this value is not run through updateChangedFlags; it is forwarded as the last
     * TenDayForecast argument.
     */
    public final int changedFlags;

    public SettingsForecastLambda(PagerState pagerState, List list, int index, Function0 onClose, Function1 onAction, int changedFlags) {
        this.kind = 3;
        this.state = pagerState;
        this.items = list;
        this.index = index;
        this.modifier = onClose;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds kind 4. The parameter named index lands in the index field and is later treated as
     * the changed mask, so for example 8 becomes updateChangedFlags(9).
     */
    public SettingsForecastLambda(Modifier modifier, List list, Function1 onAction, Function0 onClick, int index, int changedFlags) {
        this.kind = 4;
        this.modifier = modifier;
        this.items = list;
        this.onAction = onAction;
        this.state = onClick;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds kind 2: items carries the ComposeWeatherViewModel and onAction carries onClose, and
     * invoke hands them to TenDayDetails in its own parameter order.
     */
    public SettingsForecastLambda(Modifier modifier, int index, ComposeWeatherViewModel weatherViewModel, TenDayViewModel tenDayViewModel, Function0 onClose, int changedFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.index = index;
        this.items = weatherViewModel;
        this.state = tenDayViewModel;
        this.onAction = onClose;
        this.changedFlags = changedFlags;
    }

    /**
     * Only kinds 0 (Layers, where state is a String) and 1 (Overlays, where state is a Set)
     * match this layout. Any other kind would hit a cast that does not fit.
     */
    public SettingsForecastLambda(List list, int index, Object selection, Modifier modifier, Function1 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.items = list;
        this.index = index;
        this.state = selection;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Kinds 0 to 2 only null-check the Integer argument with getClass, while kinds 3 and 4 unbox
     * it; every branch discards the value.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (kind) {
            case 0: {
                changedValue.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier) this.modifier;
                Function1 onSelect = (Function1) this.onAction;
                LayerPageKt.Layers((List) this.items, this.index, (String) this.state, modifier, onSelect, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = (Modifier) this.modifier;
                Function1 onSelect = (Function1) this.onAction;
                OverlayPageKt.Overlays((List) this.items, this.index, (Set) this.state, modifier, onSelect, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                changedValue.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TenDayViewModel tenDayViewModel = (TenDayViewModel) this.state;
                Function0 onClose = (Function0) this.onAction;
                TenDayDetailsKt.TenDayDetails((Modifier) this.modifier, this.index, (ComposeWeatherViewModel) this.items, tenDayViewModel, onClose, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                changedValue.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TenDayDetailsKt.TenDayDetailsPager((PagerState) this.state, (List) this.items, this.index, (Function0) this.modifier, (Function1) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                TenDayForecastKt.TenDayForecast((Modifier) this.modifier, (List) this.items, (Function1) this.onAction, (Function0) this.state, composer, changed, this.changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
