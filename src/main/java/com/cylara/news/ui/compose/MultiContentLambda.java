/*
 * Calls one of three composables again with up to six stored arguments, chosen by the constructor
 * used. The Painter constructor sets variant 0 for BlinkingImage, the Modifier-first constructor
 * sets variant 1 for SearchView, and the SnapshotStateList constructor sets variant 2 for
 * ReorderFeedPage. The four Object fields are reused by position, and invoke casts each back to
 * the type its variant stored, so a field's meaning holds only within its variant. All three paths
 * handle flag and the changed mask the same way.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import com.cylara.news.ui.locations.SearchViewKt;
import com.cylara.news.ui.settings.ReorderFeedPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiContentLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    /**
     * A Painter in variant 0, a Function1 in variant 1, and a SnapshotStateList in variant 2.
     */
    public final Object primary;
    /**
     * A Modifier in variants 0 and 1, and a Function1 in variant 2.
     */
    public final Object secondary;
    public final boolean flag;
    /**
     * A ContentScale, Function1 or Function0 for variants 0, 1 and 2.
     */
    public final Object tertiary;
    /**
     * A ColorFilter, MutableState or Function1 for variants 0, 1 and 2.
     */
    public final Object quaternary;
    public final int changed;

    public MultiContentLambda(SnapshotStateList items, Function1 callback, boolean flag, Function0 action, Function1 secondCallback, int changed) {
        this.variant = 2;
        this.primary = items;
        this.secondary = callback;
        this.flag = flag;
        this.tertiary = action;
        this.quaternary = secondCallback;
        this.changed = changed;
    }

    /**
     * Stores the Modifier in secondary and the first callback in primary, the reverse of the
     * parameter order; invoke restores that order when it calls SearchView.
     */
    public MultiContentLambda(Modifier modifier, Function1 callback, boolean flag, Function1 secondCallback, MutableState mutableState, int changed) {
        this.variant = 1;
        this.secondary = modifier;
        this.primary = callback;
        this.flag = flag;
        this.tertiary = secondCallback;
        this.quaternary = mutableState;
        this.changed = changed;
    }

    public MultiContentLambda(Painter painter, Modifier modifier, ContentScale contentScale, ColorFilter colorFilter, boolean flag, int changed) {
        this.variant = 0;
        this.primary = painter;
        this.secondary = modifier;
        this.tertiary = contentScale;
        this.quaternary = colorFilter;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In every branch the Integer argument is unboxed and unused, and changed gets bit
                // 0 set.
                BlinkingImageKt.BlinkingImage((Painter) this.primary, (Modifier) this.secondary, (ContentScale) this.tertiary, (ColorFilter) this.quaternary, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SearchViewKt.SearchView((Modifier) this.secondary, (Function1) this.primary, this.flag, (Function1) this.tertiary, (MutableState) this.quaternary, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // The default branch covers variant 2, the only other value the constructors set.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReorderFeedPageKt.ReorderFeedPage((SnapshotStateList) this.primary, (Function1) this.secondary, this.flag, (Function0) this.tertiary, (Function1) this.quaternary, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
