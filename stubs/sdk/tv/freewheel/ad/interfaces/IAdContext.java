// Stand-in for the FreeWheel ad SDK (an ad service); see README "Stand-ins".
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;

/** One ad request's context: where ads would show, their volume and the slots it filled (none). */
public interface IAdContext {
    void loadExtension(String name);

    void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction);

    void setActivity(Activity activity);

    void registerVideoDisplayBase(ViewGroup base);

    IConstants getConstants();

    float getAdVolume();

    void setAdVolume(float volume);

    /** The preroll and other timed slots the ad server filled. */
    List<ISlot> getTemporalSlots();
}
