/*
 * Replays one of three map settings screens from a shared MapViewModel: kind 0 shows LayerPage,
 * kind 1 shows MapSettingsScreen, and any other kind shows OverlayScreen.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.viewmodel.MapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapSettingsLambda implements Function2 {
    /**
     * Fixed by the caller at construction; every value other than 0 and 1, including negatives,
     * falls through to OverlayScreen.
     */
    public final int kind;
    public final MapViewModel viewModel;
    public final int changedFlags;

    public MapSettingsLambda(MapViewModel mapViewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.viewModel = mapViewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                // Every branch sets bit 0 of the stored mask before updateChangedFlags and ignores
                // the Integer passed to invoke beyond unboxing it.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LayerPageKt.LayerPage(this.viewModel, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MapSettingsPageKt.MapSettingsScreen(this.viewModel, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OverlayPageKt.OverlayScreen(this.viewModel, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
