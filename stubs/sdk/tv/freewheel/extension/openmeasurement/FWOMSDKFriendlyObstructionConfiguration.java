// Stand-in for the FreeWheel Open Measurement extension (an ad service); see README "Stand-ins".
package tv.freewheel.extension.openmeasurement;

import android.view.View;

import tv.freewheel.ad.interfaces.IConstants;

/** A view over the ad that measurement is told is no obstruction. */
public class FWOMSDKFriendlyObstructionConfiguration {
    public final View view;
    public final IConstants.FWFriendlyObstructionPurpose purpose;
    public final String reason;

    public FWOMSDKFriendlyObstructionConfiguration(View view, IConstants.FWFriendlyObstructionPurpose purpose, String reason) {
        this.view = view;
        this.purpose = purpose;
        this.reason = reason;
    }
}
