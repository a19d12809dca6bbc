/*
 * Holds the arguments of one NBCULTheme call so the call can be run again with the same values
 * when Compose restarts that scope. invoke replays it with the composer it is given.
 */
package com.cylara.news.ui.compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NbcThemeContent implements Function2 {
    public final boolean darkTheme;
    public final boolean highContrast;
    public final boolean dynamicColor;
    /**
     * Typed as Function2 but only ever set from the constructor's ComposableLambdaImpl parameter,
     * which is what lets invoke cast it back without failing.
     */
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public NbcThemeContent(boolean darkTheme, boolean highContrast, boolean dynamicColor, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.darkTheme = darkTheme;
        this.highContrast = highContrast;
        this.dynamicColor = dynamicColor;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // The incoming flags argument is only type-checked. The stored changed flags, with bit 0
        // set, are what reach NBCULTheme.
        int flags = this.changedFlags | 1;
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
        NBCULThemeKt.NBCULTheme(this.darkTheme, this.highContrast, this.dynamicColor, (Function2) content, composer, defaultFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
