/*
 * Calls either GalleryView or TitleValueText again, depending on which constructor built it. The
 * gallery constructor (variant 0) stores a slide, an index, a callback and a Gallery, and the text
 * constructor (variant 1) stores two Strings and a Modifier. Both reuse the three Object fields
 * and the two ints, so what each field means depends on variant.
 */
package com.cylara.news.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cylara.news.model.GallerySlideUiModel;
import com.cylara.news.network.model.Gallery;
import com.cylara.news.ui.weather.currentcondition.CurrentConditionsKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalleryLambda implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final Object primary;
    /**
     * In variant 0 a plain argument to GalleryView; in variant 1 the changed mask.
     */
    public final int firstInt;
    public final Object secondary;
    public final Object tertiary;
    /**
     * In variant 0 the changed mask; in variant 1 passed through untouched as the final argument.
     */
    public final int secondInt;

    public GalleryLambda(GallerySlideUiModel slide, int firstInt, Function2 callback, Gallery gallery, int secondInt) {
        this.variant = 0;
        this.primary = slide;
        this.firstInt = firstInt;
        this.secondary = callback;
        this.tertiary = gallery;
        this.secondInt = secondInt;
    }

    public GalleryLambda(String title, String value, Modifier modifier, int firstInt, int secondInt) {
        this.variant = 1;
        this.primary = title;
        this.secondary = value;
        this.tertiary = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The unboxed Integer is unused; secondInt gets bit 0 set and is the only mask
                // passed.
                GalleryViewKt.GalleryView((GallerySlideUiModel) this.primary, this.firstInt, (Function2) this.secondary, (Gallery) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here firstInt is the mask that gets bit 0 set, and secondInt follows it
                // unchanged.
                CurrentConditionsKtKt.TitleValueText((String) this.primary, (String) this.secondary, (Modifier) this.tertiary, composer2, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }
}
