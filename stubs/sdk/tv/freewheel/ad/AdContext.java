// Stand-in for the FreeWheel ad SDK (an ad service); see README "Stand-ins".
package tv.freewheel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration;

/** An ad context that keeps what it is given and whose requests answer with no ad. */
class AdContext implements IAdContext {
    private final IConstants constants = new IConstants() { };
    private final List<FWOMSDKFriendlyObstructionConfiguration> obstructions = new ArrayList<>();
    private float adVolume = 1f;

    @Override public void loadExtension(String name) { }

    @Override public void addFriendlyObstruction(FWOMSDKFriendlyObstructionConfiguration obstruction) {
        obstructions.add(obstruction);
    }

    @Override public void setActivity(Activity activity) { }

    @Override public void registerVideoDisplayBase(ViewGroup base) { }

    @Override public IConstants getConstants() { return constants; }

    @Override public float getAdVolume() { return adVolume; }

    @Override public void setAdVolume(float volume) { adVolume = volume; }

    @Override public List<ISlot> getTemporalSlots() { return new ArrayList<>(); }
}
