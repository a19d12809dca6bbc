// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.listeners;

/** Receives clicks on recommendation items; the stand-in serves none. */
public interface TBLNativeListener {
}
