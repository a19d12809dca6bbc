/*
 * Restart callback for two video forecast composables, chosen by kind: 0 calls
 * VideoForecastContent and 1 calls VideoForecast. The two constructors take the same types with
 * modifier and model swapped. The overload used fixes kind, so callers pick the target by argument
 * order alone.
 */
package com.cylara.news.ui.forecast;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;

import com.cylara.news.ui.weather.video.VideoUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoForecastLambda implements Function2 {
    /**
     * Set only by the constructors: 0 by the (fragment, modifier, model) overload and 1 by the
     * (fragment, model, modifier) overload. invoke sends any non-zero value to VideoForecast.
     */
    public final int kind;
    public final Fragment fragment;
    public final Modifier modifier;
    public final VideoUiModel videoModel;
    public final int changedFlags;

    /**
     * Argument order mirrors VideoForecastContent.
     */
    public VideoForecastLambda(Fragment fragment, Modifier modifier, VideoUiModel videoModel, int changedFlags) {
        this.kind = 0;
        this.fragment = fragment;
        this.modifier = modifier;
        this.videoModel = videoModel;
        this.changedFlags = changedFlags;
    }

    /**
     * Argument order mirrors VideoForecast.
     */
    public VideoForecastLambda(Fragment fragment, VideoUiModel videoModel, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.fragment = fragment;
        this.videoModel = videoModel;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The lowest bit of the captured flags is set before updateChangedFlags, the same
                // in both branches. The Integer argument is only type-checked.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                VideoUiModel videoModel = this.videoModel;
                // The callee takes fragment, modifier and model, then the composer and flags.
                VideoForecastKt.VideoForecastContent(this.fragment, modifier, videoModel, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoUiModel videoModel = this.videoModel;
                // Here the model comes before the modifier, matching the second constructor.
                VideoForecastKt.VideoForecast(this.fragment, videoModel, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
