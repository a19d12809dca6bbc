package com.cylara.news;

/** The build's constants for this edition (Spanish-language US market). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cylara.news";
    public static final boolean MARKET_FLAG = false;
    public static final String LOCALE_CODE = "es";
    public static final String MARKET_ID = "es-US";
    public static final String MARKET_NAME = "es-US";
}
