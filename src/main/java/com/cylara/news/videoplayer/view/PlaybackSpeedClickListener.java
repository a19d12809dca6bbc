/*
 * Click handler for one row of the playback speed list. It applies the speed stored at its row
 * position unless that row is already selected, then resets the control view layout.
 */
package com.cylara.news.videoplayer.view;

import android.view.View;

public final class PlaybackSpeedClickListener implements View.OnClickListener {
    
    public final int position;
    public final NbcPlayerControlView.PlaybackSpeedAdapter adapter;
    public final NbcPlayerControlView controlView;

    public PlaybackSpeedClickListener(
            int position,
            NbcPlayerControlView.PlaybackSpeedAdapter adapter,
            NbcPlayerControlView controlView
    ) {
        this.position = position;
        this.adapter = adapter;
        this.controlView = controlView;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the current selection skips applying a speed, but the layout reset below still
        // runs in both cases; position must be a valid index into speeds.
        if (position != adapter.selectedIndex) {
            NbcPlayerControlView.applyPlaybackSpeed(
                    controlView, 
                    adapter.speeds[position]
            );
        }
        controlView.resetLayout();
    }
}
