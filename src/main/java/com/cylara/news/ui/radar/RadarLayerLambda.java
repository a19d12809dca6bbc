/*
 * Captures the arguments of one radarScrubber call and replays that call whenever invoke runs with
 * a Composer. These arguments are the layer info, the frame and timestamp lists, the time frame,
 * the playing flag, a content slot and two callbacks.
 */
package com.cylara.news.ui.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cylara.news.viewmodel.RasterLayerInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RadarLayerLambda implements Function2 {
    public final RasterLayerInfo layerInfo;
    public final List frames;
    public final List timeStamps;
    public final TimeFrame timeFrame;
    public final boolean isPlaying;
    public final Function3 content;
    public final Function1 onFrameChange;
    public final Function1 onPlayToggle;
    /**
     * Mask from the original call; invoke ORs in 1 and passes the result through
     * updateChangedFlags rather than using the Integer it is given.
     */
    public final int changedFlags;

    public RadarLayerLambda(RasterLayerInfo layerInfo, List frames, List timeStamps, TimeFrame timeFrame, boolean isPlaying, Function3 content, Function1 onFrameChange, Function1 onPlayToggle, int changedFlags) {
        this.layerInfo = layerInfo;
        this.frames = frames;
        this.timeStamps = timeStamps;
        this.timeFrame = timeFrame;
        this.isPlaying = isPlaying;
        this.content = content;
        this.onFrameChange = onFrameChange;
        this.onPlayToggle = onPlayToggle;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer argument is unboxed and discarded, so a null throws NullPointerException before
     * radarScrubber runs.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // With a stored mask of 0, the value handed to updateChangedFlags is 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RadarScrubberKt.radarScrubber(this.layerInfo, this.frames, this.timeStamps, this.timeFrame, this.isPlaying, this.content, this.onFrameChange, this.onPlayToggle, composer, changed);
        return Unit.INSTANCE;
    }
}
