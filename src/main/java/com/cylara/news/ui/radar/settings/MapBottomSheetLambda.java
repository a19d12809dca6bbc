/*
 * Replays one of two bottom-sheet composables. Kind 0 calls BottomSheetContent with a state, a
 * callback and composable content, and kind 1 calls MapSettings with a MapViewModel, a state and a
 * dismiss action. viewModelOrCallback and content hold different types per kind, and each
 * constructor fixes kind so that the casts in invoke match what was stored.
 */
package com.cylara.news.ui.radar.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.cylara.news.viewmodel.MapViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class MapBottomSheetLambda implements Function2 {
    public final int kind;
    public final MutableState state;
    /**
     * A Function1 callback in kind 0, a MapViewModel in kind 1.
     */
    public final Object viewModelOrCallback;
    /**
     * A ComposableLambdaImpl used as a Function4 in kind 0, the onDismiss Function0 in kind 1.
     */
    public final Function content;
    public final int changedFlags;

    public MapBottomSheetLambda(MutableState mutableState, Function1 callback, ComposableLambdaImpl composableContent, int changedFlags) {
        this.kind = 0;
        this.state = mutableState;
        this.viewModelOrCallback = callback;
        this.content = composableContent;
        this.changedFlags = changedFlags;
    }

    public MapBottomSheetLambda(MapViewModel mapViewModel, MutableState mutableState, Function0 onDismiss, int changedFlags) {
        this.kind = 1;
        this.viewModelOrCallback = mapViewModel;
        this.state = mutableState;
        this.content = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (kind) {
            case 0: {
                // Kind 0 only null-checks the Integer through getClass, while kind 1 unboxes it;
                // in both cases its value is unused.
                changedValue.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MutableState mutableState = this.state;
                Function1 callback = (Function1) this.viewModelOrCallback;
                // The casts to Function4 and then to ComposableLambdaImpl both rely on the kind 0
                // constructor, which accepts only a ComposableLambdaImpl.
                ComposableLambdaImpl composableContent = (ComposableLambdaImpl) ((Function4) this.content);
                MapSettingsBottomSheetKt.BottomSheetContent(mutableState, callback, (Function4) composableContent, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MapSettingsBottomSheetKt.MapSettings((MapViewModel) this.viewModelOrCallback, this.state, (Function0) this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
