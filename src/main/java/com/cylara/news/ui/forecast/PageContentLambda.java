/*
 * Two-argument callback that takes a Composer and a changed-flag Integer and re-runs one of four
 * composables with arguments captured at construction. The kind field picks the target: 0 runs the
 * retry screen, 1 a layer item, 2 an overlay item, and any other value a settings menu item. The
 * fields are typed loosely (Object, Function) so one class can hold all four argument shapes.
 * invoke casts them back to the types each target expects, so the stored values must match the
 * kind.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.Layer;
import com.cylara.news.Overlay;
import com.cylara.news.ui.radar.settings.LayerPageKt;
import com.cylara.news.ui.radar.settings.OverlayPageKt;
import com.cylara.news.ui.settings.SettingsMenuKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds a Function0 for kind 0, a Layer for 1, an Overlay for 2 and a List for any other kind.
     * A value that does not match throws ClassCastException in invoke.
     */
    public final Object subject;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    /**
     * Function0 for kind 0 and Function1 for the other kinds, cast back accordingly in invoke.
     */
    public final Function onAction;
    /**
     * Flags captured from the caller. invoke sets their lowest bit before handing them on.
     */
    public final int changedFlags;

    /**
     * Takes onAction as a Function1 and kind as an explicit argument, matching the branches that
     * cast onAction back to Function1.
     */
    public PageContentLambda(Object subject, boolean primaryFlag, boolean secondaryFlag, Function1 onAction, int changedFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 0. Both callbacks are Function0, with subject stored in the Object field and
     * cast back in invoke.
     */
    public PageContentLambda(boolean primaryFlag, boolean secondaryFlag, Function0 subject, Function0 onAction, int changedFlags) {
        this.kind = 0;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.subject = subject;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Sets the lowest bit of the captured flags and passes them through
                // updateChangedFlags, as Compose expects when a composable is re-run from its
                // restart block.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 subject = (Function0) this.subject;
                Function0 onAction = (Function0) this.onAction;
                RetryScreenKt.RetryScreen(this.primaryFlag, this.secondaryFlag, subject, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean secondaryFlag = this.secondaryFlag;
                Function1 onAction = (Function1) this.onAction;
                // primaryFlag and secondaryFlag keep the same order in every target call.
                LayerPageKt.LayerItem((Layer) this.subject, this.primaryFlag, secondaryFlag, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean secondaryFlag = this.secondaryFlag;
                Function1 onAction = (Function1) this.onAction;
                OverlayPageKt.OverlayItem((Overlay) this.subject, this.primaryFlag, secondaryFlag, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsMenuKt.SettingsMenuItem((List) this.subject, this.primaryFlag, this.secondaryFlag, (Function1) this.onAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
