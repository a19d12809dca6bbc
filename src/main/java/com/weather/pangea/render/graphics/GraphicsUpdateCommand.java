/*
 * Defers a float change to a target object chosen at construction. As a renderer updater it passes
 * the value and the command queue to GraphicsLayerTileWindstreamRenderer.applyAlpha when kind is 0
 * and to applyScale for any other kind. As a listener-set event it reports the value to an
 * AnalyticsListener through onVolumeChanged, with target as the event time.
 */
package com.weather.pangea.render.graphics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.weather.pangea.renderer.v2.RendererCommandQueue;

public final class GraphicsUpdateCommand implements AbstractGraphicsRenderer.QueuedUpdater, ListenerSet.Event 
{
    public final int kind;
    public final Object target;
    public final float value;

    public GraphicsUpdateCommand(final float value, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Ignores kind and needs target to be an AnalyticsListener.EventTime, so an instance built
     * around a renderer throws ClassCastException here.
     */
    @Override
    public void invoke(final Object o) {
        ((AnalyticsListener)o).onVolumeChanged((AnalyticsListener.EventTime)this.target, this.value);
    }

    @Override
    public void update(final RendererCommandQueue rendererCommandQueue) {
        final int kind = this.kind;
        if (kind == 0) {
            GraphicsLayerTileWindstreamRenderer.applyAlpha((GraphicsLayerTileWindstreamRenderer)this.target, this.value, rendererCommandQueue);
            return;
        }
        final GraphicsLayerTileWindstreamRenderer graphicsLayerTileWindstreamRenderer = (GraphicsLayerTileWindstreamRenderer)this.target;
        final float value = this.value;
        GraphicsLayerTileWindstreamRenderer.applyScale(graphicsLayerTileWindstreamRenderer, value, rendererCommandQueue);
    }
}
