/*
 * Calls the stored callback and returns Unit. kind selects a case, but every case ends by invoking
 * the same callback, so kind changes nothing except for null handling in kind 5.
 */
package com.cylara.news.ui;

import com.cylara.news.ui.weather.tenday.TenDayDetailsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction0Wrapper implements Function0 {
    /**
     * Kinds 0 to 20 have explicit cases; any other value takes the default branch, which behaves
     * the same.
     */
    public final int kind;
    /**
     * May be null only for kind 5; every other kind calls it directly and throws
     * NullPointerException when it is null.
     */
    public final Function0 callback;

    public UnitFunction0Wrapper(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                // Kinds 17 to 19 read TenDayDetailsKt.TallCardHeight first, then call the callback
                // exactly as the other cases do.
                float tallCardHeight = TenDayDetailsKt.TallCardHeight;
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                float tallCardHeight = TenDayDetailsKt.TallCardHeight;
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                float tallCardHeight = TenDayDetailsKt.TallCardHeight;
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 function0 = this.callback;
                // The only case that tolerates null: with no callback it does nothing and still
                // returns Unit.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            // Kind 0 has no body and falls out of the switch to the call below.
            case 0: 
        }
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
