/*
 * Re-calls ReorderableLazyColumn with every argument captured at construction and the Composer
 * passed to invoke. Only the first flags value gets its low bit set through updateChangedFlags,
 * while the second is passed on as stored.
 */
package com.cylara.news.ui.compose.reorder;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ReorderableColumnContent implements Function2 {
    public final List items;
    public final Function4 itemContent;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final Function2 headerContent;
    public final MutableState selectedIndex;
    public final Function1 onMove;
    public final Arrangement.Vertical verticalArrangement;
    public final int changed;
    public final int changed2;

    /**
     * The item content is taken as a ComposableLambdaImpl and comes after the arrangement, unlike
     * the field order. Casting it back in invoke therefore cannot fail.
     */
    public ReorderableColumnContent(Modifier modifier, PaddingValues paddingValues, List list, Function2 function2, MutableState mutableState, Function1 function1, Arrangement.Vertical vertical, ComposableLambdaImpl composableLambdaImpl, int i3, int i4) {
        this.modifier = modifier;
        this.contentPadding = paddingValues;
        this.items = list;
        this.headerContent = function2;
        this.selectedIndex = mutableState;
        this.onMove = function1;
        this.verticalArrangement = vertical;
        this.itemContent = composableLambdaImpl;
        this.changed = i3;
        this.changed2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // A stored changed value of 6 is passed on as updateChangedFlags(7). changed2 is passed on
        // as stored.
        int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i4 = this.changed2;
        // The field is typed as Function4 but always holds the ComposableLambdaImpl given to the
        // constructor.
        ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.itemContent;
        ReorderableLazyColumnKt.ReorderableLazyColumn(this.modifier, this.contentPadding, this.items, this.headerContent, this.selectedIndex, this.onMove, this.verticalArrangement, (Function4) composableLambdaImpl, (Composer) obj, i3, i4);
        return Unit.INSTANCE;
    }
}
