/*
 * Rebuilds a wind field buffer from tiles and applies renderer settings, with source and payload
 * meaning different things in each method. apply takes the format from a WindstreamDataCreator
 * source, writes every cell of the WindWeaver's tile grid into its byte buffer, clears its dirty
 * flag and wraps the result as WindData with the TileGrid payload's bounds. update applies the
 * payload to a GraphicsLayerTileWindstreamRenderer source as bounds when kind is 1 and as a
 * ColorSource otherwise.
 */
package com.weather.pangea.render.graphics;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.TileGrid;
import com.weather.pangea.render.windstream.ColorSource;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

import io.reactivex.functions.Function;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class WindDataBuilder implements Function, AbstractGraphicsRenderer.QueuedUpdater 
{
    public final int kind;
    public final Object payload;
    public final Object source;

    public WindDataBuilder(final Object source, final int kind, final Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public Object apply(final Object o) {
        final WindstreamDataCreator.WindWeaver windWeaver = (WindstreamDataCreator.WindWeaver)o;
        final Windstream.WindFormat format = ((WindstreamDataCreator)this.source).format;
        // Writes start at the buffer's current position and add width*height*3 floats (12 bytes
        // per cell), so the buffer needs that much room left or putFloat throws
        // BufferOverflowException.
        final ByteBuffer buffer = windWeaver.buffer;
        // Stitch the per-tile vectors (three floats per cell) into one row-major buffer; missing tiles become zeros.
        for (int i = 0; i < windWeaver.height; ++i) {
            for (int j = 0; j < windWeaver.width; ++j) {
                final FloatBuffer[] tiles = windWeaver.tiles;
                final int tileWidth = windWeaver.tileWidth;
                final int tilesPerRow = windWeaver.tilesPerRow;
                final int tileHeight = windWeaver.tileHeight;
                // Picks the tile holding cell (i, j): with 4x4 tiles and 3 tiles per row, cell
                // i=5, j=9 maps to 5/4*3 + 9/4 = 1*3 + 2 = tile 5.
                final FloatBuffer floatBuffer = tiles[i / tileHeight * tilesPerRow + j / tileWidth];
                if (floatBuffer == null) {
                    // An absent tile still writes three zeros so later cells keep their row-major
                    // positions.
                    buffer.putFloat(0.0f);
                    buffer.putFloat(0.0f);
                    buffer.putFloat(0.0f);
                }
                else {
                    // Offset of the cell inside its tile at three floats per cell: for i=5, j=9
                    // with 4x4 tiles it is (9%4 + 5%4*4)*3 = (1 + 4)*3 = 15, reading floats 15 to
                    // 17.
                    final int offset = (j % tileWidth + (i % tileHeight * tileWidth)) * 3;
                    buffer.putFloat(floatBuffer.get(offset));
                    buffer.putFloat(floatBuffer.get(offset + 1));
                    buffer.putFloat(floatBuffer.get(offset + 2));
                }
            }
        }
        ((Buffer)buffer).rewind();
        windWeaver.dirty = false;
        return new WindData(format, buffer.asFloatBuffer(), windWeaver.width, windWeaver.height, ((TileGrid)this.payload).getBounds());
    }

    @Override
    public void update(final RendererCommandQueue rendererCommandQueue) {
        final int kind = this.kind;
        final GraphicsLayerTileWindstreamRenderer graphicsLayerTileWindstreamRenderer = (GraphicsLayerTileWindstreamRenderer)this.source;
        // Kind 1 passes payload as LatLngBounds; any other kind passes it as a ColorSource.
        if (kind == 1) {
            GraphicsLayerTileWindstreamRenderer.applyBounds(graphicsLayerTileWindstreamRenderer, (LatLngBounds)this.payload, rendererCommandQueue);
            return;
        }
        GraphicsLayerTileWindstreamRenderer.applyColorSource(graphicsLayerTileWindstreamRenderer, (ColorSource)this.payload, rendererCommandQueue);
    }
}
