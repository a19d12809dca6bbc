/*
 * Redraws the save-location dialog header with its two captured booleans and dismiss callback when
 * Compose restarts that scope.
 */
package com.cylara.news.ui.locations;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SaveLocationDialogHeader; flags is the default-argument mask and is passed
 * unchanged after the changed flags.
 */
public final class SaveLocationDialogWrapper implements Function2 {
    public final boolean isVisible;
    public final Function0 onDismiss;
    public final boolean isEnabled;
    public final int changed;
    public final int flags;

    /**
     * The constructor takes isVisible and isEnabled before onDismiss, the same order the header
     * call uses.
     */
    public SaveLocationDialogWrapper(boolean isVisible, boolean isEnabled, Function0 onDismiss, int changed, int flags) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // The composer comes from the first argument. The second argument is cast to Integer and
        // dropped.
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // changed is normalised with its lowest bit set, while the stored flags value is forwarded
        // without that treatment.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean visible = this.isVisible;
        boolean enabled = this.isEnabled;
        Function0 dismissAction = this.onDismiss;
        SaveLocationDialogInternalKt.SaveLocationDialogHeader(visible, enabled, dismissAction, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
