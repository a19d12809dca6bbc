// Stand-in for the FreeWheel ad SDK (an ad service); see README "Stand-ins".
package tv.freewheel.ad.interfaces;

/** The SDK's constants, as far as the app names them. */
public interface IConstants {
    enum FWFriendlyObstructionPurpose { OTHER }
}
