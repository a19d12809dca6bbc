/*
 * One function class serves three conversions. The mode fixed at construction picks which factory
 * call turns the input into a request or product value, and each call combines the input with the
 * stored time.
 */
package com.weather.pangea.dal.ssds.tiler;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.model.product.ProductInfoBuilder;
import com.weather.pangea.model.product.TimeRange;
import com.weather.pangea.util.NullableFunction;

public final class ProductRequestFunction implements NullableFunction {

    public final int mode;
    public final Long time;

    public ProductRequestFunction(Long time, int mode) {
        this.mode = mode;
        this.time = time;
    }

    @Override
    public Object apply(Object t) {
        Object copyWithRange;
        // Mode 0 unboxes the input as a long for RequestTime.forTime, so a null input fails there.
        // Mode 1 needs a TimeRange. Any other mode, such as 2, needs a Long. A mismatched input
        // type fails with ClassCastException.
        switch (this.mode) {
            case 0:
                copyWithRange = RequestTime.forTime(((Long) t).longValue(), this.time);
                break;
            case 1:
                copyWithRange = ProductInfoBuilder.fromTimeRange(this.time, (TimeRange) t);
                break;
            default:
                copyWithRange = ProductInfoBuilder.fromTime(this.time, (Long) t);
                break;
        }
        return copyWithRange;
    }
}
