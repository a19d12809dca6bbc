// Stand-in for the FreeWheel ad SDK (an ad service); see README "Stand-ins".
package tv.freewheel.ad;

import android.content.Context;

import tv.freewheel.ad.interfaces.IAdContext;

/** The ad manager: keeps the network id and hands out ad contexts, which fill no ad. */
public class AdManager {
    private static AdManager instance;
    private int network;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    /** The SDK's version, as the debug menu shows it: this stand-in names itself. */
    public String getAdManagerVersion() {
        return "stand-in";
    }

    public IAdContext newContext() {
        return new AdContext();
    }
}
