// Stand-in for the content-recommendation SDK (com.cyratra.android), served by no registry; see README "Stand-ins".
package com.cyratra.android.listeners;

/** Events of a web page's recommendation unit; the app overrides none. */
public abstract class TBLWebListener {
}
