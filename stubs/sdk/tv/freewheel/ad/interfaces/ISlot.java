// Stand-in for the FreeWheel ad SDK (an ad service); see README "Stand-ins".
package tv.freewheel.ad.interfaces;

/** An ad slot (the preroll); the stand-in plays no ad, so no slot is ever handed out. */
public interface ISlot {
    void stop();
}
