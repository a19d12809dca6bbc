/*
 * Produces a value from one stored string: kind 1 maps it to a map type through mapTypeForTitle,
 * and any other kind wraps it in a new snapshot state on each call.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.SnapshotStateKt;

import com.cylara.news.utils.WsiMapUtilsKt;

import kotlin.jvm.functions.Function0;

public final class MapStateSupplier implements Function0 {
    public final int kind;
    public final String value;

    public MapStateSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Structural equality means that writing an equal string later does not count as a
                // change.
                return SnapshotStateKt.mutableStateOf(this.value, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return WsiMapUtilsKt.mapTypeForTitle(this.value);
            default:
                return SnapshotStateKt.mutableStateOf(this.value, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
