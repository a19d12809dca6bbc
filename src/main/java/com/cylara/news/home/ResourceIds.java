/*
 * Holds resource id constants grouped by resource type in nested classes. Every holder except
 * styleable is empty, and styleable carries two int arrays of attribute ids.
 */
package com.cylara.news.home;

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

    public static final class interpolator {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class navigation {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        /**
         * Entries are in ascending order, and an id's position is its index in a TypedArray
         * obtained with the array. Inserting or reordering an entry therefore shifts every later
         * index.
         */
        public static final int[] primaryAttrIds = {2130969776, 2130969777, 2130969858};
        public static final int[] secondaryAttrIds = {2130968746, 2130969241, 2130969247, 2130969598};
    }

    public static final class xml {
    }
}
