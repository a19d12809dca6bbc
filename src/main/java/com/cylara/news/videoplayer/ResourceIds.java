/*
 * Groups Android resource identifiers by resource type in nested holder classes. Only styleable
 * holds values here: two int arrays of attribute identifiers, one named for a player view and one
 * for its control view. Every other holder is empty, so any lookup through them must come from
 * elsewhere.
 */
package com.cylara.news.videoplayer;

public final class ResourceIds {
    public static final class anim {
    }
    public static final class animator {
    }
    public static final class array {
    }
    public static final class attr {
    }
    public static final class bool {
    }
    public static final class color {
    }
    public static final class dimen {
    }
    public static final class drawable {
    }
    public static final class font {
    }
    public static final class id {
    }
    public static final class integer {
    }
    public static final class layout {
    }
    public static final class plurals {
    }
    public static final class string {
    }
    public static final class style {
    }
    public static final class styleable {
        /**
         * Twelve entries, and order matters: a styleable index is a position in this array, so
         * reordering or inserting entries shifts every index read against it.
         */
        public static final int[] playerAttributeIds = {
            2130968674, 2130968999, 2130969219, 2130969310, 2130969745, 2130969812, 2130969917, 2130969924, 2130969929, 2130970005, 2130970230, 2130970231
        };

        /**
         * Forty-two entries under the same positional-index rule; one value also appears in
         * playerAttributeIds, so the two arrays are not disjoint.
         */
        public static final int[] controlAttributeIds = {
            2130968625, 2130968626, 2130968653, 2130968706, 2130968707, 2130968748, 2130968948, 2130969127, 2130969185, 2130969186, 2130969687, 2130969726, 2130969742, 2130969743, 2130969744, 2130969774, 2130969808, 2130969809, 2130969810, 2130969811, 2130969817, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969927, 2130969928, 2130969996, 2130969997, 2130970157, 2130970189, 2130970217, 2130970245
        };
    }
    public static final class xml {
    }
}
