/*
 * Zero-argument callback that hands the captured enabled flag, Android context, result callback
 * and the rationale and dialog MutableStates to handleBackgroundPermission, then returns Unit.
 */
package com.cylara.news.ui.locations;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GpsPermissionRequestAction implements Function0 {
    public final boolean isEnabled;
    public final Context context;
    public final MutableState showDialog;
    public final MutableState showRationale;
    public final Function1 onResult;
    public final int kind;

    public GpsPermissionRequestAction(boolean isEnabled, Context context, Function1 onResult, MutableState showRationale, MutableState showDialog, int kind) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.context = context;
        this.onResult = onResult;
        this.showRationale = showRationale;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // Arguments pass in constructor order, so a caller building this action must
                // supply the rationale state before the dialog state.
                GpsPermissionStateKt.handleBackgroundPermission(this.isEnabled, this.context, this.onResult, this.showRationale, this.showDialog);
                return Unit.INSTANCE;
            }
        }
    }
}
