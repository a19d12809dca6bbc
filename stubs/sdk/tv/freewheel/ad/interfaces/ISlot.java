// Stand-in for the FreeWheel ad SDK (an ad service, GUIDE decision 9); see README "Stand-ins".
package tv.freewheel.ad.interfaces;

/** An ad slot (the preroll); the stand-in plays no ad, so no slot is ever handed out. */
public interface ISlot {
    void stop();
}
