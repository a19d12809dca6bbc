/*
 * Re-runs one of two composables with captured arguments. Kind 0 calls ConfirmationDialog with
 * four strings and two no-argument callbacks. Any other kind calls SafeAndroidView with function
 * arguments and a Modifier. The captured changed flags get bit 0 set and pass through
 * updateChangedFlags, while defaultFlags is forwarded unchanged as the last argument.
 */
package com.cylara.news.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.ui.compose.SafeAndroidViewKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogOrSafeViewLambda implements Function2 {
    /**
     * Typed only by kind: for kind 0 all four are Strings, otherwise arg0, arg2 and arg3 are
     * Function1 and arg1 a Modifier. A mismatch fails with ClassCastException in invoke.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Function0 for the dialog and Function1 for the view, matching the casts in invoke.
     */
    public final Function callbackA;
    public final Function callbackB;
    public final int changedFlags;
    public final int defaultFlags;
    public final int kind;

    public ConfirmDialogOrSafeViewLambda(Object arg0, Object arg1, Object arg2, Object arg3, Function callbackA, Function callbackB, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer)composerArg;
        Integer changed = (Integer)changedArg;
        switch (kind) {
            default: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SafeAndroidViewKt.SafeAndroidView((Function1)this.arg0, (Modifier)this.arg1, (Function1)this.arg2, (Function1)this.arg3, (Function1)this.callbackA, (Function1)this.callbackB, composer, flags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            // Kind 0 falls out of the switch to the dialog call below.
            case 0: 
        }
        changed.intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ConfirmDialogKt.ConfirmationDialog((String)this.arg0, (String)this.arg1, (String)this.arg2, (String)this.arg3, (Function0)this.callbackA, (Function0)this.callbackB, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
