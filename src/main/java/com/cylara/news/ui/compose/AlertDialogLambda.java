/*
 * Holds the arguments of one of two composable calls and makes that call again when invoked with a
 * Composer and an Integer. The constructor used fixes variant: the OnBoardingStateViewModel
 * constructor sets 0 and routes to AlertsListView, and the MutableState-and-Function1 constructor
 * sets 1 and routes to BottomView. Both paths share the same final fields, so firstInt and
 * secondInt play different roles in each variant.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.cylara.news.onboarding.OnBoardingStateViewModel;
import com.cylara.news.ui.locations.SaveLocationDialogInternalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    /**
     * Typed as State so both constructors fit; variant 1 casts it back to MutableState before use.
     */
    public final State state;
    /**
     * Either an OnBoardingStateViewModel (variant 0) or a Function1 (variant 1); invoke casts it
     * according to variant.
     */
    public final Object dependency;
    public final int firstInt;
    public final boolean flag;
    public final int secondInt;

    public AlertDialogLambda(MutableState state, Function1 callback, int firstInt, boolean flag, int secondInt) {
        this.variant = 1;
        this.state = state;
        this.dependency = callback;
        this.firstInt = firstInt;
        this.flag = flag;
        this.secondInt = secondInt;
    }

    public AlertDialogLambda(State state, OnBoardingStateViewModel viewModel, boolean flag, int firstInt, int secondInt) {
        this.variant = 0;
        this.state = state;
        this.dependency = viewModel;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed but unused. In variant 0, firstInt is the
                // changed mask and is sent with its lowest bit set, while secondInt is passed as
                // is.
                AlertListViewKtKt.AlertsListView(this.state, (OnBoardingStateViewModel) this.dependency, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the roles swap: firstInt is a plain argument, and secondInt is the changed
                // mask that gets bit 0 set.
                SaveLocationDialogInternalKt.BottomView((MutableState) this.state, (Function1) this.dependency, this.firstInt, this.flag, composer2, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
        }
    }
}
